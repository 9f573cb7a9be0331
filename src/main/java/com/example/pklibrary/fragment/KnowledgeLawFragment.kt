/*
 * Shows the user's knowledge laws in a RecyclerView, using a single-column list of
 * OldKnowledgeLawAdapter rows when the host activity is KnowledgeLawActivity and a two-column grid
 * of KnowledgeLawActivityAdapter cards otherwise. initView must run before onResume, because
 * onResume reads the lateinit adapter. onResume asks the view model to load only when the user is
 * logged in and the list is empty. Results arrive through lawListData, which fills the adapter, or
 * through errorData, which for code "102" wipes the login state, stored preferences and session
 * cache. Each row hands the adapter, its holder and this fragment to a click-listener class, and
 * the companion functions open the class list or the knowledge points for a given law.
 */
package com.example.pklibrary.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import cn.jpush.android.api.JPushInterface
import com.example.pklibrary.PkApplication
import com.example.pklibrary.R
import com.example.pklibrary.activity.ClassListActivity
import com.example.pklibrary.activity.HomeActivity
import com.example.pklibrary.activity.KnowledgeLawActivity
import com.example.pklibrary.activity.KnowledgePointsActivity
import com.example.pklibrary.base.BaseFragment
import com.example.pklibrary.bean.KnowledgeLawBean
import app.binding.KnowledgeLawItemBinding
import app.binding.KnowledgeLawOldItemBinding
import app.binding.LinearRecyclerBinding
import app.ui.listeners.KnowledgeLawClickListener
import app.ui.listeners.KnowledgeLawResumeObserver
import app.listeners.ArticleLikeClickListener
import app.listeners.ItemClickListener
import app.listeners.TemplateShareClickListener
import network.ApiRequest
import util.ImageLoader
import util.LawIconUtil
import app.util.StorageHelper
import app.util.UserStore
import app.viewmodel.KnowledgeLawViewModel
import app.base.BaseRecyclerAdapter

class KnowledgeLawFragment : BaseFragment<LinearRecyclerBinding, KnowledgeLawViewModel>() {
    /**
     * Assigned in initView to one of the two inner adapters; the star projection lets the field
     * hold either binding type.
     */
    lateinit var adapter: BaseRecyclerAdapter<*>
    /**
     * Added to the parent fragment's view lifecycle in initView and removed in onDestroyView, so
     * it follows the parent's view rather than this fragment's.
     */
    val observer = KnowledgeLawResumeObserver(this)

    override fun getViewModelClass(): Class<KnowledgeLawViewModel> {
        return KnowledgeLawViewModel::class.java
    }

