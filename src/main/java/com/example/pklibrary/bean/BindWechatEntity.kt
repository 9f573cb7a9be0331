/*
 * Holds a uid and a nickname, both nullable and defaulting to null.
 */
package com.example.pklibrary.bean

class BindWechatEntity(
    var uid: String? = null,
    var nickname: String? = null
)
