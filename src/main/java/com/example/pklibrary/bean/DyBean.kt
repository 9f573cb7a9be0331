package com.example.pklibrary.bean

/**
 * Mentoring link: param is a mini program user name, or empty when detailsLink is a web page.
 */
class DyBean(
    var param: String? = null,
    var detailsLink: String = ""
)
