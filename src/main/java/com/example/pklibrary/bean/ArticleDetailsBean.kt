package com.example.pklibrary.bean

class ArticleDetailsBean(
    var id: String = ""
) {
    /**
     * like is "1" while the user likes the comment.
     */
    class Comment(
        var id: String = "",
        var like: String? = "0",
        var likeNum: Int? = null
    ) {
        val isLiked: Boolean
            get() = like == "1"
    }
}
