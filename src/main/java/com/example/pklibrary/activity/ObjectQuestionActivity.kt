/*
 * Drives an answering screen that pages through a list of QuestionDataBean items in a ViewPager2,
 * times the session with a count-up timer, and sends answers, collect marks and deletions through
 * QuestionViewModel. handleIntent first copies the launch extras into fields. initData then picks
 * one source for the list: a controller bean, a raw JSON string, a parsed analysis list, or a
 * network fetch keyed by type and current learn. The observers registered in initModel react to
 * view-model results by building the pager adapter, starting the timer, trimming pages after a
 * delete and opening a report after submission. The analysis flag, the canSubmit flag and the type
 * string are read across the class and decide whether the timer runs, which toolbar buttons appear
 * and what the next button says.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import network.ApiRequest
import app.binding.ObjectQuestionBinding
import app.binding.ObjectQuestionToolBarBinding
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.AnswerReportRequestBean
import com.example.pklibrary.bean.HomeBean
import com.example.pklibrary.bean.OQContrallerBean
import com.example.pklibrary.bean.ObjectSubmitBean
import com.example.pklibrary.bean.QuestionAnswerReportBean
import com.example.pklibrary.bean.QuestionDataBean
import com.example.pklibrary.bean.Qt
import com.example.pklibrary.utils.DialogUtil
import com.squareup.moshi.JsonAdapter
import app.listeners.ActionClickListener
import app.listeners.ActionClickListener4
import app.listeners.ActivityStartObserver
import app.listeners.ClickListenerAdapter
import app.listeners.ClickListenerF
import app.listeners.DispatchRunnable
import app.ui.listeners.SourceObserver as FunctionObserver
import app.listeners.NavClickListener2
import app.listeners.ObserverDispatcher2
import app.listeners.ObserverDispatcherFour
import app.listeners.ObserverDispatcherTwo
import app.pk.ui.ObjectQuestionPagerAdapter
import app.model.QuestionModel
import com.squareup.moshi.Types as TypeUtils
import util.CountUpTimer
import app.util.JsonUtil
import app.viewmodel.QuestionViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 答题
 */
class ObjectQuestionActivity : BaseActivity<ObjectQuestionBinding, QuestionViewModel>() {

    /**
     * Builds the launch bundles whose keys handleIntent reads back: fromLearn fills "jsonData" and
     * "type", and fromJson fills "json".
     */
    companion object ArgsBuilder {
        @JvmField
        val ARGS = this

        fun fromLearn(learn: HomeBean.CurrentLearn, type: String): Bundle {
            return Bundle().apply {
                putSerializable("jsonData", learn)
                putString("type", type)
            }
        }

        fun fromJson(json: String): Bundle {
            val bundle = Bundle()
            bundle.putString("json", json)
            return bundle
        }
    }
    /**
     * Set from the "jsonData" extra, or rebuilt in initData from the controller's request JSON;
     * its lawId and zhishiId go into the fetch, submit and report data.
     */
    private var currentLearn: HomeBean.CurrentLearn? = null
    /**
     * Null or true allows submitting; only an explicit false makes submitAnswer return early and
     * makes the last page's button show the last-question label instead of submit.
     */
    private var canSubmit: Boolean? = null
    /**
     * Compared against "1", "2" and "3": "2" reveals answers per question and skips the server
     * submit, "3" shows the menu button, and "1" and "3" submit through the view model.
     */
    var type: String? = null
    private var json: String? = null
    /**
     * In analysis mode the timer is not started, answers count as shown and the toolbar gets a
     * fixed title.
     */
    private var analysis: Boolean = false
    /**
     * Filled only in analysis mode from the "dataList" extra; initData uses it when there is
     * neither a controller bean nor a JSON string.
     */
    private var questionList: ArrayList<QuestionDataBean>? = null
    private lateinit var questionBar: ObjectQuestionToolBarBinding
    var questionAdapter: ObjectQuestionPagerAdapter? = null
    private var timer: CountUpTimer? = null
    /**
     * Elapsed milliseconds of the current session; it is updated on each tick and formatted with
     * sdf2 into report times.
     */
    var time: Long = 0


