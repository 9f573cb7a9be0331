package app.ui.listeners

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ItemCsOneBinding
import com.example.pklibrary.bean.CSQuestionBean
import com.example.pklibrary.fragment.CSFragment
import app.base.BaseRecyclerAdapter

/**
 * CSFragment 题目点击监听
 */
class CsQuestionClickListener(
    private val csAdapter: CSFragment.CSAdapter,
    private val holder: BaseRecyclerAdapter.BaseViewHolder<*>,
    private val fragment: CSFragment,
    private val binding: ItemCsOneBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        val question = csAdapter.items[holder.adapterPosition] as CSQuestionBean
        // 子列表首次展开时才创建适配器
        if ((holder.binding as ItemCsOneBinding).rv.adapter == null) {
            // The child adapter gets this question's lawId and zhshiList here. Later clicks on a
            // holder that already has an adapter skip this block; binding the row updates both.
            val childAdapter = fragment.CSChildAdapter(question.lawId)
            val childList = (holder.binding as ItemCsOneBinding).rv
            childList.layoutManager = LinearLayoutManager(binding.root.context)
            (holder.binding as ItemCsOneBinding).rv.adapter = childAdapter
            childAdapter.setData(question.zhshiList)
        }

        // The flag is flipped before the item is notified, so the rebind reads the new value.
        question.changeShowChild()
        csAdapter.notifyItemChanged(holder.adapterPosition, false)
    }
}
