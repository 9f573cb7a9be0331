/*
 * Shows one category of list entries, chosen by the "name" argument, in a RecyclerView fed by
 * MediaVideoViewModel LiveData. newInstance puts the category into the arguments, and
 * initArguments stores it for initData. initView shows loading and attaches the adapter. initData
 * then observes the LiveData that matches the category and passes every emission to showHandouts,
 * which ends loading and either shows an empty-status message or hands the list to HandoutAdapter.
 * The adapter picks each row's label, button text and lock icon by the runtime type of the item.
 */
package com.example.pklibrary.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseRecyclerAdapter
import app.binding.FragmentMediaListBinding
import app.binding.HandoutItemBinding
import app.ui.listeners.ItemClickListener
import app.listeners.NavClickListener2
import app.util.UserStore
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseFragment
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.HandoutBean
import com.example.pklibrary.bean.Video
import com.example.pklibrary.bean.Zl
import com.example.pklibrary.viewmodel.MediaVideoViewModel

class HandoutListFragment : BaseFragment<FragmentMediaListBinding, MediaVideoViewModel>() {
    companion object Factory {
        @JvmField
        val factory = this

        fun newInstance(name: String?): HandoutListFragment {
            return HandoutListFragment().apply {
                arguments = Bundle().apply { putString("name", name) }
            }
        }

        /**
         * The list is typed List<*> because three sources share this path: the handout list, the
         * videoList of xiaoCe data and the zlList of ziLiao data. On a null or empty list, setData
         * is not called, so the adapter keeps the rows it already held.
         */
        private fun HandoutListFragment.showHandouts(list: List<*>?) {
            resetLoadingState()
            if (list.isNullOrEmpty()) {
                showStatusSimple("暂无讲义")
            } else {
                hideStatus()
                handoutAdapter.setData(list)
            }
        }

        /**
         * The cast holds only while getViewModelClass returns MediaVideoViewModel.
         */
        private val HandoutListFragment.mViewModel get() = model as MediaVideoViewModel
    }

    override fun isClassListFragment() = true
    /**
     * Only "讲义", "小测" and "资料" get a data source in initData; any other value, including null,
     * leaves the list with no observer.
     */
    private var category: String? = null
    private val handoutAdapter = HandoutAdapter()

    inner class HandoutAdapter : BaseRecyclerAdapter<ViewBinding>() {
        override fun onCreateViewHolder(container: ViewGroup): ViewBinding {
            val view = LayoutInflater.from(container.context).inflate(R.layout.item_handout, container, false)
            // Each child is looked up in turn; the id of the first missing one is reported
            var id = R.id.ih_btn
            val btn = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (btn != null) {
                id = R.id.ih_btn_iv
                val icon = ViewBindings.findChildViewById<ImageView>(view, id)
                if (icon != null) {
                    id = R.id.ih_btn_text
                    val btnText = ViewBindings.findChildViewById<TextView>(view, id)
                    if (btnText != null) {
                        id = R.id.ih_name
                        val name = ViewBindings.findChildViewById<TextView>(view, id)
                        if (name != null) {
                            id = R.id.ikpt_free
                            val free = ViewBindings.findChildViewById<TextView>(view, id)
                            if (free != null) {
                                // This is reached only when all five children exist. The root must
                                // also be a LinearLayout, or the cast throws.
                                return HandoutItemBinding(view as LinearLayout, btn, icon, btnText, name, free)
                            }
                        }
                    }
                }
            }
            // id still holds the lookup that failed. For example, if a layout lacks ih_name, its
            // name is reported after the first three lookups succeed.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = (holder as BaseViewHolder<*>).binding as HandoutItemBinding
            val any = data[position]
            // Items that are not HandoutBean use an empty key for the permission lookup.
            val lawId = if (any is HandoutBean) any.lawId else ""
            // The first three entries are marked free while no permission state is stored
            if (UserStore.getPermissionState(requireContext(), lawId).isEmpty() && position < 3) {
                binding.free.visibility = View.VISIBLE
            } else {
                binding.free.visibility = View.GONE
            }
            if (any is HandoutBean) {
                binding.name.text = "配套讲义：${any.title}"
                binding.icon.visibility = View.GONE
                binding.btnText.text = "查看"
            } else if (any is Zl) {
                binding.name.text = "配套资料：${any.title}"
                binding.btnText.text = "查看"
                binding.icon.visibility = View.GONE
            } else if (any is Video) {
                val p = mViewModel.ziLiaoPowerLiveData.value
                binding.name.text = "${any.zhangName}：${any.name}"
                // Video rows at positions 0 to 2 always show as unlocked. Later rows follow the
                // stored power value. The template turns null into "null", so position 3 with a
                // value of "0" or null shows the unlock text and the icon.
                val k = if (position < 3) "1" else p
                if ("$k" == "1") {
                    binding.btnText.text = "练习"
                    binding.icon.visibility = View.GONE
                } else {
                    binding.btnText.text = "去解锁"
                    binding.icon.visibility = View.VISIBLE
                }
            }
        }

        // Only the button takes clicks, not the whole row.
        override fun bindItemClick(binding: ViewBinding, holder: BaseViewHolder<ViewBinding>) {
            (binding as HandoutItemBinding).btn.setOnClickListener(ItemClickListener(this, holder, this@HandoutListFragment, 0))
        }
    }

    override fun getViewModelClass() = MediaVideoViewModel::class.java
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMediaListBinding =
        FragmentMediaListBinding.inflate(inflater, container)

    override fun initListener() {
        (binding!! as FragmentMediaListBinding).lockIcon.setOnClickListener(NavClickListener2(this, 7))
    }

    override fun handleError(bean: BaseErrorBean) {
        // Errors tagged GET_ZI_LIAO_POWER are dropped here; every other tag goes to the base
        // handling.
        if ("GET_ZI_LIAO_POWER" != bean.tag) super.handleError(bean)
    }

    override fun initArguments(bd: Bundle) {
        category = bd.getString("name")
    }

    override fun initData() {
        // Any error, in any category, ends loading and shows its message in the status view.
        mViewModel.errorData.observe(this) {
            resetLoadingState()
            showStatusSimple(it.msg)
        }
        when (category) {
            "讲义" -> mViewModel.handoutLiveData.observe(this) { showHandouts(it) }
            "小测" -> mViewModel.xiaoCeLiveData.observe(this) { showHandouts(it?.videoList) }
            "资料" -> mViewModel.ziLiaoLiveData.observe(this) { showHandouts(it?.zlList) }
        }

        if (category == "资料") {
            // This observer is registered only for the "资料" category. The lock icon is hidden only
            // when the value is exactly "1"; null or any other value shows it.
            mViewModel.ziLiaoPowerLiveData.observe(this) {
                if (category == "资料") {
                    (binding as FragmentMediaListBinding?)?.lockIcon?.visibility = if (it == "1") View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun initView() {
        // Loading stays visible until showHandouts or the error observer calls resetLoadingState.
        showLoading()
        (binding!! as FragmentMediaListBinding).list.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = handoutAdapter
        }
    }
}
