/*
 * Hosts a web page in a fragment placed in the ajw_fl container, and shows the toolbar only on
 * request. Callers build the start extras with FACTORY.newArgs. handleIntent reads the url and the
 * toolbar flag, then initData creates the fragment and keeps it in webFragment. The back key first
 * steps back through the fragment's WebView history and closes the page only when that history is
 * empty; a 1023 result from a started activity also closes it. Its overrides are all final, so
 * subclasses cannot change this setup.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.RootOnlyBinding
import app.binding.WebRefreshBinding
import app.ui.listeners.WebFragment as HomeViewModel
import util.ToastTask
import app.util.ToastUtils
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.base.BaseFragment
import app.viewmodel.BlankViewModel as JsWebViewModel

/**
 * 页面:所有需要展示webView 都用这个展示
 * 功能:展示webView
 */
open class JsWebViewActivity : BaseActivity<ViewBinding, JsWebViewModel>() {

    var url: String? = null

    /**2.设置跳转过程传递过来的数据 [showToolBar]*/
    var showToolBar: Boolean = false
    /**
     * Kept so onKeyDown can reach the fragment's WebView; it stays null if initData returns early.
     */
    var webFragment: HomeViewModel? = null

    /**
     * 1. 页面初始化
     */
    final override fun initData() {
        toolbarBinding?.toolbar?.run {
            visibility = if (showToolBar) View.VISIBLE else View.GONE
        }

        // handleIntent substitutes a default only for a missing extra, so this branch is reached
        // when the url extra is present but empty.
        if (url.isNullOrEmpty()) {
            // The toast is shown directly on the main thread and posted to it otherwise; the
            // previous toast in ToastUtils.toast is cancelled first so messages do not stack.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ToastUtils.toast?.view
                ToastUtils.toast?.cancel()
                val toast = Toast.makeText(this, "数据错误，请重试", Toast.LENGTH_LONG)
                ToastUtils.toast = toast
                toast.show()
            } else {
                Handler(Looper.getMainLooper()).post(ToastTask(this, "数据错误，请重试", 1))
            }
            return
        }

        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        // url is non-empty here, so the !! cannot fail.
        val fragment = HomeViewModel.factory.newInstance(url!!, showToolBar)
        webFragment = fragment
        // The fragment goes into ajw_fl, the same view that createViewBinding requires to exist.
        transaction.add(R.id.ajw_fl, fragment, null)
        transaction.commit()
    }

    final override fun handleIntent(intent: Intent) {
        showToolBar = intent.getBooleanExtra(ArgsFactory.KEY_ARGS_2, false)
        url = intent.getStringExtra(ArgsFactory.KEY_ARGS_URL)
            ?: "http://pk.example/site/hd/resources/app/pk/pk_index.html"
    }

    /**
     * Only result code 1023 is handled; other results are ignored.
     */
    final override fun handleActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            1023 -> {
                finish()
            }
        }
    }

    final override fun getViewModelClass(): Class<JsWebViewModel> = JsWebViewModel::class.java

    final override fun initView() {
    }

    final override fun initListener() {
    }

    final override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_js_web_view, null, false)
        val id = R.id.ajw_fl
        if (ViewBindings.findChildViewById<FrameLayout>(view, id) == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return RootOnlyBinding(view as LinearLayout)
    }

    /**
     * 3.捕获返回键,网页可后退时先让网页后退
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val fragment: BaseFragment<*, *>? = webFragment
                if (fragment != null) {
                    // The fragment's binding must be a WebRefreshBinding for this cast to succeed.
                    val webFragmentBinding = fragment.binding!! as WebRefreshBinding
                    if (webFragmentBinding.webView.canGoBack()) {
                        webFragmentBinding.webView.goBack()
                        return true
                    }
                }
            }
        }
        // When there is no fragment or the page has no history, the default back handling runs.
        return super.onKeyDown(keyCode, event)
    }

    /**4.定义常量,方便使用
     * [FACTORY] 主要用来创建startActivity时 传递的数据
     */
    companion object {
        @JvmField
        val FACTORY = ArgsFactory()
    }

    /**5. 实现静态内部类
     *  用来传递数据信息
     **/
    class ArgsFactory {

        /**
         * Builds a Bundle keyed with the constants below; handleIntent reads back KEY_ARGS_URL and
         * KEY_ARGS_2.
         */
        fun newArgs(url: String, showToolbar: Boolean, title: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_ARGS_TITLE, title)
            bundle.putString(KEY_ARGS_URL, url)
            bundle.putBoolean(KEY_ARGS_2, showToolbar)
            return bundle
        }

        companion object {
            /** url: String;webView的地址 */
            const val KEY_ARGS_URL = "url"

            /** [KEY_ARGS_TITLE] title: String?;页面标题 */
            const val KEY_ARGS_TITLE = "title"

            /** [KEY_ARGS_2] 是否显示toolbar: Boolean */
            const val KEY_ARGS_2 = "showToolBar"
        }
    }

}
