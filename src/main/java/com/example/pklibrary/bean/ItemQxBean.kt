/*
 * Immutable value holding an item's id, name, creation time and validity time as strings.
 */
package com.example.pklibrary.bean

data class ItemQxBean(

    val createTime: String,
    val id: String,
    val name: String,
    val validTime: String
)
