/*
 * Holds the full record of a system message as one immutable value.
 */
package com.example.pklibrary.bean

/**
 * No field has a default, so each must be supplied; four fields are typed Any.
 */
data class SystemDetailsBean(
    val activityLink: Any,
    val briefIntroduce: String,
    val content: String,
    val createDate: Long,
    val details: String,
    val id: String,
    val imgUrl: String,
    val page: Any,
    val recipientIds: Any,
    val releaseTime: Long,
    val sendDate: Long,
    val sendFlag: String,
    val sendType: String,
    val title: String,
    val type: String,
    val updateDate: Long,
    val useable: String,
    val userId: Any
)
