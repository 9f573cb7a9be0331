/*
 * Chooses between login by SMS code and login by account and password.
 */
package com.example.pklibrary.enum_

/**
 * 登录方式：短信验证码或账号密码
 */
enum class LoginType {
    SMS_CODE,
    ACCOUNTS
}
