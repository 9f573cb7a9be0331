/*
 * Shows a media item's videos as a vertical list whose rows show the title, an optional chapter
 * label, a formatted duration and a playing or idle state. Each emission from the view model's
 * play LiveData marks the first video selected and installs a fresh adapter over that list. The
 * fragment sets up the RecyclerView, while the inner adapter binds each row from its data and from
 * the view model's media URL. Row clicks go to an external listener that receives the holder, this
 * fragment and the adapter.
 */
package com.example.pklibrary.fragment

import app.base.BaseRecyclerAdapter
import app.base.BaseRecyclerAdapter.BaseViewHolder
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseFragment
import com.example.pklibrary.bean.MediaDetailEntity
import com.example.pklibrary.viewmodel.MediaVideoViewModel
import app.binding.FragmentMediaListBinding
import app.binding.MediaItemBinding
import app.listeners.ErrorMediaClickListener
import app.util.SpacingItemDecoration
import app.util.TimeFormatter
import app.util.UserStore

class MediaListFragment : BaseFragment<FragmentMediaListBinding, MediaVideoViewModel>() {

    companion object {
        const val ZERO_INDEX = 0
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMediaListBinding {
        return FragmentMediaListBinding.inflate(inflater, container)
    }

    override fun isClassListFragment(): Boolean {
        return true
    }

    override fun getViewModelClass(): Class<MediaVideoViewModel> {
        return MediaVideoViewModel::class.java
    }

    /**
     * Runs on every emission of the play LiveData. A null payload or an empty video list returns
     * early, so any adapter already installed stays in place. Otherwise a new adapter and a new
     * layout manager replace the previous ones.
     */
    override fun initData() {
        model.mediaPlayLiveData.observe(this) {
            val video = it?.videoList
            if (video.isNullOrEmpty()) return@observe
            // Forcing the first entry selected makes that row render in the playing style. Other
            // entries keep whatever isSelect value they arrived with.
            video[ZERO_INDEX].isSelect = true
            val organizationAdapter = MediaAdapter()
            binding!!.list.layoutManager = LinearLayoutManager(requireContext())
            // The count check stops repeated emissions from stacking decorations, which would add
            // another 1dp gap each time.
            if (binding!!.list.itemDecorationCount == 0) binding!!.list.addItemDecoration(SpacingItemDecoration(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1f, requireContext().resources.displayMetrics).toInt()))
            binding!!.list.adapter = organizationAdapter
            organizationAdapter.setData(video)
        }
    }

    override fun initListener() {

    }

    override fun initView() {
        // Turns off automatic load-more on the refresh layout when the view is set up.
        binding!!.refreshLayout.setEnableAutoLoadMore(false)
    }

    inner class MediaAdapter : BaseRecyclerAdapter<ViewBinding>() {

        var lastPosition = 0

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as BaseViewHolder<*>
            val binding = holder.mBinding as MediaItemBinding
            val bean = data[position] as MediaDetailEntity.VideoListBean
            val context = holder.itemView.context
            // The free badge appears only on positions 0 to 2, and only while the stored
            // permission state for this media URL is empty. Every other row hides it, so recycled
            // views never keep a stale badge.
            if (UserStore.getPermissionState(requireContext(), model.mediaUrl?:"").isEmpty() && position < 3) {
                binding.ikptFree.visibility = View.VISIBLE
            }else {
                binding.ikptFree.visibility = View.GONE
            }
            // An empty or null chapter name hides the label instead of leaving a blank row.
            if (TextUtils.isEmpty(bean.zhangName)) {
                binding.tvZhang.visibility =  View.GONE
            }else {
                binding.tvZhang.visibility =  View.VISIBLE
                binding.tvZhang.text = (bean.zhangName)
            }
            binding.tvTitle.text = (bean.name)
            // Duration in seconds, shown as mm:ss, hh:mm:ss or dd-hh:mm:ss once it exceeds each unit
            val videoTime = bean.videoTime ?: 0L
            val second = videoTime
            val TIME_ONE_MINUTE = 60L
            val TIME_ONE_HOUR = 60L
            val TIME_ONE_DAY = 24L
            var timeString = "$videoTime"
            // All thresholds are strict comparisons. For example, 3725 s gives minute 62 and
            // second2 5. Since 62 > 60, that becomes hour 1 and minute2 2, formatted as
            // hour:minute:second. Exactly 60 s fails the first test and stays as the raw "60".
            if (second > TIME_ONE_MINUTE) {
                val second2 = second % TIME_ONE_MINUTE
                val minute = second / TIME_ONE_MINUTE
                timeString = TimeFormatter.format(minute) + ":" + TimeFormatter.format(second2)
                if (minute > TIME_ONE_HOUR) {
                    val minute2 = minute % TIME_ONE_HOUR
                    val hour = minute / TIME_ONE_HOUR
                    timeString = TimeFormatter.format(hour)  + ":" + TimeFormatter.format(minute2) + ":" +  TimeFormatter.format(second2)
                    if (hour > TIME_ONE_DAY) {
                        val hour2 = hour % TIME_ONE_DAY
                        val day = hour / TIME_ONE_DAY
                        timeString = TimeFormatter.format(day) + "-" + TimeFormatter.format(hour2) + ":" + TimeFormatter.format(minute2) + ":" +  TimeFormatter.format(second2)
                    }
                }
            }
            // A selected row gets highlight colours and the animated playing GIF from assets. Any
            // other row is reset to plain colours and the static play icon. Both branches append
            // the duration label and then the "studying" or "not studied" status text.
            if (bean.isSelect) {
                binding.root.setBackgroundColor(Color.parseColor("#F2FBFF"))
                binding.tvTitle.setTextColor(Color.parseColor("#217ff3"))
                binding.tvTimeAndProgress.setTextColor(Color.parseColor("#217ff3"))

                Glide.with(context)
                    .asGif()
                    .load("file:///android_asset/media_playing.gif")
                    .into(binding.ivStatus)

                binding.tvTimeAndProgress.text = "$timeString" + "时长" + "   学习中"
            } else {
                binding.root.setBackgroundColor(Color.parseColor("#FFFFFF"))
                binding.tvTitle.setTextColor(Color.parseColor("#333333"))
                binding.tvTimeAndProgress.setTextColor(Color.parseColor("#666666"))

                binding.ivStatus.setImageResource(R.mipmap.media_player_play)
                binding.tvTimeAndProgress.text = "$timeString" + "时长" + "   未学习"
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup): ViewBinding {
            return MediaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }

        /**
         * Each row's root view forwards clicks to ErrorMediaClickListener, passing it the holder,
         * the fragment and this adapter.
         */
        override fun bindItemClick(binding: ViewBinding, holder: BaseViewHolder<ViewBinding>) {
            binding as MediaItemBinding
            binding.root.setOnClickListener(ErrorMediaClickListener(holder, this@MediaListFragment, this@MediaAdapter, 1))
        }

    }
}
