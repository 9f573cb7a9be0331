package com.example.pklibrary.bean

/**
 * A question of the wrong-question book or of a PK record. After loading, questAnswer holds the
 * right answer and answer the user's; collection is 1 when collected. content, wzjx (the analysis)
 * and tkXxList (the options) are shown as they come.
 */
class QuestionBean(
    var id: String = "",
    var questionsId: String? = null,
    var pkType: String? = null,
    var lawId: String? = null,
    var xzms: String? = null,
    var collection: Int = 0,
    var answer: String? = null,
    var userAnswer: String? = null,
    var questAnswer: String? = null,
    var content: String? = null,
    var wzjx: String? = null,
    var tkXxList: List<TkXx> = arrayListOf()
)
