/*
 * Hosts a single KnowledgeLawFragment in the akl_fl container under the title "法别". The view model
 * class is supplied, but this activity sets no listeners or views of its own and does nothing with
 * errors.
 */
package com.example.pklibrary.activity

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.binding.RootOnlyBinding
import app.viewmodel.KnowledgeLawViewModel
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.fragment.KnowledgeLawFragment

class KnowledgeLawActivity : BaseActivity<RootOnlyBinding, KnowledgeLawViewModel>() {

    private var lawFragment: KnowledgeLawFragment? = null

    override fun getViewModelClass(): Class<KnowledgeLawViewModel> {
        return KnowledgeLawViewModel::class.java
    }

    /**
     * The FrameLayout is only checked for existence. RootOnlyBinding receives just the root, and
     * the fragment is later placed into the container by its id.
     */
    override fun createViewBinding(): RootOnlyBinding {
        val view = layoutInflater.inflate(R.layout.activity_knowledge_law, null, false)
        val id = R.id.akl_fl
        if (ViewBindings.findChildViewById<FrameLayout>(view, id) == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return RootOnlyBinding(view as LinearLayout)
    }

    override fun initListener() {
    }

    override fun initView() {
    }

    override fun initData() {
        setTitleText("法别")
        // If initData runs again, the earlier fragment is removed first, so the container holds
        // one fragment. The removal and the add are two separate commits.
        if (lawFragment != null){
            supportFragmentManager.beginTransaction().remove(lawFragment!!).commit()
        }
        lawFragment = KnowledgeLawFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.akl_fl,lawFragment!!)
            .commit()
    }

    /**
     * Nothing is done with the error here, and the base handling is not called.
     */
    override fun handleError(bean: BaseErrorBean) {
    }
}
