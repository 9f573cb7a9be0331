/*
 * One video menu entry with an id, show flag string, name and integer sort key.
 */
package com.example.pklibrary.bean

data class MediaVideoMenuBean(
    val id: String,
    val isShow: String,
    val name: String,
    val sort: Int
)
