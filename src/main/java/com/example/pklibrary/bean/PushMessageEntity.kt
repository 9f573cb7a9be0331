package com.example.pklibrary.bean

/**
 * Push extra; type "2" reports a login on another device.
 */
class PushMessageEntity(
    var type: String? = null,
    var content: String? = null,
    var loginDeviceId: String? = null
)
