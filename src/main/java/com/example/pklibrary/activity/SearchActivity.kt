/*
 * Runs a forum search in a ForumPagerFragment created for "typeSearch". initData places the
 * fragment into the as_srl container. The editor listener then feeds the typed keyword into that
 * same lazily created instance and asks it to reload from the first page.
 */
package com.example.pklibrary.activity

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.commit
import app.binding.ConstraintInputBinding
import app.listeners.ActionClickListener
import app.viewmodel.BlankViewModel2
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.fragment.ForumPagerFragment

class SearchActivity : BaseActivity<ConstraintInputBinding, BlankViewModel2>() {

    /**
     * Because this is lazy, the fragment committed in initData and the one the search listener
     * changes are the same object.
     */
    private val fragment by lazy {
        ForumPagerFragment.newInstance("typeSearch")
    }

    override fun createViewBinding(): ConstraintInputBinding =
        ConstraintInputBinding.inflate(layoutInflater)

    override fun initData() {
        supportFragmentManager.commit {
            replace(
                R.id.as_srl,
                fragment
            )
        }
    }

    override fun getViewModelClass(): Class<BlankViewModel2> =
        BlankViewModel2::class.java

    override fun initModel() {
    }

    override fun initListener() {
        // The keyboard's search action triggers the query, while the title text gets a separate
        // action listener.
        binding!!.editText.setOnEditorActionListener(SearchEditorListener())
        binding!!.titleText.setOnClickListener(
            ActionClickListener(this, 7)
        )
    }

    /**
     * 搜索框软键盘搜索动作处理器，负责触发论坛搜索。
     */
    private inner class SearchEditorListener : TextView.OnEditorActionListener {
        override fun onEditorAction(
            v: TextView?,
            actionId: Int,
            event: KeyEvent?
        ): Boolean {
            // Returning false for other actions leaves them to the default editor handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false

            val content = v?.text?.toString()
            // Only null or empty text is rejected, so input made only of spaces is still sent as a
            // keyword.
            if (content.isNullOrEmpty()) {
                showToast("请输入内容")
            } else {
                // 更新论坛关键字并刷新列表，实现搜索效果。
                fragment.keyword = content.toString()
                // A new keyword starts again from its first page, as a refresh does.
                fragment.isRefreshing = true
                fragment.page = 0
                fragment.loadData()
            }
            // Returning true consumes the search action, whether or not a query ran.
            return true
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
