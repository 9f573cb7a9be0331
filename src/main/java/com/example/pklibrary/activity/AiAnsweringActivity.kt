package com.example.pklibrary.activity

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.binding.RootOnlyBinding
import base.BaseViewModel
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.fragment.AiAnsweringFragment

/**
 * "知道" on its own page: the AI answers for the extra "keyword" (AiAnsweringFragment), under the
 * extra "title".
 */
class AiAnsweringActivity : BaseActivity<RootOnlyBinding, BaseViewModel>() {

    /** The answers are the fragment's; this page has no view model. */
    override fun getViewModelClass(): Class<BaseViewModel>? = null

    override fun createViewBinding(): RootOnlyBinding {
        val view = layoutInflater.inflate(R.layout.activity_ai_answering, null, false)
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.aia_fl) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.aia_fl))
        }
        return RootOnlyBinding(view as LinearLayout)
    }

    override fun initData() {
        if (supportFragmentManager.findFragmentById(R.id.aia_fl) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.aia_fl, AiAnsweringFragment.newInstance(intent.getStringExtra("keyword")))
                .commit()
        }
    }
}
