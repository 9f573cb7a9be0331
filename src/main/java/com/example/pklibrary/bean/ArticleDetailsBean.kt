package com.example.pklibrary.bean

/**
 * An article with its comments (api/sys/article/anon/get); isLike is "1" while the user likes it.
 */
class ArticleDetailsBean(
    var id: String = "",
    var userId: String = "",
    var ncName: String? = null,
    var loadImage: String? = null,
    var type: String? = null,
    var title: String? = null,
    var content: String? = null,
    var publishDate: Long = 0,
    var likeNum: Int? = null,
    var isLike: String? = "0",
    var imageList: List<String> = emptyList(),
    var commentList: List<Comment> = emptyList()
) {
    /**
     * like is "1" while the user likes the comment.
     */
    class Comment(
        var id: String = "",
        var userId: String = "",
        var ncName: String? = null,
        var content: String? = null,
        var createDate: Long = 0,
        var like: String? = "0",
        var likeNum: Int? = null
    ) {
        val isLiked: Boolean
            get() = like == "1"
    }
}
