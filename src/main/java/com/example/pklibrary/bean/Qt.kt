/*
 * Immutable value of five strings, compared and hashed by all five.
 */
package com.example.pklibrary.bean

data class Qt(
    val isRight: String,
    val qtId: String,
    val qtType: String,
    val xzAnswer: String,
    val ztType: String
)
