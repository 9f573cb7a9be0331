package com.example.pklibrary.bean

/**
 * Sent as JSON for one page of posts, by type or by search keyword; a null field is not sent.
 */
class RequestForumPagerDataBean(
    var type: String? = null,
    var keyword: String? = null,
    var pageNum: Int = 1,
    var pageSize: Int = 10
)
