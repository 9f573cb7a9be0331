/*
 * Holds five categorized lists of knowledge points, the current level and knowledge ids, and the
 * expanded child index. Each list can be summarized as a "done/total" string. MustMaster describes
 * one point: tipsState picks learnState or unlockState by PkApplication.isFree, and
 * liaojiejiesuomei rewrites unlockState for level "50" from the stored VIP product. The getMsg
 * methods count only unlockState, whatever isFree is.
 */
package com.example.pklibrary.bean

import android.content.Context
import app.util.UserStore
import com.example.pklibrary.PkApplication

class KnowledgePointsBean(
    var lostPropertyList: List<MustMaster> = emptyList(),
    var mustMasterList: List<MustMaster> = emptyList(),
    var shouldMasterList: List<MustMaster> = emptyList(),
    var understandList: List<MustMaster> = emptyList(),
    var newList: List<MustMaster> = emptyList(),
    var currentLvevlId: String? = "",
    var currentZhishiId: String? = "",
    var showChildIndex: Int = 0
) {


    /**
     * One knowledge point. Every field has a default, so partially filled data still constructs.
     */
    class MustMaster(
        var id: String = "",
        var lawId: String = "",
        var levelId: String = "",
        var sort: Int = 0,
        var sortName: String = "",
        var weight: String? = "",
        var unlockState: String = "",
        var learnState: String? = "",
        var zhishiId: String = "",
        var zhishiName: String = "",
        var isFree: String = "",
        var state: String = "",
        var learnNow: Boolean = false,
        var years: String = "",
        var type: String = "",
    ) {
        /**
         * Level "50" always yields "-1". Otherwise, a null learnState in free mode also becomes
         * "-1".
         */
        val tipsState: String
            get() = when {
                this.levelId == "50" -> "-1"
                else -> {
                    if (PkApplication.isFree) {
                        this.learnState
                    } else {
                        this.unlockState
                    }.let {
                        it ?: "-1"
                    }
                }
            }

        // Level "50" is unlocked ("0") only while no VIP product is stored
        fun liaojiejiesuomei(context: Context) {
            if (levelId == "50") {
                val vipProduct = UserStore.getVipProduct(context)
                unlockState = if (vipProduct.isNullOrEmpty()) "0" else "-1"
            }
        }


    }

    /**
     * getMsg1 to getMsg5 read newList, mustMasterList, shouldMasterList, lostPropertyList and
     * understandList, in that order.
     */
    fun getMsg1(): String? {
        return getListMsg(newList)
    }

    fun getMsg2(): String? {
        return getListMsg(mustMasterList)
    }

    fun getMsg3(): String? {
        return getListMsg(shouldMasterList)
    }

    fun getMsg4(): String? {
        return getListMsg(lostPropertyList)
    }

    fun getMsg5(): String? {
        return getListMsg(understandList)
    }

    /**
     * Counts items whose unlockState is "2". For example, four items with two unlocked return
     * "2/4", and an empty list returns "0/0".
     */
    private fun getListMsg(list: List<MustMaster>): String {

        if (list.isEmpty()) {
            return "0/0"
        }

        var learnNumber = 0
        for (mustMaster in list) {
            if (mustMaster.unlockState == "2") {
                learnNumber++
            }

        }

        return "$learnNumber/${list.size}"
    }


}
