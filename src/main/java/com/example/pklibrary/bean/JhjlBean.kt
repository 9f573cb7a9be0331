/*
 * Immutable pair of a creation date and a role name, both strings.
 */
package com.example.pklibrary.bean

data class JhjlBean(
    val createDate: String,
    val roleName: String
)
