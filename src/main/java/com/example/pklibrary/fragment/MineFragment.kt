/*
 * Drives the user's "mine" screen, which shows the nickname, membership expiry, study mode, app
 * version, a tip sentence and a one-time guide dialog. initView sends requests through the view
 * model's DeviceReporter, and initData observes the view model's LiveData and writes each result
 * into FragmentMineBinding. onResume refreshes the header on every return and either publishes
 * cached user info or, when not logged in, posts a PageSwitchRunnable to the host HomeActivity.
 * The public fields sentence, studyMode and passRate let other classes that receive this fragment
 * read and set them, and the mode observer reads studyMode and passRate when it fires.
 */
package com.example.pklibrary.fragment

import android.app.Application
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.pk.ui.MultiClickListener as GuideImageClickListener
import com.example.pklibrary.PkApplication
import com.example.pklibrary.R
import com.example.pklibrary.activity.HomeActivity
import com.example.pklibrary.base.BaseFragment
import com.example.pklibrary.bean.GuideBean
import com.example.pklibrary.bean.SentenceBean
import com.example.pklibrary.bean.UserInfoBean
import app.binding.RadioPagerBinding
import app.binding.DialogGuideBinding
import app.binding.FragmentMineBinding
import model.DeviceReporter
import app.ui.listeners.ActionClickListener as ChangeModeClickListener
import app.ui.listeners.FragmentNavClickListener as ChangeTemplateClickListener
import app.ui.listeners.FragmentClickListener as CjwtClickListener
import app.ui.listeners.HomeMineClickListener as ContactUsClickListener
import app.ui.listeners.HomeMineLiveObserver
import app.ui.listeners.HomeMineObserver
import app.ui.listeners.MediaHomeMineObserver
import app.ui.listeners.CollectionClickListener as ScbClickListener
import app.ui.listeners.ShopStatisticsClickListener as StudyStatisticsClickListener
import app.ui.listeners.SwitchedObserver
import app.ui.listeners.MenuClickListener as SysMsgClickListener
import app.ui.listeners.TabObserver
import app.ui.listeners.TypewriterTask
import app.ui.listeners.SettingsClickListener as UserMsgClickListener
import app.listeners.OperationClickListener as ContactHdfcClickListener
import app.listeners.MixedClickListener as CtbClickListener
import app.listeners.NavigationClickListener as DialogCloseClickListener
import app.listeners.ActionClickListener3 as JhClickListener
import listeners.LogoutClickListener
import app.listeners.ActionClickListener4 as OrderClickListener
import app.listeners.PageSwitchRunnable
import app.listeners.ClickHandler2 as RadarChartClickListener
import app.listeners.ButtonClickListener2 as StudyScheduleClickListener
import app.listeners.NavClickListener2 as TipsChangeClickListener
import network.ApiRequest
import util.ImageLoader
import app.util.UserStore
import app.viewmodel.SettingViewModel

/**
 * The binding is declared as a plain ViewBinding, so each access casts it to FragmentMineBinding,
 * which is what createViewBinding inflates.
 */
class MineFragment : BaseFragment<ViewBinding, SettingViewModel>() {

    //获取当前类对应的ViewModel的类型
    override fun getViewModelClass(): Class<SettingViewModel>
        = SettingViewModel::class.java


    companion object {
        /**
         * Matches the initial value of sentenceIndex, meaning no sentence has been loaded yet.
         */
        const val DEFAULT_SENTENCE_INDEX = -1

        /**
         * Casts the base class's model to SettingViewModel and throws ClassCastException if it is
         * some other type.
         */
        @JvmStatic
        fun viewModelOf(fragment: MineFragment) = fragment.model as SettingViewModel
    }
    override fun isClassListFragment() = false

    /**
     * Text of the tip currently shown; the sentences observer sets it from the first list item.
     */
    @JvmField var sentence: String? = null
    /**
     * Stays -1 until a non-empty sentence list arrives, then becomes 0.
     */
    var sentenceIndex = -1
    /**
     * Calling .value on the lazy delegate creates the handler at once; being bound to the main
     * looper, anything it runs touches views on the UI thread.
     */
    val textHandler: Handler = lazy { Handler(Looper.getMainLooper()) }.value
    /**
     * Pass-rate percentages kept as strings, the same form as passRate and tgZql.
     */
    @JvmField var passRateOptions: List<String> = listOf("60", "70", "80", "90", "100")

    /**
     * The value "2" selects free mode ("自由模式"); any other value, including null, shows pass mode
     * with passRate, or 100 when passRate is null.
     */
    @JvmField var studyMode: String? = null
    @JvmField var passRate: String? = null

