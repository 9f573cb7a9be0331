package com.example.pklibrary.bean

/**
 * The logged-in user, stored as JSON by UserStore.
 */
class UserInfoBean(
    var id: String? = null,
    var mobile: String? = null,
    var ncName: String? = null,
    var loadImage: String? = null,
    var wechatId: String? = null,
    var wechatNc: String? = null,
    var ztms: String? = null,
    var tgZql: String? = null
)
