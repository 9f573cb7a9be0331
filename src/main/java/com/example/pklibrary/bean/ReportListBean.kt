/*
 * Report rows: an optional point id and its list of QtRecord entries.
 */
package com.example.pklibrary.bean

class ReportListBean(
    val zhshiId: String? = null,
    val qtRecordList: List<QtRecord>? = null
)
