package com.example.pklibrary.bean

/**
 * Version check result: code 1 up to date, 2 optional, other forced. The flags tell which app
 * markets already carry the new version.
 */
class UpgradeEntity(
    var code: Int = 1,
    var remarks: String? = null,
    var isHuaweiSuccess: Boolean = false,
    var isXiaomiSuccess: Boolean = false,
    var isOppoSuccess: Boolean = false,
    var isVivoSuccess: Boolean = false,
    var isMeizuSuccess: Boolean = false
)
