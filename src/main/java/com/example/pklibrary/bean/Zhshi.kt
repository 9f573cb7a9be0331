/*
 * Immutable value pairing zhshiId and zhshiName with the Int qtNum.
 */
package com.example.pklibrary.bean

data class Zhshi(
    val qtNum: Int,
    val zhshiId: String,
    val zhshiName: String
)
