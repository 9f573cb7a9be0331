package com.example.pklibrary.bean

import java.io.Serializable

/**
 * A weight row of the template editor. add/sub change weightScore and addMc/subMc change
 * eachScore by one within MIN..MAX; each returns false when the score is already at its bound.
 */
class TemplateWeightBean(
    var weightScore: String = "0",
    var eachScore: String = "0"
) : Serializable {
    fun add(): Boolean = step(weightScore, 1)?.also { weightScore = it } != null

    fun sub(): Boolean = step(weightScore, -1)?.also { weightScore = it } != null

    fun addMc(): Boolean = step(eachScore, 1)?.also { eachScore = it } != null

    fun subMc(): Boolean = step(eachScore, -1)?.also { eachScore = it } != null

    private fun step(score: String, by: Int): String? {
        val next = (score.toIntOrNull() ?: MIN) + by
        return if (next in MIN..MAX) next.toString() else null
    }

    companion object {
        const val MIN = 0
        const val MAX = 10
    }
}