    /**
     * Builds the binding by hand: the layout root must be a LinearLayout, otherwise the cast
     * throws ClassCastException.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): LinearRecyclerBinding {
        val view = inflater.inflate(R.layout.fragment_knowledge_law, container, false)
        val id = R.id.akl_rv
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        // Reports the missing child by its resource name, for example "package:id/akl_rv", instead
        // of returning a half-built binding.
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return LinearRecyclerBinding(view as LinearLayout, recyclerView)
    }

    override fun onResume() {
        super.onResume()
        try {
            if (PkApplication.isLogin) {
                // Loads only into an empty list, so coming back to the screen does not refetch
                // laws that are already shown.
                if (adapter.itemCount == 0) {
                    showLoading()
                    getModel().loadKnowledgeLaws()
                }
            } else {
                // When logged out, the list is replaced with an empty one, so no laws stay on
                // screen.
                adapter.setData(ArrayList<Any>())
            }
        } catch (e: Exception) {
            // Also catches the UninitializedPropertyAccessException thrown if the adapter has not
            // been assigned yet; the error is only printed.
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // If there is no parent fragment the safe calls do nothing, which matches initView, where
        // nothing was added in that case.
        parentFragment?.viewLifecycleOwner?.lifecycle?.removeObserver(observer)
    }

    override fun initView() {
        if (activity is KnowledgeLawActivity) {
            adapter = OldKnowledgeLawAdapter()
            binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        } else {
            adapter = KnowledgeLawActivityAdapter()
            binding!!.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        }
        binding!!.recyclerView.adapter = adapter
        // 12dp is converted to pixels. At density 3.0 this gives 36 px, so grid cells get 18 px on
        // the inner side each.
        binding!!.recyclerView.addItemDecoration(
            SpacingItemDecoration(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, requireContext().resources.displayMetrics).toInt())
        )
        parentFragment?.viewLifecycleOwner?.lifecycle?.addObserver(observer)
    }

    override fun initListener() {}

    override fun initModel() {
        // Uses the fragment itself as lifecycle owner, so errors are delivered only while the
        // fragment is at least started.
        getModel().errorData.observe(this) {
            // Cleared before branching so the loading indicator stops on every error path.
            resetLoadingState()
            // The code is compared as a string; only "102" triggers the logout path.
            if (it.code == "102") {
                JPushInterface.deleteAlias(requireContext(), 3)
                // Log out: reset the login state and wipe stored user data
                synchronized(UserStore) {
                    // Token, flags and the preferences wipe run under one lock on UserStore.
                    // apply() writes to disk asynchronously, but the in-memory preferences are
                    // empty right away.
                    PkApplication.token = ""
                    PkApplication.isLogin = false
                    PkApplication.isAuthorized = false
                    val editor = UserStore.sharedPreferences!!.edit()
                    editor.clear()
                    editor.apply()
                }
                // Copied to a local so the null check holds; the entries and the keys are both
                // cleared under the cache's own lock.
                val sessionCache = ApiRequest.sessionCache
                if (sessionCache != null) {
                    synchronized(sessionCache) {
                        sessionCache.entries.clear()
                        sessionCache.keys.clear()
                    }
                }
                // Navigation happens only in HomeActivity; CLEAR_TOP brings an existing
                // HomeActivity to the front and finishes the activities above it. Other hosts only
                // lose their state.
                if (requireActivity() is HomeActivity) {
                    requireContext().startActivity(Intent(context, HomeActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                }
            } else {
                // With nothing on screen the error replaces the list with a retry status, and with
                // data already shown only a toast appears, so the list stays.
                if (adapter.itemCount == 0) {
                    showStatus(it.msg) {
                        showLoading()
                        getModel().loadKnowledgeLaws()
                    }
                } else {
                    showToast(it.msg)
                }
            }
        }
        getModel().lawListData.observe(this) {
            resetLoadingState()
            // A null list and an empty list are treated alike and offer the same retry as the
            // error path.
            if (it.isNullOrEmpty()) {
                showStatus("暂无数据，请稍候重试") {
                    showLoading()
                    getModel().loadKnowledgeLaws()
                }
            } else {
                adapter.setData(it)
            }
        }
    }

    /**
     * Grid cell adapter: icon, trial badge, study state and up to four progress rows.
     */
    inner class KnowledgeLawActivityAdapter : BaseRecyclerAdapter<KnowledgeLawItemBinding>() {

        override fun onCreateViewHolder(parent: ViewGroup): KnowledgeLawItemBinding {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_knowledge_law, parent, false)
            // id always holds the id currently being looked up, so when a lookup fails and run is
            // left, the exception names that view.
            var id = R.id.ikl_law_name
            run {
                val iklLawName = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
                id = R.id.ikl_law_progress_parent
                // This view is required to exist but is not kept in the binding.
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
                id = R.id.ikl_law_room
                val iklLawRoom = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.ikl_law_state
                val iklLawState = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.ikl_law_temporary
                val iklLawTemporary = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.ikl_lp_last_parent
                val iklLpLastParent = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
                id = R.id.ikl_lp_last_progress
                val iklLpLastProgress = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
                id = R.id.ikl_lp_must_parent
                val iklLpMustParent = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
                id = R.id.ikl_lp_must_progress
                val iklLpMustProgress = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
                id = R.id.ikl_lp_need_parent
                val iklLpNeedParent = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
                id = R.id.ikl_lp_need_progress
                val iklLpNeedProgress = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
                id = R.id.ikl_lp_new_parent
                val iklLpNewParent = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
                id = R.id.ikl_lp_new_progress
                val iklLpNewProgress = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
                // A non-local return out of the inline run block; reaching the code after run
                // means a lookup failed.
                return KnowledgeLawItemBinding(
                    view as LinearLayout, iklLawName, iklLawRoom, iklLawState, iklLawTemporary,
                    iklLpLastParent, iklLpLastProgress, iklLpMustParent, iklLpMustProgress,
                    iklLpNeedParent, iklLpNeedProgress, iklLpNewParent, iklLpNewProgress
                )
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        override fun onBindViewHolder(holder: BaseViewHolder<KnowledgeLawItemBinding>, position: Int) {
            // The data must hold KnowledgeLawBean items; any other type throws ClassCastException
            // here.
            val item = data[position] as KnowledgeLawBean
            val binding = holder.binding
            ImageLoader.load(requireContext(), LawIconUtil.getLawIcon(item.lawId), binding.iklLawName)
            // The badge shows only when the stored trial laws contain this lawId.
            binding.iklLawTemporary.visibility = if (UserStore.getTrialLaw(requireContext()).contains(item.lawId)) View.VISIBLE else View.GONE
            val selected = item.selected
            // Only "0" (not studying) and "1" (studying) are styled; any other value leaves the
            // state view as it was.
            when {
                selected == "0" -> {
                    binding.iklLawState.text = "学习"
                    binding.iklLawState.setBackgroundResource(R.drawable.bg_f5f5f5_radio_25)
                    binding.iklLawState.setTextColor(Color.parseColor("#666666"))
                }
                selected == "1" -> {
                    binding.iklLawState.text = "学习中"
                    binding.iklLawState.setBackgroundResource(R.drawable.store_f87c7c_radio_25)
                    binding.iklLawState.setTextColor(Color.parseColor("#f87c7c"))
                }
            }
            // A null level hides its row with INVISIBLE, which keeps its space so all cells keep
            // the same height. Values are truncated by toInt, so 57.9 shows as 57.
            val p0 = item.percentLevel0
            if (p0 == null) {
                binding.iklLpNewParent.visibility = View.INVISIBLE
            } else {
                binding.iklLpNewParent.visibility = View.VISIBLE
                binding.iklLpNewProgress.progress = (p0 ?: 0.0).toInt()
            }
            val p1 = item.percentLevel1
            if (p1 == null) {
                binding.iklLpMustParent.visibility = View.INVISIBLE
            } else {
                binding.iklLpMustParent.visibility = View.VISIBLE
                binding.iklLpMustProgress.progress = (p1 ?: 0.0).toInt()
            }
            val p2 = item.percentLevel2
            if (p2 == null) {
                binding.iklLpNeedParent.visibility = View.INVISIBLE
            } else {
                binding.iklLpNeedParent.visibility = View.VISIBLE
                binding.iklLpNeedProgress.progress = (p2 ?: 0.0).toInt()
            }
            val p3 = item.percentLevel3
            if (p3 == null) {
                binding.iklLpLastParent.visibility = View.INVISIBLE
            } else {
                binding.iklLpLastParent.visibility = View.VISIBLE
                binding.iklLpLastProgress.progress = (p3 ?: 0.0).toInt()
            }
        }

        /**
         * The whole card and the room label get separate listeners; the trailing 1 is passed to
         * ItemClickListener unchanged.
         */
        override fun bindListeners(binding: KnowledgeLawItemBinding, holder: BaseViewHolder<KnowledgeLawItemBinding>) {
            binding.root.setOnClickListener(KnowledgeLawClickListener(this, holder, this@KnowledgeLawFragment))
            binding.iklLawRoom.setOnClickListener(ItemClickListener(this, holder, this@KnowledgeLawFragment, 1))
        }
    }

    /**
     * Single-column row adapter used inside KnowledgeLawActivity; it shows the name as text
     * instead of an icon.
     */
    inner class OldKnowledgeLawAdapter : BaseRecyclerAdapter<KnowledgeLawOldItemBinding>() {

        /**
         * Same lookup pattern as the grid adapter; the three level parents for must, need and last
         * are checked but not kept.
         */
        override fun onCreateViewHolder(parent: ViewGroup): KnowledgeLawOldItemBinding {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_knowledge_law_old, parent, false)
            var id = R.id.ikl_img
            run {
                val iklImg = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.ikl_law_name
                val iklLawName = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.ikl_law_progress_parent
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
                id = R.id.ikl_law_room
                val iklLawRoom = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.ikl_law_state
                val iklLawState = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.ikl_law_temporary
                val iklLawTemporary = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.ikl_lp_last_parent
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
                id = R.id.ikl_lp_last_progress
                val iklLpLastProgress = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
                id = R.id.ikl_lp_must_parent
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
                id = R.id.ikl_lp_must_progress
                val iklLpMustProgress = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
                id = R.id.ikl_lp_need_parent
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
                id = R.id.ikl_lp_need_progress
                val iklLpNeedProgress = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
                id = R.id.ikl_lp_new_parent
                val iklLpNewParent = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
                id = R.id.ikl_lp_new_progress
                val iklLpNewProgress = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
                // Here the root must be a ConstraintLayout, unlike the grid cell's LinearLayout.
                return KnowledgeLawOldItemBinding(
                    view as ConstraintLayout, iklImg, iklLawName, iklLawRoom, iklLawState, iklLawTemporary,
                    iklLpLastProgress, iklLpMustProgress, iklLpNeedProgress, iklLpNewParent, iklLpNewProgress
                )
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        override fun onBindViewHolder(holder: BaseViewHolder<KnowledgeLawOldItemBinding>, position: Int) {
            val item = data[position] as KnowledgeLawBean
            val binding = holder.binding
            // The law name fills both the image label and the name label.
            binding.iklImg.text = item.lawName
            binding.iklLawName.text = item.lawName
            if (UserStore.getTrialLaw(requireContext()).contains(item.lawId)) {
                binding.iklLawTemporary.visibility = View.VISIBLE
            } else {
                binding.iklLawTemporary.visibility = View.GONE
            }
            val selected = item.selected
            when {
                // Not-studying rows use the blue style here, where the grid uses grey.
                selected == "0" -> {
                    binding.iklLawState.text = "学习"
                    binding.iklLawState.setBackgroundResource(R.drawable.store_217ff3_radio_25)
                    binding.iklLawState.setTextColor(Color.parseColor("#217ff3"))
                }
                selected == "1" -> {
                    binding.iklLawState.text = "学习中"
                    binding.iklLawState.setBackgroundResource(R.drawable.store_f87c7c_radio_25)
                    binding.iklLawState.setTextColor(Color.parseColor("#f87c7c"))
                }
            }
            val p0 = item.percentLevel0
            if (p0 == null) {
                // A null level 0 collapses the row with GONE, so rows in this list can differ in
                // height.
                binding.iklLpNewParent.visibility = View.GONE
            } else {
                binding.iklLpNewParent.visibility = View.VISIBLE
                binding.iklLpNewProgress.progress = (p0 ?: 0.0).toInt()
            }
            // Levels 1 to 3 are always shown, and null counts as 0 progress.
            binding.iklLpMustProgress.progress = (item.percentLevel1 ?: 0.0).toInt()
            binding.iklLpNeedProgress.progress = (item.percentLevel2 ?: 0.0).toInt()
            binding.iklLpLastProgress.progress = (item.percentLevel3 ?: 0.0).toInt()
        }

        override fun bindListeners(binding: KnowledgeLawOldItemBinding, holder: BaseViewHolder<KnowledgeLawOldItemBinding>) {
            // In this layout the state label and the room label take the clicks, and the root does
            // not; 2 and 3 are passed to the listeners unchanged.
            binding.iklLawState.setOnClickListener(TemplateShareClickListener(this, holder, this@KnowledgeLawFragment, 2))
            binding.iklLawRoom.setOnClickListener(ArticleLikeClickListener(this, holder, this@KnowledgeLawFragment, 3))
        }
    }

    /**
     * Splits `spacing` by adapter position parity. Even positions (left column) get a right inset
     * and odd positions a left one, which makes one full gap between the two columns. In the
     * single-column list no side insets are applied.
     */
    class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        /**
         * Every item gets a top inset, the first row included. Side insets depend only on the
         * adapter position, so with spacing 36 position 4 gets right 18 and position 5 gets left
         * 18.
         */
        override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
            outRect.top = spacing
            if (parent.layoutManager is GridLayoutManager && position % 2 == 0) {
                outRect.right = spacing / 2
            }
            if (parent.layoutManager is GridLayoutManager && position % 2 == 1) {
                outRect.left = spacing / 2
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun openClassList(fragment: KnowledgeLawFragment, item: KnowledgeLawBean) {
            val lawId = item.lawId
            if (lawId.isNullOrEmpty()) {
                fragment.showToast("暂时无法使用课堂")
            } else {
                val bundle = Bundle()
                bundle.putString("lawId", lawId)
                fragment.launchActivity(ClassListActivity::class.java, bundle)
            }
        }

        @JvmStatic
        fun onLawClicked(fragment: KnowledgeLawFragment, item: KnowledgeLawBean) {
            // The points screen opens when a stored permission state exists for the law or the law
            // is already being studied ("1"); in every other case the law is requested through
            // StorageHelper.
            if (UserStore.getPermissionState(fragment.requireContext(), item.lawId).isNotEmpty() || item.selected == "1") {
                fragment.launchActivity(KnowledgePointsActivity::class.java, KnowledgePointsActivity.createArgs(item.lawId))
            } else {
                StorageHelper.requestLaw(fragment.requireContext(), item.lawId)
            }
        }
    }
}
