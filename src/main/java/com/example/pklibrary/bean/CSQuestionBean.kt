package com.example.pklibrary.bean

/**
 * A law in the wrong-question or collection book, with its knowledge points; showChild tells
 * whether the point list is open.
 */
class CSQuestionBean(
    var lawId: String = "",
    var lawName: String? = "",
    var qtNum: Int = 0,
    var showChild: Boolean = false,
    var zhshiList: List<Zhshi> = arrayListOf()
) {
    fun changeShowChild() {
        showChild = !showChild
    }
}
