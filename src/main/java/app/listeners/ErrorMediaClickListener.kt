/*
 * Handles two kinds of row click: opening a question from the error list in QuestionActivity, and
 * changing the selected video in a media list. In the video branch, the adapter's lastPosition
 * marks the one selected row, and a click updates both items, the fragment model's selectedVideo
 * and lastPosition together so they stay in step.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import app.base.BaseRecyclerAdapter
import app.util.StorageHelper
import com.example.pklibrary.activity.ErrorQuestionListActivity
import com.example.pklibrary.activity.QuestionActivity
import com.example.pklibrary.bean.ErrorQuestionInfoBean
import com.example.pklibrary.bean.MediaDetailEntity
import com.example.pklibrary.fragment.MediaListFragment

class ErrorMediaClickListener(
    private val owner: Any,
    private val holder: Any,
    private val host: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        // kind selects which list item this listener was created for
        when (kind) {
            0 -> {
                val adapter = owner as ErrorQuestionListActivity.ErrorQuestionListAdapter
                val h = holder as ErrorQuestionListActivity.ErrorQuestionListAdapter.ErrorQuestionListViewHolder
                val activity = host as ErrorQuestionListActivity
                // All three strings come from the clicked ErrorQuestionInfoBean, and showDelete is
                // always true when launched from this list.
                Bundle().apply {
                    putString("questionId",
                        (adapter.items[h.layoutPosition] as ErrorQuestionInfoBean).questionsId
                    )

                    putString("errorId",
                        (adapter.items[h.layoutPosition] as ErrorQuestionInfoBean).id)
                    putString("pkType",
                        (adapter.items[h.layoutPosition] as ErrorQuestionInfoBean).pkType)
                    putBoolean("showDelete",
                        true)
                    activity.navigateTo(QuestionActivity::class.java, this)
                }
            }

            else -> {
                val h = owner as BaseRecyclerAdapter.BaseViewHolder<*>
                val window = holder as MediaListFragment
                val adapter = host as MediaListFragment.MediaAdapter
                // Rows 0 to 2 are never blocked; a later row's click is dropped when
                // checkPermission returns true for the model's mediaUrl, with null passed as "".
                if (h.layoutPosition > 2 && StorageHelper.checkPermission(
                        window.requireContext(),
                        window.model.mediaUrl ?: ""
                    )
                ) return
                // Clicking the selected row does nothing. With lastPosition 1 and a click on row
                // 4, item 1 is deselected, item 4 is selected and published to selectedVideo, both
                // rows are rebound, and lastPosition becomes 4; lastPosition must index an
                // existing item.
                if (adapter.lastPosition != h.layoutPosition) {
                    (adapter.items[adapter.lastPosition] as MediaDetailEntity.VideoListBean).isSelect =
                        false
                    (adapter.items[h.layoutPosition] as MediaDetailEntity.VideoListBean).let {
                        it.isSelect = true
                        window.model.selectedVideo.value = it
                    }
                    adapter.notifyItemChanged(adapter.lastPosition, false)
                    adapter.notifyItemChanged(h.layoutPosition, false)
                    adapter.lastPosition = h.layoutPosition
                }

            }
        }
    }

}
