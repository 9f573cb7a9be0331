/*
 * Holds the statistics data; every list defaults to empty, so a missing list reads as no entries.
 */
package com.example.pklibrary.bean

/**
 * Mastery per law for three point groups, and counts per month.
 */
class StatisticsBean(
    var mustMasterList: List<ShouldMaster> = arrayListOf(),
    var shouldMasterList: List<ShouldMaster> = arrayListOf(),
    var lostPropertyList: List<ShouldMaster> = arrayListOf(),
    var countMonth: List<CountMonth> = arrayListOf(),
    var masteredMonth: List<CountMonth> = arrayListOf()
) {
    /**
     * A law id and its mastery share as a float.
     */
    class ShouldMaster(
        var lawId: String = "",
        var percentage: Float = 0f
    )

    /**
     * Both fields are strings; count defaults to "0".
     */
    class CountMonth(
        var month: String = "",
        var count: String = "0"
    )
}
