/*
 * Holds a title, a PDF URL and a non-null lawId.
 */
package com.example.pklibrary.bean

class HandoutBean(
    var title: String? = "",
    var pdfUrl: String? = "",
    var lawId: String = ""
)
