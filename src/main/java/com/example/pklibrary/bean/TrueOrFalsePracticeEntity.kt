package com.example.pklibrary.bean

/**
 * Judgement questions of a video; isRight stays null until the question is answered.
 */
class TrueOrFalsePracticeEntity(
    var qtList: List<QtListBean>? = null
) {
    class QtListBean(
        var content: String? = "",
        var wzjx: String? = "",
        var answer: String? = "",
        var isRight: Boolean? = null,
        var opList: List<OpListBean>? = null
    ) {
        class OpListBean(
            var xh: String? = "",
            var content: String? = ""
        )
    }
}
