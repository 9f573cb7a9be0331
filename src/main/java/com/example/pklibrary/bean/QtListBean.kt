/*
 * Has Qt's five string fields, but in another constructor order.
 */
package com.example.pklibrary.bean

data class QtListBean(
    val ztType: String,
    val qtId: String,
    val qtType: String,
    val xzAnswer: String,
    val isRight: String
)
