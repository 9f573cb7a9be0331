/*
 * Groups a list of Video items with an applet id and applet link.
 */
package com.example.pklibrary.bean

data class MediaXiaoCeBean(
    val appletId: String,
    val appletLink: String,
    val videoList: List<Video>
)
