/*
 * Holds a question record; id and questionsId are never null.
 */
package com.example.pklibrary.bean

class ErrorQuestionInfoBean(
    var id: String = "",
    var questionsId: String = "",
    var qid: String? = null,
    var pkType: String? = null,
    var content: String? = ""
)
