/*
 * Immutable pair of strings, compared and hashed by both.
 */
package com.example.pklibrary.bean

data class QtRecord(
    val createDate: String,
    val id: String
)
