/*
 * Holds one law or regulation entry as an id, name and URL string.
 */
package com.example.pklibrary.bean

data class LawsAndRegulationsBean(
    val id: String,
    val name: String,
    val url: String
)
