/*
 * Shows one of two course lists from MediaObjectiveViewModel, chosen by the index read from the
 * arguments Bundle: 0 picks listOneLive and any other value picks listTwoLive. initView shows a
 * loading state and asks the view model to load the list for that index. The matching observer
 * then ends the loading and pull-to-refresh states before it fills the adapter or shows an
 * empty-status message. Each row shows a cover image, the phase name, a lecture count and a learn
 * button whose style depends on whether the course has mediaId and mediaName set.
 */
package com.example.pklibrary.fragment

import app.base.BaseRecyclerAdapter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseFragment
import com.example.pklibrary.bean.MediaObjectiveListEntity
import app.binding.FragmentMediaListBinding
import app.binding.MediaItemCourseListBinding
import app.ui.listeners.RefreshListener
import app.listeners.ItemClickListener2
import app.util.GridSpacingDecoration
import util.ImageLoader
import app.viewmodel.MediaObjectiveViewModel

class ClassListFragment : BaseFragment<FragmentMediaListBinding, MediaObjectiveViewModel>() {
    /**
     * Must be set by initArguments before initModel and initView run, since both read it to pick
     * the list.
     */
    @JvmField var index = 0
    /**
     * Created eagerly with the fragment instance and attached to the list in initView.
     */
    private val adapter: ClassListAdapter = ClassListAdapter()

    companion object {}

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentMediaListBinding {
        return FragmentMediaListBinding.inflate(inflater, parent)
    }

    /**
     * Also stops the pull-to-refresh animation, but only when one is running.
     */
    override fun resetLoadingState() {
        super.resetLoadingState()
        if (binding!!.refreshLayout.isRefreshing) {
            binding!!.refreshLayout.finishRefresh()
        }
    }

    override fun initListener() {
        binding!!.refreshLayout.setOnRefreshListener(RefreshListener(this, 0))
    }

    override fun initModel() {
        // Only one of the two LiveData streams is observed. Both handlers reset the loading state
        // first, so an empty result still clears the loading and refresh indicators.
        if (index == 0) {
            model.listOneLive.observe(this, Observer<List<MediaObjectiveListEntity>?> {
                resetLoadingState()
                showList(it)
            })
        } else {
            model.listTwoLive.observe(this, Observer<List<MediaObjectiveListEntity>?> {
                resetLoadingState()
                showList(it)
            })
        }
    }

    /**
     * A null or empty result shows the status message and leaves the adapter's earlier rows
     * untouched.
     */
    private fun showList(taskFromPhase: List<MediaObjectiveListEntity>?) {
        if (taskFromPhase.isNullOrEmpty()) {
            showStatus("暂无课程")
        } else {
            adapter.setData(taskFromPhase)
        }
    }

    override fun initView() {
        binding!!.list.layoutManager = LinearLayoutManager(requireContext())
        val dividerHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            requireContext().resources.displayMetrics
        ).toInt()
        // Rows are spaced by 12dp converted to pixels. For example, at density 3.0 that is 36 px.
        binding!!.list.addItemDecoration(GridSpacingDecoration(dividerHeight, 0))
        binding!!.list.adapter = adapter
        // The loading state shown here is cleared by resetLoadingState once the observer from
        // initModel receives the list.
        showLoading()
        model.loadMediaList(index)
    }

    override fun getViewModelClass(): Class<MediaObjectiveViewModel> {
        return MediaObjectiveViewModel::class.java
    }

    override fun initArguments(bundle: Bundle) {
        index = bundle.getInt("index")
    }

    inner class ClassListAdapter : BaseRecyclerAdapter<MediaItemCourseListBinding>() {
        override fun onCreateViewHolder(parent: ViewGroup): MediaItemCourseListBinding {
            return MediaItemCourseListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }

        override fun onBindViewHolder(holder: BaseRecyclerAdapter.BaseViewHolder<MediaItemCourseListBinding>, position: Int) {
            val binding = holder.binding
            val taskFromPhase = data[position] as MediaObjectiveListEntity
            val mContext = holder.itemView.context
            // A null classImage makes the !! throw. The catch clears the image and lets the text
            // fields below still bind.
            try {
                ImageLoader.loadImage(mContext, taskFromPhase.classImage!!, binding.ivImg)
            } catch (e: Exception) {
                e.printStackTrace()
                Glide.with(mContext).clear(binding.ivImg)
            }
            binding.tvPhase.text = taskFromPhase.phaseName
            // Builds the count label around videoNum and falls back to "0" when it is null. For
            // example, videoNum "8" gives 共8讲.
            binding.tvNum.text = StringBuilder().append('共').append(taskFromPhase.videoNum ?: "0").append('讲').toString()
            // TextUtils.isEmpty treats null and "" alike, so a course missing either mediaId or
            // mediaName gets the filled button with opaque white text (-0x1 is 0xFFFFFFFF). Only
            // when both are present does the button get the outlined style, blue text and the
            // other label.
            if (TextUtils.isEmpty(taskFromPhase.mediaId) || TextUtils.isEmpty(taskFromPhase.mediaName)) {
                binding.tvLearn.setBackgroundResource(R.drawable.mine_bg_217ff3_radio_50)
                binding.tvLearn.setTextColor(-0x1)
                binding.tvLearn.text = "立即学习"
            } else {
                binding.tvLearn.setBackgroundResource(R.drawable.store_217ff3_radio_25)
                binding.tvLearn.setTextColor(Color.parseColor("#217ff3"))
                binding.tvLearn.text = "继续学习"
            }
        }

        override fun bindListener(
            binding: MediaItemCourseListBinding,
            holder: BaseRecyclerAdapter.BaseViewHolder<MediaItemCourseListBinding>
        ) {
            // Only the learn button takes clicks, not the whole row. The listener receives the
            // adapter, the holder and the fragment, with 1 as its last argument.
            binding.tvLearn.setOnClickListener(ItemClickListener2(this, holder, this@ClassListFragment, 1))
        }
    }
}
