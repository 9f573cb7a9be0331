package app.ui.listeners

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.binding.WebRefreshBinding
import app.viewmodel.StubViewModel
import com.example.pklibrary.R
import com.example.pklibrary.activity.JsWebViewActivity
import com.example.pklibrary.base.BaseFragment
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The page of JsWebViewActivity (layout fragment_js_web_view): a WebView under a pull-to-refresh
 * that reloads it. Links of other schemes go to the system (WebViewUrlClient); a tapped image opens
 * in the picture preview, a long press does not (WebViewTouchListener).
 */
class WebFragment : BaseFragment<WebRefreshBinding, StubViewModel>() {

    companion object {
        @JvmField
        val factory = Factory()
    }

    class Factory {
        fun newInstance(url: String, showToolBar: Boolean): WebFragment =
            WebFragment().apply { arguments = JsWebViewActivity.FACTORY.newArgs(url, showToolBar, null) }
    }

    /** Set once a press has lasted long enough to count as a long press. */
    @JvmField
    var isPressHandled = false

    @JvmField
    var hasMoved = false

    @JvmField
    val touchPoint = Point()

    /** The image shown by the preview. */
    @JvmField
    val mediaList = ArrayList<LocalMedia>()

    private var url: String? = null

    override fun getViewModelClass() = StubViewModel::class.java

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): WebRefreshBinding {
        val view = inflater.inflate(R.layout.fragment_js_web_view, container, false)
        return WebRefreshBinding(view as SmartRefreshLayout, view.findViewById(R.id.fjw_web))
    }

    override fun initArguments(arguments: android.os.Bundle) {
        url = arguments.getString(JsWebViewActivity.ArgsFactory.KEY_ARGS_URL)
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun initView() {
        val binding = binding!!
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this, 1))
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = WebViewUrlClient(this)
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) this@WebFragment.binding?.refreshLayout?.finishRefresh()
            }
        }
        binding.webView.setOnTouchListener(WebViewTouchListener(this))
        url?.let { binding.webView.loadUrl(it) }
    }

    fun getWebView(): WebView = binding!!.webView

    fun startIntent(intent: Intent) = startActivity(intent)
}
