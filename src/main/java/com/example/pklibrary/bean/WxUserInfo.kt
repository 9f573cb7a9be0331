/*
 * Plain mutable class, not a data class, whose token fields are all nullable and default to null.
 */
package com.example.pklibrary.bean

class WxUserInfo(
    var access_token: String? = null,
    var expires_in: Int? = null,
    var openid: String? = null,
    var refresh_token: String? = null,
    var scope: String? = null,
    var unionid: String? = null
)
