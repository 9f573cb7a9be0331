package com.example.pklibrary.bean

/**
 * How often a knowledge point came up in one exam year.
 */
class PointYearsBean(
    var year: String = "",
    var passesNum: Int = 0
)
