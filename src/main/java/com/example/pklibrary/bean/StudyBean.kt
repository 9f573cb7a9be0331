package com.example.pklibrary.bean

/**
 * Unlock state of one knowledge point and the ids of the next one. typeList gives each study type
 * ("1" test, "2" study, "3" practice) its unlockState.
 */
class StudyBean(
    var hasQuestion: String? = null,
    var zhshiLevelId: String = "",
    var newType: String? = null,
    var nextZhshiId: String = "",
    var nextZhshiFree: String? = "",
    var nextZhshiClick: String? = "",
    var name: String = "",
    var finishState: String? = "",
    var typeList: List<TypeBean> = arrayListOf()
) {
    class TypeBean(
        var type: String = "",
        var unlockState: String = ""
    )
}
