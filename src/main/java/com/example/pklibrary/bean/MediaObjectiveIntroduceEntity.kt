package com.example.pklibrary.bean

class MediaObjectiveIntroduceEntity(
    var yearList: List<YearListBean>? = null
) {
    class YearListBean(
        var year: String = ""
    )
}
