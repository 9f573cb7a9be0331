/*
 * Wraps a single optional text, null by default.
 */
package com.example.pklibrary.bean

class SentenceBean(
    var content: String? = null
)
