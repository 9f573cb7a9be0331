package com.example.pklibrary.bean

/**
 * Sent as JSON to add answered questions to the wrong-question book.
 */
class SubmitQuestionBean(
    var lawId: String = "",
    var zhishiId: String = "",
    var qtList: List<QtListBean> = arrayListOf()
)
