/*
 * Drives the home screen: it builds its view binding by hand, hosts the law fragment and a news
 * list, and fills the banner, two countdown pages, progress text and tip text from the
 * HomeViewModel LiveData observed in initModel. Requests are fired from loadHomeData, onResume,
 * handleActivityResult and the year dialog callback, each under a tag, and the error observer
 * tells failures apart by that tag. State is shared through PkApplication globals (login,
 * template, expiry, exam dates), UserStore preferences and the companion flag sHasPendingTemplate.
 * initView, initListener and initModel all cast binding to BannerBinding, so they depend on
 * createViewBinding having returned one.
 */
package com.example.pklibrary.fragment

import app.ui.listeners.ActionClickListener
import app.ui.listeners.FragmentClickListener
import app.ui.listeners.FragmentNavClickListener
import app.ui.listeners.HomeBannerSetupTask
import app.ui.listeners.HomeMineClickListener
import app.ui.listeners.HomeMineLiveObserver
import app.ui.listeners.HomeMineObserver
import app.ui.listeners.MediaHomeMineObserver
import app.ui.listeners.MenuClickListener
import app.ui.listeners.ObserverDispatcher
import app.ui.listeners.OptionClickListener
import app.ui.listeners.SwitchedObserver
import app.ui.listeners.TabObserver
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.binding.BannerBinding
import app.binding.IconTextBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.example.pklibrary.PkApplication
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseFragment
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.CountDownInfo
import com.example.pklibrary.bean.HomeBean
import com.example.pklibrary.utils.DialogUtil
import com.example.pklibrary.weight.CountDownView2
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.youth.banner.loader.ImageLoaderInterface
import network.ApiRequest as HttpUtil
import app.listeners.ActionClickListener3
import app.listeners.ClickHandler2
import app.listeners.NavigationObserver
import okhttp3.FormBody
import okhttp3.Request
import com.youth.banner.transformer.DefaultTransformer
import util.CornerTransform
import util.DayUtil
import util.ImageLoader
import app.util.JsonResponseCallback
import util.LawIconUtil
import app.util.UserStore
import app.viewmodel.HomeViewModel

class HomeFragment : BaseFragment<ViewBinding, HomeViewModel>() {
    /**
     * Created on first access; initView adds it into the fh_fragment container through the child
     * fragment manager.
     */
    val lawFragment by lazy { KnowledgeLawFragment() }
    /**
     * Holds the carousel items of the last home response; each home update clears and refills it
     * before the banner setup task is posted.
     */
    @JvmField val carouselList = ArrayList<HomeBean.Carousel>()
    /**
     * Backs the news RecyclerView; its items are replaced wholesale whenever the news LiveData
     * delivers a non-empty list.
     */
    val adapter by lazy { CarouselAdapter() }

    companion object {
        /**
         * The two radio choices of the template-switch dialog; TemplateSelectCallback maps index 0
         * to flag "1" and any other answer to "2".
         */
        val templateOptions = arrayOf("不保留记录", "保留记录").asList()

        /**
         * Process-wide flag; onResume clears it and refetches tips only when the permission state
         * is non-empty, so a set flag stays set through resumes without a permission state.
         */
        @JvmField
        var sHasPendingTemplate = false
    }

    override fun getViewModelClass() = HomeViewModel::class.java

