package com.example.pklibrary.bean

/**
 * Sent when a PK ends; winner is "-1" when the robot wins.
 */
class PkEndMsgBean(
    var winner: String? = null,
    var username: String? = null,
    var to: String? = null,
    var pkState: String? = null,
    var groupId: String? = null,
    var from: String? = null,
    var userMsg: List<PkMessageBean.UserMsg>? = null
)
