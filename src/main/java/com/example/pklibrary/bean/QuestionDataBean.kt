package com.example.pklibrary.bean

import java.io.Serializable

/**
 * A practice question; xzms is its kind (1 single, 2 multiple, 3 indefinite, 4 judgement, 5
 * subjective). userAnswer collects the labels the user picked (answerStr joins them), isRight stays
 * null until judged.
 */
class QuestionDataBean(
    var id: String = "",
    var content: String? = "",
    var material: String? = null,
    var answer: String = "",
    var wzjx: String? = "",
    var xzms: String = "",
    var xzAnswer: String = "",
    var userAnswer: MutableList<String> = arrayListOf(),
    var isRight: Boolean? = null,
    var isCollect: String? = "0",
    var ztType: String = "",
    var year: String? = "",
    var volumeIdStr: String? = "",
    var serialNumber: Int = 0,
    var tkXxList: List<TkXx> = arrayListOf()
) : Serializable {
    /** The user's answer as sent and shown, e.g. "A,C". */
    val answerStr: String
        get() = userAnswer.sorted().joinToString(",")
}