    /**
     * Inflates fragment_home and resolves each required child by ID; views that are only checked
     * and not kept must still exist, or this method throws.
     */
    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_home, parent, false)
        // id always holds the ID currently being looked up, so the exception below can name the
        // view that was missing.
        var id = R.id.fh_banner
        run bind@{
            // return@bind leaves only the run block, skipping the return below and falling through
            // to the throw.
            val banner = ViewBindings.findChildViewById<Banner>(view, id) ?: return@bind
            id = R.id.fh_count_day
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.fh_count_day_num
            val countDayNum = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.fh_count_day_tips
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.fh_count_section
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.fh_count_section_num
            val countSectionNum = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.fh_count_section_tips
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.fh_fragment
            ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.fh_home_tips
            val homeTips = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.fh_home_tips_bg
            val homeTipsBg = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.fh_middle_title
            val middleTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.fh_news_more
            val newsMore = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.fh_news_rv
            val newsRv = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind
            id = R.id.fh_news_tips
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.fh_section_directory
            val sectionDirectory = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.fh_section_law
            val sectionLaw = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.fh_section_name
            val sectionName = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.fh_section_notice
            val sectionNotice = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.fh_section_room
            val sectionRoom = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.fh_section_root
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.fh_section_study
            val sectionStudy = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.fh_tips
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.fh_top_title
            val topTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.fm_countdown
            val countdown = ViewBindings.findChildViewById<CountDownView2>(view, id) ?: return@bind
            // The layout root must be a LinearLayout, otherwise this cast throws
            // ClassCastException.
            return BannerBinding(view as LinearLayout, banner, countDayNum, countSectionNum, homeTips,
                    homeTipsBg, middleTitle, newsMore, newsRv, sectionDirectory, sectionLaw,
                    sectionName, sectionNotice, sectionRoom, sectionStudy, topTitle, countdown)
        }
        // Reached only when a lookup returned null; e.g. if fh_news_rv were absent, the message
        // names that resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun isClassListFragment() = false

    override fun initView() {
        val b = binding as BannerBinding
        // The news list has nested scrolling turned off, a vertical LinearLayoutManager, the
        // shared adapter and a 3-pixel bottom gap per item.
        b.recyclerView!!.isNestedScrollingEnabled = false
        b.recyclerView!!.layoutManager = LinearLayoutManager(context)
        b.recyclerView!!.adapter = adapter
        b.recyclerView!!.addItemDecoration(ItemSpaceDecoration())
        // Only a non-empty permission state shows the loading view and asks for tips; the tips
        // observer and the error observer both call resetLoadingState.
        val permissionState = UserStore.getPermissionState(requireContext(), "")
        if (permissionState.length > 0) {
            showLoading()
            (getModel() as HomeViewModel).fetchTipsIfNeeded()
        }
        // The same lazy lawFragment instance is added here, so this must run once per view.
        childFragmentManager.beginTransaction().run {
            add(R.id.fh_fragment, lawFragment, null)
            commit()
        }
        DialogUtil.showMasksDialog(requireContext(), 2)
    }

    override fun initListener() {
        val b = binding as BannerBinding
        // Each click listener receives this fragment and an int code; the binding fields are
        // nullable, and !! throws NullPointerException if one is absent.
        b.dateText!!.setOnClickListener(FragmentClickListener(this, 1))
        b.priceText!!.setOnClickListener(ClickHandler2(this, 5))
        b.statusText!!.setOnClickListener(MenuClickListener(this, 2))
        b.leftLayout!!.setOnClickListener(FragmentNavClickListener(this, 2))
        b.rightLayout!!.setOnClickListener(ActionClickListener3(this, 5))
        b.categoryText!!.setOnClickListener(ActionClickListener(this, 0))
    }

    override fun initModel() {
        val vm = getModel() as HomeViewModel
        // Errors of every tagged request arrive here; the loading view is cleared first whatever
        // the tag.
        vm.errorLiveData.observe(this, NavigationObserver(
          { baseError: BaseErrorBean ->
            resetLoadingState()
            // Only two tags are handled: a failed home load leaves a status view with
            // HomeMineClickListener attached, and any other tag is ignored after the reset.
            when (baseError.tag) {
              "getHomeData" -> {
                showStatus("点击重试", HomeMineClickListener(this, 0))
              }
              "getTips" -> {
                val requireContext = requireContext()
                // The day is recorded even when the tips request fails, just as the tips success
                // observer records it.
                UserStore.setLastShowDay(requireContext, DayUtil.today())
                // Code "-2" marks the course as expired globally, and msg is spliced into the tip
                // as the expiry date.
                if (baseError.code == "-2") {
                  PkApplication.isExpired = true
                  showTip("您购买的课程截止到" + baseError.msg + "过期，为了不影响您的学习，请尽快续费~")
                }
              }
            }
          }, 7
        ))

        // Applies one home response to the screen: header texts, template globals, product
        // preferences, carousel banner, countdown pages and study progress.
        vm.homeLiveData.observe(this, HomeMineObserver(
          { item: HomeBean? ->
            resetLoadingState()
            // A null response shows a status view without a click listener and stops; nothing else
            // on screen changes.
            if (item == null) {
              showStatus("请稍候再试", null)
              return@HomeMineObserver Unit
            }
            // Clears a status view left by an earlier failure, such as the retry view, now that
            // data arrived.
            if (stateManager!!.statusView != null) {
              resetLoadingState()
              hideStatus()
            }
            val b = binding as BannerBinding?
            b?.actionText?.text = item.topTitle
            b?.tagText?.text = item.middleTitle
            // With no template and a logged-in user, priceText asks for a template and the four
            // PkApplication fields keep their old values; otherwise all four are overwritten, even
            // with empty ones.
            if (item.currentTemplate.isEmpty() && PkApplication.isLogin) {
                b?.priceText?.text = "请选择模板，选择模板后才能生成对应的知识点练习~"
            } else {
                PkApplication.currentTemplate = item.currentTemplate
                PkApplication.currentTemplateId = item.currentTemplateId
                PkApplication.examDate = item.examDate
                PkApplication.validDate = item.validDate
            }

            val requireContext = requireContext()
            val trialLaw = item.trialLaw
            // Preference writes are synchronized on the UserStore object, as are the product
            // writes below.
            synchronized(UserStore) {
                UserStore.setPreference(
                    "userTrialLaw",
                    trialLaw,
                    requireContext
                )
            }
            // Rebuilt from scratch on every home update, so items never accumulate across reloads.
            carouselList.clear()
            carouselList.addAll(item.carouselList)
            val carouselTitleList = ArrayList<String>()
            // roleType "1" stores the item's roleId under KEY_PRODUCT_VIP and "2" under
            // KEY_PRODUCT_BIG_VIP; when several items share a type the last one wins, and other
            // types store nothing.
            for (it in carouselList) {
                val roleType = it.roleType
                if (roleType == "1") {
                    val context = requireContext()
                    val roleId = it.roleId
                    synchronized(UserStore) {
                        UserStore.setPreference(
                            "KEY_PRODUCT_VIP",
                            roleId,
                            context
                        )
                    }
                } else if (roleType == "2") {
                    val context = requireContext()
                    val roleId = it.roleId
                    synchronized(UserStore) {
                        UserStore.setPreference(
                            "KEY_PRODUCT_BIG_VIP",
                            roleId,
                            context
                        )
                    }
                }
                // Despite its name, carouselTitleList collects image URLs, one per carousel item
                // and in the same order.
                carouselTitleList.add(it.imgUrl)
            }
            // Banner setup is posted to the banner's message queue, so it runs after this observer
            // returns.
            b?.banner?.let { banner ->
                banner.post(HomeBannerSetupTask(this, carouselTitleList, banner))
            }
            // Two pages are prepared, each with a tip text and its day count as a string; e.g.
            // examDay 30 gives num "30".
            val arrayList = ArrayList<CountDownInfo>()
            val countDownInfo2 = CountDownInfo()
            countDownInfo2.tip = "客观倒计时"
            val trim =
                item.examDay.toString()
            countDownInfo2.num = trim
            arrayList.add(countDownInfo2)
            val countDownInfo3 = CountDownInfo()
            countDownInfo3.tip = "主观倒计时"
            countDownInfo3.num = item.zgExamDay.toString()
            arrayList.add(countDownInfo3)
            val countDownView = b?.countDownView
            if (countDownView != null) {
                val width: Int = countDownView.width
                val height = (binding as BannerBinding?)?.countDownView!!.height
                // A view that has not been laid out yet reports zero size; then no bitmaps are
                // made and the countdown view keeps its previous pages.
                if (width > 0 && height > 0) {
                    countDownView.run countDown@{
                        // infoList belongs to the countdown view and persists across home updates;
                        // it is the baseline for the change check.
                        if (infoList == null) {
                            infoList = ArrayList<CountDownInfo>()
                        }
                        // First fill: the new pages are taken as they are and rendered.
                        if (infoList.size == 0) {
                            infoList.addAll(arrayList)
                        } else {
                            // the pages are rebuilt only when a countdown value changed
                            var z = true
                            // A page counts as changed when its tip matches a new page but the num
                            // differs; e.g. old "30" against new "29" for the same tip clears z.
                            // Old tips with no match in the new list are not compared.
                            for (i in infoList.indices) {
                                val primaryInfo = infoList[i].tip
                                val secondaryInfo = infoList[i].num
                                for (i2 in arrayList.indices) {
                                    if (TextUtils.equals(primaryInfo, arrayList[i2].tip)) {
                                        if (!TextUtils.equals(secondaryInfo, arrayList[i2].num)) {
                                            z = false
                                        }
                                    }
                                }
                            }
                            // A change replaces the whole list; with no change the run block exits
                            // before any bitmap is built.
                            if (!z) {
                                infoList.clear()
                                infoList.addAll(arrayList)
                            } else {
                                return@countDown
                            }
                        }
                        // Each page is rendered off-screen into its own bitmap, and the bitmaps
                        // become the banner's images.
                        val arrayList2 = ArrayList<Bitmap>()
                        for (i3 in infoList.indices) {
                            val inflate =
                                LayoutInflater.from(mContext).inflate(R.layout.count_down_view_custom, null)
                            val tv_count_down_tip =
                                inflate.findViewById<TextView>(R.id.tv_count_down_tip)
                            val tv_count_down =
                                inflate.findViewById<TextView>(R.id.tv_count_down)
                            val tv_count_down_day =
                                inflate.findViewById<TextView>(R.id.tv_count_down_day)
                            // A tip containing 客观 gets a white background with dark grey text and
                            // the plain icon; every other tip gets a light grey background with
                            // blue text and the blue icon.
                            if (infoList.get(i3).tip.contains("客观")) {
                                inflate.setBackgroundColor(Color.WHITE)
                                tv_count_down_tip.setTextColor(Color.parseColor("#333333"))
                                tv_count_down_tip.setCompoundDrawablesWithIntrinsicBounds(
                                    resources.getDrawable(R.mipmap.recommend_count_down),
                                    null,
                                    null,
                                    null
                                )
                                tv_count_down_tip.setCompoundDrawablePadding(8)
                                tv_count_down.setTextColor(Color.parseColor("#333333"))
                                tv_count_down_day.setTextColor(Color.parseColor("#333333"))
                            } else {
                                inflate.setBackgroundColor(Color.parseColor("#f8f8f8"))
                                tv_count_down_tip.setTextColor(Color.parseColor("#213ff7"))
                                tv_count_down_tip.setCompoundDrawablesWithIntrinsicBounds(
                                    resources.getDrawable(R.mipmap.recommend_count_down_blue),
                                    null,
                                    null,
                                    null
                                )
                                tv_count_down_tip.setCompoundDrawablePadding(8)
                                tv_count_down.setTextColor(Color.parseColor("#213ff7"))
                                tv_count_down_day.setTextColor(Color.parseColor("#213ff7"))
                            }
                            tv_count_down_tip.text = infoList[i3].tip
                            tv_count_down.text = infoList[i3].num
                            // Measured with EXACTLY specs of the countdown view's own size, so
                            // each bitmap matches the on-screen area; e.g. a 1000x300 px view
                            // gives 1000x300 bitmaps.
                            inflate.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
                            inflate.layout(0, 0, inflate.measuredWidth, inflate.measuredHeight)
                            val createBitmap = Bitmap.createBitmap(
                                inflate.width,
                                inflate.height,
                                Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(createBitmap)
                            // The canvas is filled white before drawing, so transparent parts of
                            // the layout come out white.
                            canvas.drawColor(Color.WHITE)
                            inflate.draw(canvas)
                            arrayList2.add(createBitmap)
                        }
                        // Pages switch every 5000 ms and play automatically.
                        banner.setImages(arrayList2)
                        banner.setDelayTime(5000)
                        banner.isAutoPlay(true)
                        try {
                            // DefaultTransformer is created by reflection; if that throws, the
                            // banner keeps its default page change and setup continues.
                            val transformer: ViewPager.PageTransformer = DefaultTransformer::class.java.newInstance()
                            banner.setPageTransformer(true, transformer)
                        } catch (unused: Exception) {
                            // the page animation is optional
                        }
                        banner.setIndicatorGravity(BannerConfig.RIGHT)
                        // Inside run the receiver is the countdown view, so this is the countdown
                        // view, not the fragment.
                        banner.setOnBannerListener(this)
                        banner.start()
                    }
                }
            }

            // Progress texts: e.g. studyDay 12 gives "12天", and finishCount 5 with allCount 40
            // gives "5/40".
            b?.titleText?.text = "${item.studyDay}天"
            b?.subtitleText?.text = "${item.finishCount}/${item.allCount}"

            val currentLearn = item.currentLearn
            // The current lesson is shown as level name and knowledge name joined by a colon.
            b?.timeText?.text = currentLearn.levelName + ":" + currentLearn.zhishiName
            b?.coverImage?.let {
                // The cover icon comes from LawIconUtil for the current lesson's lawId.
                val icon = LawIconUtil.getLawIcon(currentLearn.lawId)
                ImageLoader.load(requireContext(), icon, it)
            }
          }
        , 0))

        // A tips reply goes through showTip, where null or empty text hides the tip views for
        // logged-in users, and the day is then recorded in UserStore.
        vm.tipsLiveData.observe(this, HomeMineLiveObserver({ item: String? ->
            resetLoadingState()
            showTip(item)

            requireContext().let {
                UserStore.setLastShowDay(it, DayUtil.today())
            }
        }, 0))

        vm.yearLiveData.observe(this, MediaHomeMineObserver({ item: String? ->
            resetLoadingState()
            if (item.isNullOrEmpty()) {
                // no exam year on record yet: let the user pick one
                DialogUtil.showYearListDialog(requireContext(), YearInputCallback(this))
            }
        }, 0))

        // Only a true value with a logged-in user shows the switch prompt; false or null does
        // nothing here. onResume shows the same prompt when the value is already true.
        vm.newTemplateChecked.observe(this, SwitchedObserver({ switched: Boolean? ->
            if (switched == true) {
                if (PkApplication.isLogin) {
                    showTip("已上线本年度最新知识点，为了不影响您的学习，请切换到最新知识点")
                }
            }
        }, 1))

        (getModel() as HomeViewModel).unlockCountLiveData.observe(this, TabObserver(this, 3))

        // A null or empty news list leaves the previous items on screen; otherwise the items are
        // replaced and the whole list is redrawn.
        vm.newsLiveData.observe(this, ObserverDispatcher({ list: List<HomeBean.Carousel>? ->
            if (!list.isNullOrEmpty()) {
                adapter.items.run {
                    clear()
                    addAll(list)
                    adapter.notifyDataSetChanged()
                }
            }
        }, 1))
    }

    /**
     * Sends the home request and the news list request through the view model's model under the
     * tags "getHomeData" and "getNews"; a getHomeData failure reaches the retry branch of the
     * error observer. Runs on every onResume and from refreshData.
     */
    fun loadHomeData() {
        val i = getModel() as HomeViewModel
        val model = i.model
        val learnType = UserStore.getUserZtms(i.getApplication<Application>())
        val builder = HttpUtil.Builder()
        builder.url("api/doufa/aiclass/homepage/anon/get")
        builder.add("appType", "ANDROID")
        // The data field is JSON built by concatenation; e.g. learnType 1 gives {"learnType":"1"}.
        builder.add("data", "{\"learnType\":\"" + learnType + "\"}")
        model.requestObject("getHomeData", builder.build(), HomeBean::class.java)
        val newsModel = (getModel() as HomeViewModel).model
        val newsBuilder = HttpUtil.Builder()
        newsBuilder.url("api/sys/article/anon/homePage")
        newsModel.requestList("getNews", newsBuilder.build(), HomeBean.Carousel::class.java)
    }

    /**
     * Non-empty text goes into priceText, and both priceText and countDownContainer become
     * visible.
     */
    fun showTip(item: String?) {
        resetLoadingState()
        val b = binding as BannerBinding?
        if (TextUtils.isEmpty(item)) {
            if (PkApplication.isLogin) {
                b?.priceText?.visibility = View.GONE
                b?.countDownContainer?.visibility = View.GONE
            } else {
                // Logged-out users get the login prompt instead; the prompt is non-empty, so this
                // recursion goes only one level deep.
                showTip("请登录")
            }
        } else {
            b?.run {
                priceText?.text = item
                countDownContainer?.visibility = View.VISIBLE
                priceText?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Every resume reloads home data and news and requests the unlock count; logged-in users also
     * trigger tips, the role request and, when needed, the new-template check.
     */
    override fun onResume() {
        super.onResume()
        loadHomeData()

        // The flag is cleared before the fetch so one pending request is served once; with an
        // empty permission state it stays set for a later resume.
        if (sHasPendingTemplate && UserStore.getPermissionState(requireContext(), "").length > 0) {
            sHasPendingTemplate = false
            showLoading()
            (getModel() as HomeViewModel).fetchTipsIfNeeded()
        }
        if (PkApplication.isLogin) {
            val model = getModel() as HomeViewModel
            model.fetchTipsIfNeeded()

            val requireContext = requireContext()
            // The role request is sent directly with OkHttp as a POST with an empty form;
            // JsonResponseCallback handles the reply with the current context.
            val roleRequest = Request.Builder()
            val roleForm = FormBody.Builder()
            println("HttpUtil.Builder 初始化1次")
            roleRequest.url("https://api.service.example/" + "api/doufa/role/get")
            // HttpUtil.client must be set up before this fragment resumes; if it is null, this
            // throws and the rest of onResume is skipped.
            val roleClient = HttpUtil.client ?: throw Exception("the HttpClient is not init")
            roleRequest.method("POST", roleForm.build())
            roleClient.newCall(roleRequest.build()).enqueue(JsonResponseCallback(requireContext))

            // If an earlier check already answered true, only the prompt is shown and no new check
            // is sent.
            val isTestYear = (getModel() as HomeViewModel).newTemplateChecked.value
            if (isTestYear == true && PkApplication.isLogin) {
                showTip("已上线本年度最新知识点，为了不影响您的学习，请切换到最新知识点")
            } else {
                val templateModel = getModel() as HomeViewModel
                // The check is requested only while mutableNewTemplateChecked has no value, so
                // once an answer arrives onResume stops asking; the boxed Boolean type is passed
                // as the result class.
                if (templateModel.mutableNewTemplateChecked.value == null) {
                    val dataModel = templateModel.model
                    val templateRequest = Request.Builder()
                    val templateForm = FormBody.Builder()
                    println("HttpUtil.Builder 初始化1次")
                    templateRequest.url("https://api.service.example/" + "api/doufa/userTemplate/newTemp")
                    val templateClient = HttpUtil.client ?: throw Exception("the HttpClient is not init")
                    templateRequest.method("POST", templateForm.build())
                    dataModel.requestObject("checkedNewTemplate",
                        templateClient.newCall(templateRequest.build()), Boolean::class.javaObjectType)
                }
            }
        } else {
            // Not logged in: no tips, role or template request, just the login prompt.
            showTip("请登录")
        }

        // The unlock count is requested on every resume, logged in or not, under tag
        // getUnLockCount with boxed Int as the result type.
        val model = (getModel() as HomeViewModel).model
        val unlockRequest = Request.Builder()
        val unlockForm = FormBody.Builder()
        println("HttpUtil.Builder 初始化1次")
        unlockRequest.url("https://api.service.example/" + "api/doufa/userTemplate/unlockCount")
        val unlockClient = HttpUtil.client ?: throw Exception("the HttpClient is not init")
        unlockRequest.method("POST", unlockForm.build())
        model.requestObject("getUnLockCount",
            unlockClient.newCall(unlockRequest.build()), Int::class.javaObjectType)
    }

    /** Reloads the home data and the news (after the unlock count changed). */
    fun refreshData() = loadHomeData()

    /**
     * Confirms switching to the newest knowledge points: the user then chooses whether the study
     * records are kept (TemplateSelectCallback).
     */
    class SwitchKnowledgeListener(private val fragment: HomeFragment) : DialogUtil.DialogListener {
        override fun onConfirm() {
            DialogUtil.showRadioDialog(fragment.requireContext(), null, templateOptions, TemplateSelectCallback(fragment))
        }

        override fun cancel() {}
    }

    override fun handleActivityResult(result: ActivityResult) {
        // Only result code 1031 triggers the year lookup tagged checkYear; every other result is
        // ignored.
        if (result.resultCode == 1031) {
            val model = (getModel() as HomeViewModel).model
            val pResponse = HttpUtil.Builder()
            pResponse.url("api/doufa/pkUserYear/getYear")
            model.requestObject("checkYear", pResponse.build(), String::class.java)
        }
    }

    /**
     * Adapter for the news list; items is filled only by the news observer in initModel.
     */
    inner class CarouselAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = ArrayList<HomeBean.Carousel>()

        /**
         * Same manual binding pattern as createViewBinding: ihr_date must exist even though it is
         * not kept, and a missing view throws with its resource name.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_rv, parent, false)
            var id = R.id.ihr_date
            run bind@{
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
                id = R.id.ihr_iv
                val image = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
                id = R.id.ihr_title
                val title = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
                val b = IconTextBinding(view as ConstraintLayout, image, title)
                return CarouselViewHolder(b)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        /**
         * Shows the item's name as the label and loads its imgUrl into the icon with Glide.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holder = holder as CarouselViewHolder
            items[position]?.run {
                holder.binding.run {
                    labelText!!.text = name
                    Glide.with(rootLayout!!.context).load(imgUrl).into(iconImage!!)
                }
            }
        }

        override fun getItemCount() = items.size

        inner class CarouselViewHolder(val binding: IconTextBinding) :
            RecyclerView.ViewHolder(binding.rootLayout!!) {
                /**
                 * The root view's click listener is created once per holder and receives the
                 * adapter, this holder and the fragment.
                 */
                init {
                    binding.rootLayout!!.setOnClickListener(
                        OptionClickListener(this@CarouselAdapter, this, this@HomeFragment, 0))
                }
            }
    }

    /**
     * Banner image loader that displays each path through Glide with a CornerTransform.
     */
    class MyImageLoader : ImageLoaderInterface<ImageView> {
        override fun createImageView(context: Context?): ImageView? {
            return null
        }

        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            // Corner radius 16f, with all four corner flags set to false.
            val transform = CornerTransform(context, 16f)
            transform.leftTop = false
            transform.rightTop = false
            transform.leftBottom = false
            transform.rightBottom = false
            // path may be any object; its string form is what Glide loads, and
            // DiskCacheStrategy.ALL keeps both the source data and the transformed image on disk.
            Glide.with(context)
                .asDrawable()
                .load(path.toString())
                .apply(RequestOptions()
                    .transform(transform)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView)
        }

    }
}
