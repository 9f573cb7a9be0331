package com.example.pklibrary.bean

/**
 * Sent as JSON with a learn record and an unlock; zhishiId and passed go out under two names each.
 */
class AnswerReportRequestBean(
    var lawId: String? = "",
    var type: String = "",
    var zhishiId: String = "",
    var zhshiId: String = "",
    var levelId: String = "",
    var passed: String = "",
    var pass: String = "",
    var learnType: String = "",
    var extraId: String = ""
)
