package com.example.pklibrary.bean

/**
 * One quiz of a class; testLink is the quiz page.
 */
class Video(
    var id: String = "",
    var name: String? = "",
    var zhangName: String? = "",
    var testLink: String? = null
)
