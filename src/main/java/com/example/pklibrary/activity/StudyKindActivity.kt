/*
 * Shows a learning menu for one knowledge item passed in by intent. It shows or hides menu entries
 * from server settings, and opens a handout, a video, a web page or a WeChat mini program from
 * view-model results. handleIntent stores the item before initData uses its zhishiId to request
 * the handout data, and onResume asks for the menu list again each time the screen comes back.
 * Observers in initModel handle three LiveData streams: learnList sets menu visibility, dy picks a
 * web page or a mini program, and pdfHandout hides missing modules on its first result and
 * navigates on later ones. Each observer first clears the loading state that initData shows.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.viewbinding.ViewBinding
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.HomeBean
import com.example.pklibrary.bean.LearnListBean
import app.binding.ActivityStudyKindBinding
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.listeners.ActionClickListener
import app.listeners.ActionClickListener4
import app.listeners.ButtonClickListener2
import app.listeners.ClickListenerAdapter
import app.listeners.ClickListenerF
import app.listeners.NavigationClickListener
import app.listeners.NavigationClickListener3
import network.ApiRequest
import app.util.ToastUtils
import app.viewmodel.LearnViewModel

/**
 * 自我学习
 *
 */
class StudyKindActivity : BaseActivity<ViewBinding, LearnViewModel>() {

    override fun getViewModelClass() = LearnViewModel::class.java

    /**
     * Filled from the "jsonData" extra. initData and the handout and video branches dereference it
     * with !!, so a missing extra throws there.
     */
    @JvmField var currentLearn: HomeBean.CurrentLearn? = null

    /**
     * Decides what a later pdfHandout result opens: 4 opens the handout PDF, 3 opens the video,
     * and any other value, including DEFAULT_FLAG 0, does nothing. Nothing in this class assigns
     * it.
     */
    @JvmField var learnType = DEFAULT_FLAG

    /**
     * Lets the first pdfHandout result, the one asked for in initData, only trim the menu, so no
     * page opens on its own when the screen starts.
     */
    private var firstLoad = true

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        currentLearn = intent.getSerializableExtra("jsonData") as HomeBean.CurrentLearn?
    }

    override fun initModel() {
        (model as LearnViewModel).learnList.observe(this) {
            resetLoadingState()
            // Codes not listed map to null and are skipped, and askMenu1 and askMenu2 are never
            // changed here. For example, {code "video", value "hide"} hides askMenu3.
            it?.forEach { learnItem ->
                val viewBinding = binding as ActivityStudyKindBinding?
                val menuView = when (learnItem?.code) {
                    "mentoring" -> viewBinding?.askMenu6
                    "know" -> viewBinding?.askMenu5
                    "baidu" -> viewBinding?.askMenu7
                    "video" -> viewBinding?.askMenu3
                    "handout" -> viewBinding?.askMenu4
                    else -> null
                }
                // Only the exact value "show" makes the entry visible. Any other value, null
                // included, removes it from the layout.
                menuView?.visibility = if (learnItem?.value == "show") View.VISIBLE else View.GONE
            }
        }

        (model as LearnViewModel).dy.observe(this) {

            resetLoadingState()
            val param = it.param
            // A null or empty param means the result is a plain link for a web page. Otherwise
            // param is the mini program user name and detailsLink is the path inside it.
            if (param.isNullOrEmpty()) {
                openWebPage(it.detailsLink, true)
            } else {
                it.detailsLink
                it.param
                // 打开微信小程序
                val userName = it.param
                val path = it.detailsLink
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.show(this, "参数异常")
                } else {
                    val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = userName
                    // The path is set only when present. With an empty link, the request carries
                    // only the user name.
                    if (!TextUtils.isEmpty(path)) {
                        req.path = path
                    }
                    req.miniprogramType = 0
                    api.sendReq(req)
                }
            }

        }
        (model as LearnViewModel).pdfHandout.observe(this) {
            resetLoadingState()
            if (firstLoad) {
                firstLoad = false
                //首次加载时，如果文档和视频不存在，则屏蔽相应模块
                if (it.handoutPdf.isNullOrEmpty()) {
                    (binding as ActivityStudyKindBinding?)?.askMenu4?.visibility = View.GONE
                }
                // Checked separately from the handout, so either entry can disappear on its own.
                if (it.sjVideo.isNullOrEmpty()) {
                    (binding as ActivityStudyKindBinding?)?.askMenu3?.visibility = View.GONE
                }
            } else {
                // Later results open the resource chosen by learnType. If that resource turns out
                // to be empty, its menu entry is hidden instead of navigating.
                when (learnType) {
                    4 -> {
                        if (it.handoutPdf.isNullOrEmpty()) {
                            (binding as ActivityStudyKindBinding?)?.askMenu4?.visibility = View.GONE
                        } else {
                            val bundle = PdfActivity.createBundle(
                                it.handoutPdf!!, "讲义", currentLearn!!.zhishiId
                            )
                            navigateTo(PdfActivity::class.java, bundle)
                        }
                    }
                    3 -> {
                        if (it.sjVideo.isNullOrEmpty()) {
                            (binding as ActivityStudyKindBinding?)?.askMenu3?.visibility = View.GONE
                        } else {
                            val url = it.sjVideo!!
                            // begin is read with !!, so a result that has a video but a null begin
                            // throws here.
                            val time = it.begin!!
                            val zhishiId = currentLearn!!.zhishiId
                            val zhishiName = currentLearn!!.zhishiName
                            // Keys read by VideoActivity: the video url, the start time, and the
                            // knowledge item's id and name.
                            val bundle = Bundle()
                            bundle.putString("url", url)
                            bundle.putString("time", time)
                            bundle.putString("zhishiId", zhishiId)
                            bundle.putString("zhishiName", zhishiName)
                            navigateTo(VideoActivity::class.java, bundle)
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        setTitleText("学习")
        // The loading state shown here is cleared by whichever observer receives the next result.
        showLoading()
        (model as LearnViewModel).requestPdfHandout(currentLearn!!.zhishiId)
    }

    /**
     * Runs on the first start and on every return to this screen, so menu visibility follows the
     * latest server list.
     */
    override fun onResume() {
        (model as LearnViewModel).repository.requestList("getLearnList", ApiRequest.ApiRequestBuilder().apply {
            path("api/doufa/userTemplate/learnList")
        }.build(), LearnListBean::class.java)
        super.onResume()
    }

    override fun createViewBinding(): ViewBinding {
        return ActivityStudyKindBinding.inflate(layoutInflater)
    }

    override fun initListener() {
        (binding!! as ActivityStudyKindBinding).apply {
            askMenu1.setOnClickListener(NavigationClickListener3(this@StudyKindActivity, 2))
            askMenu2.setOnClickListener(NavigationClickListener(this@StudyKindActivity, 2))
            askMenu3.setOnClickListener(ButtonClickListener2(this@StudyKindActivity, 2))
            askMenu4.setOnClickListener(ClickListenerAdapter(this@StudyKindActivity, 3))
            askMenu5.setOnClickListener(ActionClickListener4(this@StudyKindActivity, 5))
            askMenu6.setOnClickListener(ActionClickListener(this@StudyKindActivity, 8))
            askMenu7.setOnClickListener(ClickListenerF(this@StudyKindActivity, 5))

        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * Same value as DEFAULT_FLAG, 0.
         */
        const val DEFAULT_KIND = DEFAULT_FLAG
    }
}
