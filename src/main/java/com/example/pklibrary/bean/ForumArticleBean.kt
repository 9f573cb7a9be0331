package com.example.pklibrary.bean

/**
 * A forum post; type "1" is an article (shown by title), others by shortContent.
 */
class ForumArticleBean(
    var id: String = "",
    var userId: String = "",
    var ncName: String? = "",
    var loadImage: String? = null,
    var type: String? = "",
    var title: String? = "",
    var shortContent: String? = "",
    var publishDate: Long = 0,
    var likeNum: Int? = null,
    var commentNum: String? = "0",
    var isLike: String? = "0",
    var imageList: List<String> = emptyList()
)
