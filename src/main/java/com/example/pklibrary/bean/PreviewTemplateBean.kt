package com.example.pklibrary.bean

/**
 * A law of a template preview; list holds its point counts per weight.
 */
class PreviewTemplateBean(
    var lawName: String? = "",
    var isShowChild: Boolean = false,
    var list: List<ChildBean> = arrayListOf()
) {
    class ChildBean(
        var weight: String? = "",
        var knowCount: String? = ""
    )
}
