package com.example.pklibrary.bean

/**
 * Sent as JSON to update the profile; a field left null is not sent.
 */
class MineRequestInfoEntity(
    var ncName: String? = null,
    var loadImage: String? = null
)
