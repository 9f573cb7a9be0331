package com.example.pklibrary.bean

/**
 * Sent as JSON to the version check.
 */
class RequestUpgradeEntity(
    var appCode: String = "",
    var appType: String = "",
    var versionCode: Int = -1
)
