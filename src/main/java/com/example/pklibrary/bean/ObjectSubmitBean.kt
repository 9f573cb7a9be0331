/*
 * Submission payload of lawId, zhshiId and type strings plus a list of Qt entries.
 */
package com.example.pklibrary.bean

data class ObjectSubmitBean(
    val lawId: String,
    val qtList: List<Qt>,
    val type: String,
    val zhshiId: String
)
