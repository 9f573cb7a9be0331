package com.example.pklibrary.bean

/**
 * One download of a class's materials.
 */
class Zl(
    var title: String? = "",
    var downLoadUrl: String? = ""
)
