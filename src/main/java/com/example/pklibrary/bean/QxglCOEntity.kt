package com.example.pklibrary.bean

/**
 * Sent as JSON to open or close a permission (flag "open"/"close") for a phone number.
 */
class QxglCOEntity(
    var phone: String? = null,
    var roleId: String? = null,
    var flag: String? = null
)