    override fun onDestroyView() {
        // Drops every pending task on textHandler so none runs against a view that is being
        // destroyed.
        textHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so a changed name shows up; an empty name leaves the current text
        // in place.
        if (!PkApplication.getUserName().isNullOrEmpty()) {
            (binding as FragmentMineBinding?)?.fmTemplate?.text = PkApplication.getUserName()
        }
        // With an expiry date the label reads "会员截止日期：" plus the date; otherwise it shows the
        // welcome text.
        if (!PkApplication.getExpireDate().isNullOrEmpty()) {
            (binding as FragmentMineBinding?)?.fmValidDate?.text = buildString {
                append("会员截止日期：")
                append(PkApplication.getExpireDate())
            }
        } else {
            (binding as FragmentMineBinding?)?.fmValidDate?.text = "欢迎来到法考秘籍"
        }
        val byPhone = PkApplication.isLogin()
        if (byPhone) {
            viewModelOf(this).also {
                // On success the cached info is set on mutableUserData; on failure an empty
                // UserInfoBean is set, so observers still get a value.
                val userInfo = UserStore.getUserInfo(it.getApplication<Application>())
                if (userInfo != null) {
                    it.mutableUserData.setValue(userInfo)
                } else {
                    //获取用户信息失败
                    println("获取个人信息失败")
                    it.mutableUserData.setValue(UserInfoBean())
                }
            }
        } else {
            // Not logged in: clears the loading state, then posts the page switch to the
            // activity's root view, so it runs after the current frame.
            resetLoadingState()
            val currentContext = context
            if (currentContext != null && currentContext is HomeActivity) {
                val homeActivity = currentContext as HomeActivity
                (homeActivity.binding as RadioPagerBinding?)?.root?.post(PageSwitchRunnable(homeActivity))
            }
        }
        // Read again here whatever the login state. Example: ztms "1" and tgZql "80" give
        // "通关模式(80%)"; with no cached info the label is "通关模式(100%)".
        val userInfo = UserStore.getUserInfo(requireContext())
        val currentStudyMode = if (userInfo?.ztms == "2") "自由模式" else "通关模式(${userInfo?.tgZql ?: 100}%)"
        (binding!! as FragmentMineBinding).fmMode.text = currentStudyMode

    }


    /**
     * attachToParent is false because the fragment framework adds the returned root to the
     * container itself.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentMineBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        val currentContext = context
        var version: String? = null
        if (currentContext != null) {
            // If the package lookup fails, version stays null and the version label is set to null
            // text.
            try {
                version = currentContext.packageManager.getPackageInfo(currentContext.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                println("################################################")
                e.printStackTrace()
                println("################################################")
            }
        }
        (binding!! as FragmentMineBinding).fmVisionCode.text = version
        viewModelOf(this).let {
            val d = it.baseModel as DeviceReporter
            // The result comes back under the tag "getSentence" as a list of SentenceBean and
            // reaches the sentences observer in initData.
            val sentenceRequest = ApiRequest.Builder()
            sentenceRequest.url("api/sys/pk/pkUser/anon/get/sentence")
            d.requestList("getSentence", sentenceRequest.build(), SentenceBean::class.java)
        }
        // The guide request is only considered while UserStore reports no permission state.
        if (UserStore.getPermissionState(requireContext(),"").isEmpty()){
            viewModelOf(this).let {
                val application = it.getApplication<Application>()
                val logined = UserStore.getPreference("KEY_LOGINED", "", application)
                // On the first run KEY_LOGINED is missing, so "0" is stored and needRequest is
                // "1", which requests the guide once. Later runs use the stored value, so the
                // request repeats only while that value reads "1".
                val needRequest = if (logined.isNullOrEmpty()) {
                    UserStore.putPreference("KEY_LOGINED", "0", application)
                    "1"
                } else {
                    logined
                }
                if (needRequest == "1") {
                    val guideModel = it.baseModel as DeviceReporter
                    val guideRequest = ApiRequest.Builder()
                    guideRequest.url("api/doufa/aiclass/homepage/anon/my/guide")
                    guideModel.requestObject("getGuideData", guideRequest.build(), GuideBean::class.java)
                }
            }
        }
    }

    /**
     * Each listener receives this fragment, and most also take an integer whose meaning belongs to
     * that listener class.
     */
    override fun initListener() {
        // 功能列表
        (binding!! as FragmentMineBinding).fmUserMsg.setOnClickListener(UserMsgClickListener(this))
        (binding!! as FragmentMineBinding).fmChangeTemplate.setOnClickListener(ChangeTemplateClickListener(this, 4))
        (binding!! as FragmentMineBinding).fmStudySchedule.setOnClickListener(StudyScheduleClickListener(this, 4))
        (binding!! as FragmentMineBinding).fmStudyStatistics.setOnClickListener(StudyStatisticsClickListener(this, 1))
        (binding!! as FragmentMineBinding).fmOrder.setOnClickListener(OrderClickListener(this, 7))
        (binding!! as FragmentMineBinding).fmContactUs.setOnClickListener(ContactUsClickListener(this, 1))
        (binding!! as FragmentMineBinding).fmLogout.setOnClickListener(LogoutClickListener(this, 6))
        (binding!! as FragmentMineBinding).fmTipsChange.setOnClickListener(TipsChangeClickListener(this, 9))
        (binding!! as FragmentMineBinding).fmContactHdfc.setOnClickListener(ContactHdfcClickListener(this, 6))
        (binding!! as FragmentMineBinding).fmCtb.setOnClickListener(CtbClickListener(this, 3))
        (binding!! as FragmentMineBinding).fmScb.setOnClickListener(ScbClickListener(this))
        (binding!! as FragmentMineBinding).fmToRadarChart.setOnClickListener(RadarChartClickListener(this, 6))
        (binding!! as FragmentMineBinding).fmChangeMode.setOnClickListener(ChangeModeClickListener(this, 1))
        (binding!! as FragmentMineBinding).fmJh.setOnClickListener(JhClickListener(this, 6))
        (binding!! as FragmentMineBinding).fmCjwt.setOnClickListener(CjwtClickListener(this, 2))
        (binding!! as FragmentMineBinding).fmSysMsg.setOnClickListener(SysMsgClickListener(this, 3))
    }


