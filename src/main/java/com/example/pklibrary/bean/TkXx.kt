package com.example.pklibrary.bean

import java.io.Serializable

/**
 * One option of a question: its label xh, its text, sfda "1" when it is a right answer, and
 * whether the user has picked it in a PK round.
 */
class TkXx(
    var xh: String = "",
    var content: String? = "",
    var sfda: String? = "",
    var isSelect: Boolean = false
) : Serializable
