/*
 * One bar of the pass statistics: a point count and a user figure.
 */
package com.example.pklibrary.bean

class PassStat(
    var zhishiCount: Int = 0,
    var userCount: Float = 0f
)