    /**
     * Every observer is bound to viewLifecycleOwner, so callbacks stop when the view is destroyed
     * and binding!! is not reached after onDestroyView.
     */
    override fun initData() {
        viewModelOf(this).run {
            // A null ncName shows as an empty name; the avatar is loaded from loadImage into
            // fmUserHead.
            userData.observe(viewLifecycleOwner,HomeMineObserver({ userInfo: UserInfoBean ->
                (binding!! as FragmentMineBinding).fmName.text = userInfo.ncName ?: ""
                ImageLoader.loadImage(requireContext(),userInfo.loadImage,(binding!! as FragmentMineBinding).fmUserHead)
            },1))
            // The Boolean value is ignored: any logout result clears loading and posts the same
            // page switch as onResume does for a logged-out user.
            logoutResult.observe(viewLifecycleOwner,HomeMineLiveObserver({ _: Boolean? ->
                resetLoadingState()
                //退出登录
                val currentContext = context
                if (currentContext != null && currentContext is HomeActivity) {
                    val homeActivity = currentContext as HomeActivity
                    (homeActivity.binding as RadioPagerBinding?)?.root?.post(PageSwitchRunnable(homeActivity))
                }
            },1))
            // Only the first sentence is shown; a null or empty list clears the loading state but
            // leaves the index, text and tip unchanged.
            sentences.observe(viewLifecycleOwner,MediaHomeMineObserver({ list: ArrayList<SentenceBean>? ->
                resetLoadingState()
                if (!list.isNullOrEmpty()){
                    sentenceIndex=0
                    sentence=list[0].content ?: ""
                    (binding as FragmentMineBinding?)!!.fmTips.text=sentence ?: ""
                }
            }, 2))
            // The new mode is taken from the fragment's studyMode and passRate fields, not from
            // the emitted String, so they must be set before the change request. The same values
            // are then written into the cached UserInfo so onResume shows them.
            mode.observe(viewLifecycleOwner,SwitchedObserver({ _: String? ->
                resetLoadingState()
                (binding as FragmentMineBinding?)!!.fmMode.text = if (studyMode == "2") "自由模式" else "通关模式(${passRate ?: 100}%)"
                showToast("修改成功")
                UserStore.getUserInfo(requireContext()).also { info ->
                    info?.ztms = studyMode ?: ""
                    info?.tgZql = passRate ?: "100"
                    UserStore.saveUserInfo(requireContext(), info)
                }

            },3))
            // A null GuideBean returns without showing anything.
            guide.observe(viewLifecycleOwner,TabObserver({ guideBean: GuideBean? ->
                guideBean?:return@TabObserver
                val mContext = requireContext()
                val dialog = Dialog(mContext, R.style.DialogStyle)
                // The dialog cannot be cancelled by back or by an outside touch, so it closes
                // through the close button's listener, which receives the dialog.
                dialog.setCancelable(false)
                val dialogBind = DialogGuideBinding.inflate(LayoutInflater.from(mContext), null, false)
                dialog.setContentView(dialogBind.root)
                ImageLoader.load(mContext,guideBean.imgUrl,dialogBind.dgIv)
                dialogBind.dgIv.setOnClickListener(GuideImageClickListener(guideBean, mContext, 2))
                dialogBind.dgClose.setOnClickListener(DialogCloseClickListener(dialog, 4))
                val window = dialog.window!!
                window.setGravity(Gravity.CENTER)
                window.setWindowAnimations(R.style.dialogAnim)
                dialog.show()
            },2))
        }

    }

    /**
     * 在提示语句控件上显示文本
     */
    inner class SentenceUpdater(val text: String) :
            Runnable {
        /**
         * Public counter starting at 0, exposed so classes given this updater can read and advance
         * it.
         */
        @JvmField var index = 0

        /**
         * When the binding exists and text is non-empty, posts a TypewriterTask to fmTips with the
         * view, the fragment and this updater; otherwise the labelled return exits without
         * posting.
         */
        override fun run() {
            (binding as FragmentMineBinding?)?.fmTips?.run retry@{
                if (this@SentenceUpdater.text.isEmpty()) return@retry
                post(TypewriterTask(this, this@MineFragment, this@SentenceUpdater))
            }
        }
    }
}
