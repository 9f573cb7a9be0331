/*
 * Seeks the video to the clicked knowledge point and moves the adapter's selection highlight to
 * that row.
 */
package app.listeners

import android.view.View
import app.base.BaseRecyclerAdapter
import app.binding.VideoDetailBinding
import com.example.pklibrary.activity.VideoActivity
import com.example.pklibrary.activity.VideoActivity.VideoDotAdapter
import com.example.pklibrary.bean.VideoAndHandout

/**
 * RecyclerView - 视频知识点 - 单击监听器
 */
class VideoItemClickListener(private val adapter: VideoDotAdapter,
                             private val holder: BaseRecyclerAdapter.BaseViewHolder<*>,
                             private val activity: VideoActivity
) : View.OnClickListener {
    override fun onClick(view: View): Unit = with(adapter) {
        // beginSec is in seconds; a null or zero start makes the click do nothing, while 12
        // becomes a seek to 12000 ms.
        val start = (dataList[holder.adapterPosition] as VideoAndHandout).beginSec?.toInt() ?: 0
        if (start != 0) {
            // The old selection is saved first so both the old and the new row are redrawn, each
            // with false as the change payload.
            previousPosition = selectedPosition
            selectedPosition = holder.adapterPosition
            (activity.binding as VideoDetailBinding?)?.video?.seekTo(start * 1000L)
            notifyItemChanged(previousPosition, false)
            notifyItemChanged(selectedPosition, false)
        }
    }
}
