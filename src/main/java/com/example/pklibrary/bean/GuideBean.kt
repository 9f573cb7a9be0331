package com.example.pklibrary.bean

/**
 * Guide popup: an image, and detailsLink holding the mini program JSON.
 */
class GuideBean(
    var imgUrl: String? = null,
    var detailsLink: String = ""
)
