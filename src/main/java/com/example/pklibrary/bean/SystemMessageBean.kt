/*
 * Holds a summary entry for a system message, with every field a String.
 */
package com.example.pklibrary.bean

data class SystemMessageBean(
    val briefIntroduce: String,
    val content: String,
    val id: String,
    val ifDetails: String,
    val releaseTime: String,
    val title: String
)
