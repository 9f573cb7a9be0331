/*
 * Sends a tap in one of two lists to the next screen, and clickType chooses the branch. Branch 0
 * reads the tapped knowledge point from CSChildAdapter and opens ObjectQuestionActivity with a
 * request built from the CSFragment's type. Every other value treats the list as
 * KnowledgePointsFragment's MasterAdapter, checks a free gate and then an unlock gate, and opens
 * StudyActivity. The casts in each branch need the adapter, holder and fragment to match
 * clickType, or a ClassCastException is thrown.
 */
package app.ui.listeners

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.UserStore
import com.example.pklibrary.PkApplication
import com.example.pklibrary.activity.ObjectQuestionActivity
import com.example.pklibrary.activity.StudyActivity
import com.example.pklibrary.base.BaseFragment
import com.example.pklibrary.bean.HomeBean
import com.example.pklibrary.bean.OQContrallerBean
import com.example.pklibrary.bean.Zhshi
import com.example.pklibrary.fragment.CSFragment
import com.example.pklibrary.fragment.KnowledgePointsFragment
import com.example.pklibrary.fragment.KnowledgePointsFragment.MasterAdapter.MasterViewHolder.PointDialogListener
import com.example.pklibrary.utils.DialogUtil
import app.base.BaseRecyclerAdapter

/**
 * 知识点页面点击事件监听器
 * 用于 KnowledgePointsFragment 和 CSChildAdapter
 */
class KnowledgePointClickListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val holder: RecyclerView.ViewHolder,
    private val fragment: BaseFragment<*, *>,
    private val clickType: Int // 0: CSChildAdapter, 其他: MasterAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                // CSFragment$CSChildAdapter 内部点击
                val childAdapter = adapter as CSFragment.CSChildAdapter
                val childHolder = holder as BaseRecyclerAdapter.BaseViewHolder<*>
                val csFragment = fragment as CSFragment
                val child = childAdapter.items[childHolder.adapterPosition] as Zhshi
                val knowledgePointId = child.zhshiId
                // Only the types "ctb" and "scb" map to an endpoint and a title. Any other type
                // leaves both empty, and the activity is still launched with them.
                val interfaceUrl = when (csFragment.type) {
                    "ctb" -> "api/doufa/aiUserErrorQt/list"
                    "scb" -> "api/doufa/aiUserCollectionsQt/list"
                    else -> ""
                }
                val oqTitle: String = when (csFragment.type) {
                    "ctb" -> "错题本"
                    "scb" -> "收藏本"
                    else -> ""
                }
                // The params are hand-built JSON. lawId comes from the child adapter, not the
                // Zhshi item. For example, lawId "12" and zhshiId "34" give
                // {"lawId":"12","zhshiId":"34"}. showDelete is true only for "ctb".
                val bean = OQContrallerBean(
                    url = interfaceUrl,
                    requestJson = "{\"lawId\":\"${childAdapter.lawId}\",\"zhshiId\":\"${knowledgePointId}\"}",
                    showDelete = csFragment.type == "ctb",
                    title = oqTitle
                )
                val bundle = Bundle()
                // The bean goes under the key "oqContrallerBean", and launchActivity passes this
                // bundle to ObjectQuestionActivity.
                bundle.putSerializable("oqContrallerBean", bean)
                csFragment.launchActivity(ObjectQuestionActivity::class.java, bundle)
            }

            else -> {
                val masterAdapter = adapter as KnowledgePointsFragment.MasterAdapter
                val masterHolder = holder as KnowledgePointsFragment.MasterAdapter.MasterViewHolder
                val knowledgeFragment = fragment as KnowledgePointsFragment
                // The master is looked up by the holder's position at the moment of the tap, not
                // the position it had when it was bound.
                val master = masterAdapter.masters[masterHolder.adapterPosition]
                val permissionState =
                    UserStore.getPermissionState(knowledgeFragment.requireContext(), knowledgeFragment.lawId ?: "")
                // First gate: a point whose isFree is anything but "1" is blocked when the stored
                // permission state for this law is empty, and the dialog replaces the launch. For
                // example, isFree "0" with an empty state stops here, while isFree "0" with any
                // non-empty state passes on.
                if (master.isFree != "1" && permissionState.isEmpty()) {
                    DialogUtil.show2ButtonDialog(
                        knowledgeFragment.requireContext(),
                        "当前知识点不在免费体验范围~",
                        null,
                        null,
                        PointDialogListener(knowledgeFragment)
                    )
                    return
                }

                // Second gate, reached only after the free gate: tipsState "0" blocks the point
                // unless PkApplication reports an unlock, and a toast is shown instead.
                if (master.tipsState == "0" && !PkApplication.isUnlock()) {
                    knowledgeFragment.showToast("未解锁")
                    return
                }
                // Only lawId, levelId, zhishiId and zhishiName are carried to StudyActivity,
                // wrapped as a CurrentLearn by createArguments.
                knowledgeFragment.launchActivity(
                    StudyActivity::class.java,
                    StudyActivity.createArguments(
                        HomeBean.CurrentLearn(
                            lawId = master.lawId,
                            levelId = master.levelId,
                            zhishiId = master.zhishiId,
                            zhishiName = master.zhishiName
                        )
                    )
                )
            }
        }
    }
}
