/*
 * Shows the user's laws as a list; each row's start button posts a DelayedActionTask with that
 * law's lawId. The heading's text and visibility come from the arguments that newInstance stores
 * and initArguments reads. Loading starts in onResume, but only for a logged-in user while the
 * adapter is still empty. The lawListData observer in initModel clears the loading state, then
 * either fills the adapter or shows a retry status.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.base.BaseRecyclerAdapter
import app.binding.ImageTextBinding
import app.binding.TitleListBinding
import app.ui.listeners.DelayedActionTask
import app.viewmodel.KnowledgeLawViewModel
import com.example.pklibrary.PkApplication
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseFragment
import com.example.pklibrary.bean.KnowledgeLawBean
import util.LawIconUtil

/**
 * HomeActivity's PK tab: the laws of the user's study list, each with "开始PK", which opens
 * FightingActivity for that law. newInstance(title, showTitle) sets the heading above the list.
 */
class SecondTabFragment : BaseFragment<TitleListBinding, KnowledgeLawViewModel>() {

    /**
     * Created with the fragment, so it outlives the view; its item count tells onResume whether a
     * load is still needed.
     */
    private val adapter = LawAdapter()

    override fun getViewModelClass(): Class<KnowledgeLawViewModel> = KnowledgeLawViewModel::class.java

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): TitleListBinding {
        val view = inflater.inflate(R.layout.fragment_second_tab, container, false)
        return TitleListBinding(view as LinearLayout, view.findViewById(R.id.fst_title), view.findViewById(R.id.fst_rv))
    }

    override fun initArguments(arguments: Bundle) {
        // Needs the binding that createViewBinding built first, since binding!! throws otherwise;
        // a missing flag hides the heading because getBoolean defaults to false.
        binding!!.title.text = arguments.getString(ARG_TITLE)
        binding!!.title.visibility = if (arguments.getBoolean(ARG_SHOW_TITLE)) View.VISIBLE else View.GONE
    }

    override fun initView() {
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter
    }

    override fun initModel() {
        model.lawListData.observe(viewLifecycleOwner) { laws ->
            resetLoadingState()
            if (laws.isNullOrEmpty()) {
                // A null or empty list leaves the adapter's items as they were and offers a retry
                // that reloads; if the adapter was empty it stays so, and the next onResume loads
                // again.
                showStatus("暂无数据，请稍候重试") {
                    showLoading()
                    model.loadKnowledgeLaws()
                }
            } else {
                adapter.setData(laws)
            }
        }
    }

    /** The list loads the first time the tab shows for a signed-in user (the tab asks for a login). */
    override fun onResume() {
        super.onResume()
        if (PkApplication.isLogin && adapter.itemCount == 0) {
            showLoading()
            model.loadKnowledgeLaws()
        }
    }

    /** Opens the PK of a law (DelayedActionTask with a bundle holding its lawId). */
    fun startPk(view: View, law: KnowledgeLawBean) {
        val bundle = Bundle()
        bundle.putString("lawId", law.lawId)
        view.post(DelayedActionTask(this, bundle, 1))
    }

    inner class LawAdapter : BaseRecyclerAdapter<ImageTextBinding>() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewBinding {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pk_law, parent, false)
            return ImageTextBinding(
                view as ConstraintLayout, view.findViewById(R.id.ipl_name), view.findViewById(R.id.ipl_icon),
                view.findViewById(R.id.ipl_start)
            )
        }

        override fun onBindViewHolder(holder: BaseViewHolder<ImageTextBinding>, position: Int) {
            // Each item is cast to KnowledgeLawBean; the row's icon comes from LawIconUtil by the
            // law's lawId.
            val law = items[position] as KnowledgeLawBean
            holder.binding.title.text = law.lawName
            holder.binding.icon.setImageResource(LawIconUtil.getLawIcon(law.lawId))
        }

        override fun bindListeners(binding: ImageTextBinding, holder: BaseViewHolder<ImageTextBinding>) {
            // The position is read when the button is tapped, not when the row is bound, so the
            // law matches the row even after the list changes.
            binding.subtitle.setOnClickListener { startPk(it, items[holder.adapterPosition] as KnowledgeLawBean) }
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_SHOW_TITLE = "showTitle"

        fun newInstance(title: String, showTitle: Boolean): SecondTabFragment {
            val fragment = SecondTabFragment()
            // These keys are read back in initArguments; for example, newInstance("PK", false)
            // sets the heading text to "PK" but hides it.
            fragment.arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putBoolean(ARG_SHOW_TITLE, showTitle)
            }
            return fragment
        }
    }
}
