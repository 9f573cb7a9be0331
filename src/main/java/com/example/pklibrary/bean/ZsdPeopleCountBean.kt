package com.example.pklibrary.bean

/**
 * How many users passed how many knowledge points; myPassCount is the user's own count.
 */
class ZsdPeopleCountBean(
    var list: List<PassStat> = arrayListOf(),
    var myPassCount: Int = 0,
    var passStat: List<PassStat>? = null,
    var passFreedomStat: List<PassStat>? = null
)