    /**
     * When present, initData gives it precedence over every other source, and it overrides
     * analysis, canSubmit, the title and the visibility of the delete and collect buttons.
     */
    private var controllerBean: OQContrallerBean? = null

    override fun getViewModelClass(): Class<QuestionViewModel> =
        QuestionViewModel::class.java

    /**
     * Copies every launch extra into fields; initData later decides which of them supplies the
     * questions.
     */
    override fun handleIntent(intent: Intent) {
        type = intent.getStringExtra("type")
        currentLearn = intent.getSerializableExtra("jsonData") as HomeBean.CurrentLearn?
        analysis = intent.getBooleanExtra("analysis", false)
        // Analysis screens start unable to submit, and a controller bean may still change this in
        // initData.
        canSubmit = !analysis
        if (analysis) {
            // A missing extra is read as an empty string before parsing.
            val dataList = intent.getStringExtra("dataList") ?: ""
            val listType = TypeUtils.newParameterizedType(List::class.java, QuestionDataBean::class.java)
            val adapter: JsonAdapter<List<QuestionDataBean>> = JsonUtil.moshi.adapter(listType)
            // A parse failure prints its stack trace between marker lines and is treated as null,
            // which becomes an empty list below.
            val parsed = try {
                adapter.fromJson(dataList)
            } catch (e: Exception) {
                println("################################################")
                e.printStackTrace()
                println("################################################")
                null
            }
            // The result is cast to ArrayList so it can be kept as the mutable questionList.
            questionList = (parsed ?: ArrayList<QuestionDataBean>()) as ArrayList<QuestionDataBean>
        }
        json = intent.getStringExtra("json")

        controllerBean = intent.getSerializableExtra("oqContrallerBean") as OQContrallerBean?
    }

