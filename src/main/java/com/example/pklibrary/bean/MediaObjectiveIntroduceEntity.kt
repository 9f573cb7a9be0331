/*
 * Pairs an optional teacher with an optional list of years.
 */
package com.example.pklibrary.bean

class MediaObjectiveIntroduceEntity(
    var teacher: Teacher? = null,
    var yearList: List<YearListBean>? = null
) {
    class Teacher(
        var appImg: String? = null,
        var name: String? = null,
        var description: String? = null
    )

    /**
     * year defaults to an empty string, never null.
     */
    class YearListBean(
        var year: String = ""
    )
}
