package com.example.pklibrary.bean

/**
 * One page of collected questions.
 */
class CollectQuestionInfoBean(
    var qtList: List<Qt> = arrayListOf()
) {
    class Qt(
        var questionId: String? = null,
        var content: String? = ""
    )
}
