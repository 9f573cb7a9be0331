/*
 * Groups a named, weighted list of MustMaster points for display, with a flag for showing its
 * children, and summarizes progress as "done/total".
 */
package com.example.pklibrary.bean

import com.example.pklibrary.PkApplication
import com.example.pklibrary.bean.KnowledgePointsBean.MustMaster

class KnowledgePointAdapterBean(
    var name: String = "",
    var weight: String = "",
    var data: List<MustMaster>,
    var showChild: Boolean = false
) {

    val listMsg: String
        get() {
            if (data.isEmpty()) {
                return "0/0"
            }

            var learnNumber = 0
            for (mustMaster in data) {
                // The global isFree flag decides the field that counts: learnState "2" when free,
                // otherwise unlockState "2". For example, three items with one "2" give "1/3".
                val result = if (PkApplication.isFree) {
                    mustMaster.learnState == "2"
                } else {
                    mustMaster.unlockState == "2"
                }

                if (result) {
                    learnNumber++
                }
            }
            return "$learnNumber/${data.size}"
        }

}
