package com.example.pklibrary.bean

/**
 * A tab of the video list; type "1" lists phases, other types single videos.
 */
class VideoMenuBean(
    var value: String? = "",
    var type: String? = "",
    var code: String? = ""
)
