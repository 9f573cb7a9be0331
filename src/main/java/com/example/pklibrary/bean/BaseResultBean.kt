package com.example.pklibrary.bean

/**
 * The server's envelope: code "1" means success, message explains any other code, data is the
 * payload.
 */
class BaseResultBean<T>(
    var code: String? = null,
    var message: String? = null,
    var data: T? = null,
)
