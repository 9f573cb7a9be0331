/*
 * One video entry of a list, with its video count and total time.
 */
package com.example.pklibrary.bean

class VideoListBean(
    var id: String = "",
    var image: String? = null,
    var name: String? = "",
    var videoCount: Int = 0,
    var videoTime: Long = 0,
    var videoUrl: String? = null
)
