package com.example.pklibrary.bean

/**
 * The user's and the average radar, one TotalRadar per law in the same order.
 */
class RadarChartDataBean(
    val userRadar: List<TotalRadar>? = null,
    val totalRadar: List<TotalRadar>? = null
)
