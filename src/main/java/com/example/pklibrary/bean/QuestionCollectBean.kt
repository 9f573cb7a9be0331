package com.example.pklibrary.bean

/**
 * Collected questions of one law, counted per question type.
 */
class QuestionCollectBean(
    var lawId: String = "",
    var lawName: String? = "",
    var qtNum: Int = 0,
    var qtTypeList: List<QtType> = arrayListOf()
) {
    class QtType(
        var id: String = "",
        var name: String? = "",
        var qtNum: Int = 0
    )
}
