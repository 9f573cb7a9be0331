/*
 * Holds a phase name and its video list, both nullable and null by default.
 */
package com.example.pklibrary.bean

/**
 * A class's play list.
 */
class MediaDetailEntity(
    var phaseName: String? = null,
    var videoList: List<VideoListBean>? = null
) {
    /**
     * isSelect defaults to false; every other field is nullable and defaults to null.
     */
    class VideoListBean(
        var name: String? = null,
        var video: String? = null,
        var sjVideo: String? = null,
        var zhangName: String? = null,
        var videoTime: Long? = null,
        var isSelect: Boolean = false
    )
}
