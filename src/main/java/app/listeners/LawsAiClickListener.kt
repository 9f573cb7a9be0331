/*
 * Handles two kinds of row click: opening a law document as a PDF, and opening an AI answer in
 * AiAnswerDetailsActivity. The law branch checks the permission state and the VIP products in
 * UserStore first, and from them picks a toast, a permission check, or the PDF.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import app.base.BaseRecyclerAdapter
import app.util.StorageHelper
import app.util.UserStore
import com.example.pklibrary.activity.AiAnswerDetailsActivity
import com.example.pklibrary.activity.LawsAndRegulationsActivity
import com.example.pklibrary.activity.PdfActivity
import com.example.pklibrary.bean.AiDetailsBean
import com.example.pklibrary.bean.LawsAndRegulationsBean
import com.example.pklibrary.fragment.AiAnsweringFragment

class LawsAiClickListener(
    private val owner: Any,
    private val holder: Any,
    private val host: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        // kind selects which list item this listener was created for
        when (kind) {
            0 -> {
                val activity = owner as LawsAndRegulationsActivity
                val adapter = holder as LawsAndRegulationsActivity.LawsAdapter
                val vh = host as BaseRecyclerAdapter.BaseViewHolder<*>

                // Any exception in the law branch, a failed cast included, is caught and only
                // printed, so the click then has no visible effect.
                try {
                    // An empty permission state for the activity's lawId keeps the PDF closed:
                    // with neither a VIP nor a big-VIP product the user gets the "无权限" toast, and
                    // with either one the call goes to StorageHelper.checkPermission.
                    if (UserStore.getPermissionState(it.context, activity.lawId ?: "").isEmpty()) {
                        val vip = UserStore.getVipProduct(activity)
                        val bigVip = UserStore.getBigVipProduct(activity)
                        if (vip.isNullOrEmpty() && bigVip.isNullOrEmpty()) {
                            activity.showToast("无权限")
                        } else {
                            StorageHelper.checkPermission(activity, activity.lawId ?: "")
                        }
                    } else {
                        // With a non-empty permission state, the clicked law's url and name open
                        // PdfActivity, using the bundle variant that has no zhishiId.
                        val law = adapter.items[vh.layoutPosition] as LawsAndRegulationsBean
                        activity.navigateTo(
                            PdfActivity::class.java,
                            PdfActivity.createBundleWithoutZhishiId(law.url, law.name)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                val adapter = owner as AiAnsweringFragment.AiAnsweringAdapter
                val h = holder as AiAnsweringFragment.AiAnsweringAdapter.AiAnsweringViewHolder
                val fragment = host as AiAnsweringFragment
                // The answer's id and text both come from the item's source field and are passed
                // under the keys answerId and answerText.
                val data = adapter.items[h.layoutPosition] as AiDetailsBean
                val id = data.source.id
                val answner = data.source.answner
                Bundle().apply {
                    putString("answerId", id)
                    putString("answerText", answner)
                    fragment.launchActivity(AiAnswerDetailsActivity::class.java, this)
                }
            }
        }
    }
}
