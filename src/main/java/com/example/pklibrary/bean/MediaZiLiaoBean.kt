/*
 * Groups a list of Zl items with an applet id and applet link.
 */
package com.example.pklibrary.bean

data class MediaZiLiaoBean(
    val appletId: String,
    val appletLink: String,
    val zlList: List<Zl>
)
