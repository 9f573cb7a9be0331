/*
 * Holds a name, a count starting at zero and a type string.
 */
package com.example.pklibrary.bean

class ErrorCountBean(
    var pkName: String? = "",
    var count: Int = 0,
    var pkType: String = ""
)
