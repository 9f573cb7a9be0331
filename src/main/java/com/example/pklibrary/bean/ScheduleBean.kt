/*
 * Holds study figures: days, finished against total, and per law the point counts over four
 * levels.
 */
package com.example.pklibrary.bean

/**
 * Study progress overall and per law and level.
 */
class ScheduleBean(
    var studyDay: String? = "",
    var countDay: String? = "",
    var finishCount: Int = 0,
    var allCount: Int = 0,
    var learnLawList: List<LearnLaw> = arrayListOf()
) {
    /**
     * Each level has a total and a finished count, e.g. level10finishCount out of level10Count.
     */
    class LearnLaw(
        var lawName: String? = "",
        var level10Count: Int = 0,
        var level20Count: Int = 0,
        var level30Count: Int = 0,
        var level40Count: Int = 0,
        var level10finishCount: Int = 0,
        var level20finishCount: Int = 0,
        var level30finishCount: Int = 0,
        var level40finishCount: Int = 0
    )
}
