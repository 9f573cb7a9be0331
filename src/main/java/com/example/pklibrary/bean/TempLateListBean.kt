/*
 * Holds one mutable template record whose fields all have defaults.
 */
package com.example.pklibrary.bean

/**
 * Not a data class, so equality is by identity; the date fields default to 0 but accept null.
 */
class TempLateListBean(
    var aiUserTemplateDetails: Any = Any(),
    var createDate: Long? = 0,
    var id: String = "",
    var level1: String = "",
    var level2: String = "",
    var level3: String = "",
    var level4: String = "",
    var name: String = "",
    var page: Any = Any(),
    var remark: Any = Any(),
    var state: String = "",
    var type: String = "",
    var updateDate: Long? = 0,
    var userId: String = "",
    var veidoo: String = "",
    var templateId: String = "",
)
