/*
 * Holds mutable string fields that default to empty; backticks let the keyword package serve as a
 * name.
 */
package com.example.pklibrary.bean

data class WxPayBean(
    var appid: String = "",
    var mch_id: String = "",
    var nonce_str: String = "",
    var `package`: String = "",
    var prepay_id: String = "",
    var sign: String = "",
    var timestamp: String = "",
)
