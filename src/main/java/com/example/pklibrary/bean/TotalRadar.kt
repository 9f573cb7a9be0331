package com.example.pklibrary.bean

/**
 * One law on the radar; percent is a number in a string, "85" for 85 %.
 */
class TotalRadar(
    val lawName: String = "",
    val percent: String? = null
)
