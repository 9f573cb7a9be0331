package com.example.pklibrary.bean

/**
 * A PK socket message. pkState: "2" match found, "3" ended, "4" peer error, "100" start, "101" an
 * answer (userMsg). The question fields keep the server's upper-case names.
 */
class PkMessageBean(
    var pkState: String? = null,
    var from: String? = null,
    var to: String? = null,
    var toType: String? = null,
    var username: String? = null,
    var groupId: String? = null,
    var precision: String? = null,
    var countDown: String? = null,
    var loadImage: String? = null,
    var loadImageTo: String? = null,
    var ncName: String? = null,
    var ncNameTo: String? = null,
    var questions: List<Question> = arrayListOf(),
    var userMsg: UserMsg? = null
) {
    class Question(
        var ID: String? = null,
        var CONTENT: String? = null,
        var ANSWER: String? = null,
        var XZMS: String? = null,
        var tkXxList: List<TkXx> = arrayListOf()
    )

    class UserMsg(
        var questionId: String? = null,
        var isRight: Boolean? = null,
        var score: Int = 0,
        var time: String? = null,
        var content: String? = null,
        var answer: String? = null
    )
}
