package com.example.pklibrary.bean

/**
 * One page of the home countdown: a caption and the number of days.
 */
class CountDownInfo(
    var tip: String = "",
    var num: String = ""
)
