package com.example.pklibrary.bean

/**
 * Handout and video of a knowledge point; the video-dot list reuses it for its entries
 * (beginSec, beginSecString, contentNormal).
 */
class VideoAndHandout(
    var handoutPdf: String? = null,
    var sjVideo: String? = null,
    var begin: String? = null,
    var beginSec: Double? = null,
    var beginSecString: String? = "",
    var contentNormal: String? = ""
)