    /**
     * Each tick stores the elapsed milliseconds in time and writes them to the toolbar clock
     * through sdf.
     */
    private val timerListener = object : CountUpTimer.TimerListener {
        override fun onTick(millis: Long) {
            time = millis
            val currentTime = sdf.format(Date(time))
            questionBar.tvTimmer.text = currentTime
        }
    }
    /**
     * Formatting in GMT makes an elapsed count read as a duration rather than a clock time:
     * 3725000 ms gives 01时02分05秒. Reading value resolves the lazy at once, during construction.
     */
    private val sdf: SimpleDateFormat = lazy {
        SimpleDateFormat("HH时mm分ss秒", Locale.CHINA).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }
    }.value
    /**
     * The same duration formatting without hours, used for report times: 3725000 ms gives 02分05秒,
     * so whole hours drop out.
     */
    val sdf2: SimpleDateFormat = lazy {
        SimpleDateFormat("mm分ss秒", Locale.CHINA).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }
    }.value

    /**
     * Hooks each view-model result stream to its handler, and every handler first clears the
     * loading state.
     */
    override fun initModel() {
        registerQuestionDataObserver()
        registerDeleteObserver()
        registerCollectObserver()
        registerCancelCollectObserver()
        registerSubmitObserver()
    }

    /**
     * Builds the pager when the question list arrives; a later delivery replaces the adapter.
     */
    private fun registerQuestionDataObserver() {
        model.questionsData.observe(this, ObserverDispatcher2(
            { it: ArrayList<QuestionDataBean>? ->
                resetLoadingState()
                // Null and empty lists both show the empty-state message and leave the pager
                // without an adapter.
                if (it.isNullOrEmpty()) {
                    showStatusSimple("暂无题目，先看看其它知识点吧")
                } else {
                    // Questions fetched from the collection-list URL are all collected already, so
                    // each is marked "1" and its page shows the filled icon when selected.
                    if ("api/doufa/aiUserCollectionsQt/list" == controllerBean?.url) {
                        it.forEach { bean ->
                            bean.isCollect = "1"
                        }
                    }
                    // Shows the total as "/N", beside questionPosition, which holds the 1-based
                    // current index.
                    mBinding!!.questionSize.text = '/' + "${it.size}"
                    if (type == "3" && !analysis) {
                        questionBar.ivMenu.visibility = View.VISIBLE
                    } else {
                        questionBar.ivMenu.visibility = View.GONE
                    }
                    questionAdapter = ObjectQuestionPagerAdapter(
                        it.size,
                        this@ObjectQuestionActivity
                    )
                    mBinding!!.aoqVp.adapter = questionAdapter
                    // The timer runs only while answering. In analysis mode it stays null, so the
                    // restart under result code 1003 does nothing then. A list delivered again
                    // stops the earlier timer before a new one starts.
                    if (!analysis) {
                        timer?.isPlay = false
                        timer = CountUpTimer(mainLooper)
                        timer?.listener = timerListener
                        timer?.start()
                    }
                }
            }, 0)
        )
    }

    /**
     * After a delete succeeds, closes the screen if it removed the only question; otherwise it
     * drops the current page from both the list and the adapter.
     */
    private fun registerDeleteObserver() {
        model.deleteData.observe(this, ObserverDispatcherTwo(
            { it: String? ->
                resetLoadingState()
                showToast(it)
                val currentList: ArrayList<QuestionDataBean>? = model.questionsData.value

                // With one question left nothing remains to show, so the activity finishes. A null
                // list takes the other branch, where the safe call skips the removal.
                if (currentList != null && currentList.size == 1) {
                    finish()
                } else {
                    val currentPage = mBinding!!.aoqVp.currentItem
                    // The list entry goes first, at the same index the adapter then removes, so
                    // list positions and pages stay aligned. For example, with 5 questions on page
                    // 2, both lose index 2 and the count shows /4.
                    model.questionsData.value?.removeAt(currentPage)

                    questionAdapter?.apply {
                        val currentItem = mBinding!!.aoqVp.currentItem
                        fragments.remove(currentItem)
                        pageCount--
                        removePage(currentItem)
                    }
                    mBinding!!.questionSize.text = '/' + "${questionAdapter?.pageCount ?: 0}"
                }
            }, 2)
        )
    }

    /**
     * When a collect succeeds, marks the question on the current page as collected and fills the
     * icon.
     */
    private fun registerCollectObserver() {
        model.collectData.observe(this, ActivityStartObserver(
            { it: String? ->
                resetLoadingState()
                showToast(it ?: "")
                applyCollectState(mBinding!!.aoqVp.currentItem, true)
            }, 2)
        )
    }

    /**
     * Mirrors the collect handler, clearing the mark with "0" and showing the empty icon.
     */
    private fun registerCancelCollectObserver() {
        model.cancelCollectData.observe(this, FunctionObserver(
            { it: String? ->
                resetLoadingState()
                showToast(it ?: "")
                applyCollectState(mBinding!!.aoqVp.currentItem, false)
            }, 1)
        )
    }

    /**
     * A non-empty reply is the report id and becomes reportId in the report passed to
     * AnswerReportActivity; null or empty shows the failure toast instead.
     */
    private fun registerSubmitObserver() {
        model.submitData.observe(this, ObserverDispatcherFour(
            { it: String? ->
                resetLoadingState()
                if (it.isNullOrEmpty()) {
                    showToast("提交失败，请稍候重试。")
                } else {
                    // The submit time is formatted in the device's local time.
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    simpleDateFormat.timeZone = TimeZone.getDefault()
                    val submitTime = simpleDateFormat.format(Date(System.currentTimeMillis()))
                    // answerTime comes from sdf2 on the elapsed time, so a 65000 ms session reads
                    // 01分05秒.
                    val reportBean = QuestionAnswerReportBean(
                        type = type ,
                        reportId = it ,
                        currentLearn = currentLearn ,
                        answerTime = sdf2.format(Date(time)) ,
                        createDate = submitTime ,
                        qtList = model.questionList()
                    )
                    navigateTo(AnswerReportActivity::class.java , AnswerReportActivity.createArgs(reportBean) , true)
                }
            }, 3)
        )
    }

    /**
     * Chooses the question source in a fixed order: controller bean, then JSON string, then the
     * analysis list, and finally a fetch by type and knowledge id.
     */
    override fun initData() {
        questionBar = mBinding!!.aoqToolBar
        // Starts from the intent's analysis flag, which the controller branch may override.
        model.allSelected = analysis
        showLoading()

        val controller = controllerBean
        if (controller != null) {
            val requestJson = controller.requestJson ?: ""
            val adapter: JsonAdapter<AnswerReportRequestBean> =
                JsonUtil.moshi.adapter(AnswerReportRequestBean::class.java)
            // The controller's request JSON is parsed only to recover lawId and zhshiId; a failure
            // prints and leaves both empty.
            val reportBean = try {
                adapter.fromJson(requestJson)
            } catch (e: Exception) {
                println("################################################")
                e.printStackTrace()
                println("################################################")
                null
            }

            // A fresh CurrentLearn replaces the one from the intent, with zhshiId from the request
            // copied into zhishiId.
            currentLearn = HomeBean.CurrentLearn().apply {
                lawId = reportBean?.lawId ?: ""
            }
            currentLearn?.zhishiId = reportBean?.zhshiId ?: ""

            controller.title?.let { questionBar.tvTitle.text = it }

            // From here the controller decides analysis and canSubmit, overriding what
            // handleIntent derived.
            analysis = controller.analysis
            model.allSelected = analysis
            canSubmit = controller.canSubmit

            if (controller.showDelete) questionBar.ivDelete.visibility = View.VISIBLE
            else questionBar.ivDelete.visibility = View.GONE

            if (controller.showCollect) questionBar.ivCollect.visibility = View.VISIBLE
            else questionBar.ivCollect.visibility = View.GONE

            // The same request JSON is sent unchanged as the "data" parameter to the controller's
            // URL, under the GET_QUESTION_DATA key.
            val questionModel = model.repository as QuestionModel
            val builder = ApiRequest.Builder()
            builder.url(controller.url)
            builder.addParam("data", controller.requestJson)
            questionModel.requestList("GET_QUESTION_DATA", builder.build(), QuestionDataBean::class.java)

        } else if (!json.isNullOrEmpty()) {
            // A JSON string always means answering with nothing preselected, so allSelected is
            // forced to false.
            val viewModel = model
            val jsonText = json
            viewModel.allSelected = false
            if (jsonText.isNullOrEmpty()) {
                viewModel.questionsLive.postValue(ArrayList<QuestionDataBean>())
            } else {
                val listType = TypeUtils.newParameterizedType(List::class.java, QuestionDataBean::class.java)
                val adapter: JsonAdapter<List<QuestionDataBean>> = JsonUtil.moshi.adapter(listType)
                // A parse failure prints and posts an empty list in place of the questions.
                val parsed = try {
                    adapter.fromJson(jsonText)
                } catch (e: Exception) {
                    println("################################################")
                    e.printStackTrace()
                    println("################################################")
                    null
                }
                viewModel.questionsLive.postValue((parsed ?: ArrayList<QuestionDataBean>()) as ArrayList<QuestionDataBean>)
            }
        } else if (questionList?.isNotEmpty() == true) {
            model.allSelected = analysis
            model.questionsLive.postValue(questionList)
        } else {
            // This fallback needs both type and currentLearn; the !! calls throw if the intent
            // supplied neither.
            val learnType = type!!
            val zhishiId = currentLearn!!.zhishiId
            val questionModel = model.repository as QuestionModel
            val builder = ApiRequest.Builder()
            builder.url("api/doufa/unlock/qt/list")
            // Values are joined into JSON text as they are, so type "1" and zhishiId "42" give
            // {"type":"1","zhshiId":"42"}.
            builder.addParam("data", "{\"type\":\"" + learnType + "\",\"zhshiId\":\"" + zhishiId + "\"}")
            questionModel.requestList("GET_QUESTION_DATA", builder.build(), QuestionDataBean::class.java)

            val learn = currentLearn!!
            val learnBuilder = ApiRequest.Builder()
            learnBuilder.url("api/doufa/aiclass/anon/learn/current")
            learnBuilder.addParam(
                "data",
                "{\"zhishiId\":\"" + learn.zhishiId + "\",\"levelId\":\"" + learn.levelId + "\",\"lawId\":\"" + learn.lawId + "\"}"
            )
            // A second request sends the zhishiId, levelId and lawId of currentLearn; its reply is
            // requested with an empty key and read as Any.
            questionModel.requestObject("", learnBuilder.build(), Any::class.java)
        }
        // Whichever branch ran, the view model receives the resulting currentLearn, which stays
        // null on the JSON and analysis-list paths unless the intent carried one.
        model.currentLearn = currentLearn
    }

    /**
     * Result codes from screens opened here: 1022 submits, 1021 jumps to a page, and 1003 restarts
     * the set.
     */
    override fun handleActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            1022 -> {
                submitAnswer()
            }
            1021 -> {
                // A missing intent and a missing "position" both give -1, which leaves the page
                // unchanged.
                val questionIndex = result.data?.getIntExtra("position" , -1) ?: -1
                if (questionIndex > -1) mBinding!!.aoqVp.currentItem = questionIndex
            }
            // Leaves analysis, clears the done ids and every user answer, signals pages through
            // resetData, and returns to the first question.
            1003 -> {
                analysis = false
                model.doneIds.clear()
                model.questionsData.value?.forEach { it ->
                    it.userAnswer.clear()
                }
                model.resetData.postValue(true)
                mBinding?.aoqVp?.currentItem = 0
                // Clearing startTime and zeroing elapsed before start makes the clock count from
                // zero again.
                timer?.apply {
                    startTime = null
                    elapsed = 0L
                    start()
                }
            }
            else -> {}
        }
    }

    /**
     * Writes the mark into the view model's question at index, so the icon is right again when
     * that page is reselected.
     */
    private fun applyCollectState(index: Int, isCollect: Boolean) {
        if (isCollect) {
            model.questionAt(index)?.isCollect = "1"
        } else {
            model.questionAt(index)?.isCollect = "0"
        }
        setCollectIcon(isCollect)
    }

    private fun setCollectIcon(isCollect: Boolean) {
        questionBar.ivCollect.setImageResource(
            if (isCollect) R.mipmap.icon_question_collect else R.mipmap.icon_question_un_collect
        )
    }
    /**
     * Type "2" opens a local result screen; other types confirm in a dialog and submit to the
     * server for types "1" and "3".
     */
    fun submitAnswer() {
        if (canSubmit == false) return
        if (TextUtils.equals(type, "2")) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            simpleDateFormat.timeZone = TimeZone.getDefault()
            val submitTime = simpleDateFormat.format(Date(System.currentTimeMillis()))

            // There is no reportId here because nothing goes to the server; the result screen gets
            // the local answers, the progress text and whether all questions are checked.
            val reportBean = QuestionAnswerReportBean(
                type = type ,
                currentLearn = currentLearn ,
                answerTime = sdf2.format(Date(time)) ,
                createDate = submitTime ,
                qtList = model.questionList()
            )

            val analyticTime = sdf2.format(Date(time))
            val progress = model.progressText()
            val isPass = model.isAllChecked()
            val bundle = Bundle().apply {
                putSerializable("reportBean" , reportBean)
                // The "type" extra passed on is the constant "1", whatever this activity's type
                // is.
                putString("type" , "1")
                putString("useTime" , analyticTime)
                putString("progress" , progress)
                putBoolean("pass" , isPass)
            }
            navigateTo(InformationResultActivity::class.java , bundle)
        } else {
            val questionsData = model.questionList()
            // A question counts as done once it has any answer; an empty list counts as all done,
            // so the plain confirm message appears.
            val allDone = questionsData.all { it.userAnswer.size != 0 }

            DialogUtil.show2ButtonDialog(this ,
                if (allDone) "是否提交答案？" else "您还有题目未做完\n确定要提交吗？" , "取消" , "提交" ,
                object : DialogUtil.DialogListener {
                    override fun onConfirm() {
                        if (type == "1" || type == "3") {
                            synchronized(this@ObjectQuestionActivity) {
                                showLoading()
                                val qtBeanList = model.questionList()
                                val questionAnswerBeans = ArrayList<Qt>().apply {
                                    qtBeanList.forEach {
                                        val question = Qt(
                                            when (it.isRight) {
                                                true -> "1"
                                                false -> "0"
                                                else -> ""
                                            } ,
                                            it.id ,
                                            it.xzms ,
                                            it.answerStr ,
                                            it.ztType
                                        )
                                        add(question)
                                    }
                                }
                                // A missing lawId, zhishiId or type becomes an empty string.
                                val objectSubmitBean = ObjectSubmitBean(
                                    lawId = currentLearn?.lawId ?: "" ,
                                    qtList = questionAnswerBeans ,
                                    type = type ?: "" ,
                                    zhshiId = currentLearn?.zhishiId ?: ""
                                )
                                model.submitAnswer(objectSubmitBean)
                            }
                        } else {
                            runOnUiThread(DispatchRunnable(this@ObjectQuestionActivity, 1))
                        }
                    }

                    override fun cancel() {}
                })
        }
    }

    /**
     * Stops the timer the same way a redelivered question list does.
     */
    override fun onDestroy() {
        timer?.isPlay = false
        super.onDestroy()
    }

    /**
     * Title and clock follow the analysis flag as it stands when the screen starts: analysis shows
     * a fixed title and hides the clock, and answering clears the title and shows it.
     */
    override fun onStart() {
        super.onStart()
        if (analysis) {
            questionBar.tvTitle.text = "答题解析"
            questionBar.tvTimmer.visibility = View.GONE
        } else {
            questionBar.tvTitle.text = ""
            questionBar.tvTimmer.visibility = View.VISIBLE
        }
    }

    /**
     * Binds views by hand: each required id is looked up in turn, and the first one missing is
     * named in the thrown NullPointerException.
     */
    override fun createViewBinding(): ObjectQuestionBinding {
        val view = layoutInflater.inflate(R.layout.activity_object_question, null, false)
        // missingId holds the last root-level id looked up, so after a failed lookup it points at
        // the missing view.
        var missingId = R.id.aoq_next
        val aoqNext: TextView? = ViewBindings.findChildViewById(view, missingId)
        if (aoqNext != null) {
            missingId = R.id.aoq_tool_bar
            val toolBarView: View? = ViewBindings.findChildViewById(view, missingId)
            if (toolBarView != null) {
                // Toolbar lookups keep their own tracker, and a failure among them falls through
                // to the throw after the toolbar block.
                var missingToolBarId = R.id.iv_back
                val ivBack: ImageButton? = ViewBindings.findChildViewById(toolBarView, missingToolBarId)
                if (ivBack != null) {
                    missingToolBarId = R.id.iv_collect
                    val ivCollect: ImageView? = ViewBindings.findChildViewById(toolBarView, missingToolBarId)
                    if (ivCollect != null) {
                        missingToolBarId = R.id.iv_delete
                        val ivDelete: ImageView? = ViewBindings.findChildViewById(toolBarView, missingToolBarId)
                        if (ivDelete != null) {
                            missingToolBarId = R.id.iv_menu
                            val ivMenu: ImageView? = ViewBindings.findChildViewById(toolBarView, missingToolBarId)
                            if (ivMenu != null) {
                                missingToolBarId = R.id.tv_timmer
                                val tvTimmer: TextView? = ViewBindings.findChildViewById(toolBarView, missingToolBarId)
                                if (tvTimmer != null) {
                                    missingToolBarId = R.id.tv_title
                                    val tvTitle: TextView? = ViewBindings.findChildViewById(toolBarView, missingToolBarId)
                                    if (tvTitle != null) {
                                        val toolBar = ObjectQuestionToolBarBinding(
                                            toolBarView as ConstraintLayout, ivBack, ivCollect, ivDelete, ivMenu,
                                            tvTimmer, tvTitle
                                        )
                                        missingId = R.id.aoq_vp
                                        val aoqVp: ViewPager2? = ViewBindings.findChildViewById(view, missingId)
                                        if (aoqVp != null) {
                                            missingId = R.id.question_peancil_icon
                                            // The pencil icon must exist but is not kept in the
                                            // binding.
                                            if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                                                missingId = R.id.question_position
                                                val questionPosition: TextView? = ViewBindings.findChildViewById(view, missingId)
                                                if (questionPosition != null) {
                                                    missingId = R.id.question_size
                                                    val questionSize: TextView? = ViewBindings.findChildViewById(view, missingId)
                                                    if (questionSize != null) {
                                                        missingId = R.id.question_type
                                                        val questionType: TextView? = ViewBindings.findChildViewById(view, missingId)
                                                        if (questionType != null) {
                                                            missingId = R.id.question_year
                                                            val questionYear: TextView? = ViewBindings.findChildViewById(view, missingId)
                                                            if (questionYear != null) {
                                                                return ObjectQuestionBinding(
                                                                    view as LinearLayout, aoqNext, toolBar, aoqVp,
                                                                    questionPosition, questionSize, questionType,
                                                                    questionYear
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Reached when a root view after the toolbar is missing,
                                        // with missingId naming it.
                                        val resourceName = view.resources.getResourceName(missingId)
                                        throw NullPointerException("Missing required view with ID: " + resourceName)
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any toolbar child is missing.
                val resourceName = toolBarView.resources.getResourceName(missingToolBarId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        // Reached when aoq_next or the toolbar itself is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        // Each page change refreshes the header (type, year, collect icon, position) and the next
        // button's label from the question at that index.
        mBinding!!.aoqVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val questionBean = model.questionAt(position)
                // xzms "1", "2" and "3" select the single, multiple and indefinite choice labels;
                // any other value, or no question, clears the label.
                mBinding!!.questionType.text = when (questionBean?.xzms) {
                    "1" -> "单选"
                    "2" -> "多选"
                    "3" -> "不定项"
                    else -> ""
                }

                mBinding!!.questionYear.text = "${questionBean?.year}卷${questionBean?.volumeIdStr}"

                setCollectIcon(questionBean?.isCollect == "1")

                mBinding!!.questionPosition.text = "${position + 1}"

                // For type "2" the button first reveals the answer; once it is shown the button
                // advances, and on the last page it submits unless canSubmit is false. With 5
                // pages, position 4 is last because pageCount - 1 is 4.
                mBinding!!.aoqNext.text = if (type == "2") {
                    if (!isAnswerShown(position)) {
                        "显示答案"
                    } else if (position != questionAdapter!!.pageCount - 1) {
                        "下一题"
                    } else if (canSubmit != false) {
                        "提交"
                    } else {
                        "最后一题"
                    }
                } else {
                    // Other types skip the reveal step and follow the same last-page rule.
                    if (position != questionAdapter!!.pageCount - 1) {
                        "下一题"
                    } else if (canSubmit != false) {
                        "提交"
                    } else {
                        "最后一题"
                    }
                }
            }
        })

        questionBar.ivBack.setOnClickListener(ClickListenerAdapter(this, 2))

        questionBar.ivMenu.setOnClickListener(ActionClickListener4(this, 3))

        mBinding!!.aoqNext.setOnClickListener(ActionClickListener(this, 5))

        questionBar.ivCollect.setOnClickListener(ClickListenerF(this, 3))

        questionBar.ivDelete.setOnClickListener(NavClickListener2(this, 4))
    }

    /**
     * In analysis mode every answer is visible; otherwise only those at indexes the view model
     * reports as done.
     */
    fun isAnswerShown(index: Int): Boolean =
        analysis || model.isDone(index)

    /**
     * Confirm handler that asks the delete endpoint to remove the question on the current page,
     * under the DELETE_QUESTION_DATA key.
     */
    class DeleteConfirmListener(private val activity: ObjectQuestionActivity) : DialogUtil.DialogListener {
        override fun onConfirm() {
            val vm = activity.model
            val binding = activity.mBinding!!
            // A question must exist at the current page; the !! below throws otherwise.
            val appBar = vm.questionAt(binding.aoqVp.currentItem)
            val questionModel = vm.repository as QuestionModel
            val ztType = appBar!!.ztType
            val id = appBar.id
            val builder = ApiRequest.Builder()
            builder.url("api/doufa/aiUserErrorQt/delete")
            // ztType "1" and id "7" give {"ztType":"1","qtId":"7"}.
            builder.addParam("data", "{\"ztType\":\"" + ztType + "\",\"qtId\":\"" + id + "\"}")
            questionModel.requestObject("DELETE_QUESTION_DATA", builder.build(), String::class.java)
        }

        override fun cancel() {}
    }
}
