package com.example.pklibrary.bean

/**
 * permissionFlag 1 marks staff who may manage the roles in roleList.
 */
class QxlbEntity(
    val permissionFlag: Int = 0,
    val roleList: List<Role>? = null
) {
    class Role(
        var id: String = "",
        var name: String? = null
    )
}
