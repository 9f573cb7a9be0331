package com.example.pklibrary.bean

/**
 * Sent as JSON to ask for an SMS code.
 */
class RequestCodeBean(
    var mobile: String? = null,
    var type: String? = null
)
