/*
 * Holds one entry of a media list; every field is an optional string defaulting to null.
 */
package com.example.pklibrary.bean

class MediaObjectiveListEntity(
    var classId: String? = null,
    var lawId: String? = null,
    var year: String? = null,
    var phaseName: String? = null,
    var classImage: String? = null,
    var videoNum: String? = null,
    var mediaId: String? = null,
    var mediaName: String? = null
)
