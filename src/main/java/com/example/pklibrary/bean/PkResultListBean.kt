package com.example.pklibrary.bean

/**
 * One past PK; isWin 4 marks a PK without details.
 */
class PkResultListBean(
    var pkName: String? = "",
    var win: String? = "",
    var createStr: String? = "",
    var isWin: Int = 0,
    var groupId: String? = null
)
