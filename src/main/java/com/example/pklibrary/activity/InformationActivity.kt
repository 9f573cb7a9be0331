/*
 * Pages through a list of questions in a ViewPager2, times the session, and opens a result screen
 * after the last answer. The questions either come from the "json" intent extra, parsed with
 * Moshi, or are loaded by model.loadQuestionList. Both paths end in model.questionsLive. Its
 * observer retries empty lists, then installs a QuestionPagerAdapter and starts a fresh
 * CountUpTimer whose ticks update startTime. onAnswered records the current index in
 * model.selectedIds, then moves to the next page or opens InformationResultActivity. Result codes
 * 1001 to 1003 from other screens finish, restart or reload the session.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.pk.ui.QuestionPagerAdapter
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.HomeBean
import com.example.pklibrary.bean.QuestionAnswerReportBean
import com.example.pklibrary.bean.QuestionDataBean
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import app.binding.InformationBinding
import listeners.MasterClickListener
import app.listeners.NavClickListener2 as UnMasterClickListener
import app.util.JsonUtil
import util.CountUpTimer as TimeCounter
import app.viewmodel.QuestionViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class InformationActivity : BaseActivity<InformationBinding, QuestionViewModel>() {
    companion object

    /**
     * Stays null until the first non-empty list arrives, and onAnswered does nothing while it is
     * null.
     */
    var adapter: QuestionPagerAdapter? = null

    override fun getViewModelClass() = QuestionViewModel::class.java

    override fun createViewBinding(): InformationBinding {
        val view = layoutInflater.inflate(R.layout.activity_information, null, false)
        var id = R.id.ai_master
        val masterView = ViewBindings.findChildViewById<TextView>(view, id)
        if (masterView != null) {
            id = R.id.ai_number
            val numberView = ViewBindings.findChildViewById<TextView>(view, id)
            if (numberView != null) {
                id = R.id.ai_un_master
                val unMasterView = ViewBindings.findChildViewById<TextView>(view, id)
                if (unMasterView != null) {
                    id = R.id.ai_vp
                    val pager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                    if (pager != null) {
                        return InformationBinding(view as LinearLayout, masterView, numberView, unMasterView, pager)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Kept in a field so onDestroy can unregister the same instance it registered.
     */
    var pageListener: PageChangeListener? = null
    var timer: TimeCounter? = null
    var startTime = 0L
    /**
     * The lazy block is read at once through .value, so the formatter is built when the activity
     * is constructed. UTC makes Date(millis) format as elapsed time: 83000 ms gives "01:23".
     * Minutes wrap at an hour, so 3600000 ms gives "00:00".
     */
    val sdf2: SimpleDateFormat = lazy {
        val simpleDateFormat = SimpleDateFormat("mm:ss", Locale.CHINA)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        simpleDateFormat
    }.value

    /**
     * Counts consecutive empty results. It is reset once a list is shown or once the retries are
     * used up.
     */
    var retryCount = 0

    val timerListener = object : TimeCounter.TimerListener {
        override fun onTick(millis: Long) {
            startTime = millis
        }
    }

    override fun initModel() {
        val liveData = model.questionsLive
        liveData.observe(this, Observer {
            // An empty result is requested again, at most 10 times in a row
            if ((it.isNullOrEmpty()) && retryCount < 10) {
                retryCount = retryCount + 1
                // type and currentLearn must have been supplied by the intent, or the !! calls
                // throw.
                model.loadQuestionList(type!!, currentLearn!!.zhishiId)
                return@Observer
            }
            retryCount = 0
            resetLoadingState()
            if (it.isNullOrEmpty()) {
                showStatusSimple("暂无资料")
                return@Observer
            }

            adapter = QuestionPagerAdapter(it.size, this@InformationActivity)
            binding!!.viewPager.adapter = adapter
            // The old timer's isPlay is cleared before a new TimeCounter on the main looper
            // replaces it. This keeps a single timer writing to startTime.
            timer?.isPlay = false
            timer = TimeCounter(mainLooper)
            timer!!.run {
                listener = timerListener
                start()
            }
        })
    }

    var type: String? = null
    var json: String? = null
    var currentLearn: HomeBean.CurrentLearn? = null

    override fun handleIntent(intent: Intent) {
        type = intent.getStringExtra("type")
        currentLearn = intent.getSerializableExtra("currentLearn") as HomeBean.CurrentLearn?
        json = intent.getStringExtra("json")
    }

    override fun initViewAndData() {
        setTitleText("资料查看")
        // The feedback button sends the question at the visible page. A null ztType is sent as an
        // empty string.
        setRightTextBlue("反馈") {
            val questionDataBean = model.questionAt(binding!!.viewPager.currentItem)
            val zhishiId = currentLearn!!.zhishiId
            val questionId = questionDataBean!!.id
            val declaredField = questionDataBean.ztType
            val bundle = Bundle().apply {
                putString("code", "expand")
                putString("zhishiId", zhishiId)
                putString("questionId", questionId)
                putString("ztType", declaredField ?: "")
            }
            navigateTo(FeedBackActivity::class.java, bundle)
        }
        pageListener = PageChangeListener()
        binding!!.viewPager.registerOnPageChangeCallback(pageListener!!)
        // resetLoadingState in the questionsLive observer clears this loading state.
        showLoading()
        if (json.isNullOrEmpty()) {
            model.loadQuestionList(type!!, currentLearn!!.zhishiId)
        } else {
            val jsonText = json!!
            // Moshi needs the parameterized List<QuestionDataBean> type to build an adapter for a
            // generic list.
            val listType = Types.newParameterizedType(List::class.java, QuestionDataBean::class.java)
            val jsonAdapter: JsonAdapter<List<QuestionDataBean>> = JsonUtil.moshi.adapter(listType)
            val parsed: List<QuestionDataBean>? = try {
                jsonAdapter.fromJson(jsonText)
            } catch (e: Exception) {
                println("################################################")
                e.printStackTrace()
                println("################################################")
                null
            }
            // A parse failure posts an empty list, which the observer treats like an empty server
            // reply.
            model.questionsLive.postValue((parsed ?: ArrayList<QuestionDataBean>()) as ArrayList<QuestionDataBean>)
        }
    }

    /**
     * 1001 closes the screen. 1002 restarts the same questions: back to page 0, a fresh timer and
     * cleared selections, with no reload. 1003 reloads the list, and the observer then rebuilds
     * the adapter and timer. Any other code is ignored.
     */
    override fun handleActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            1001 -> {
                finish()
            }

            1002 -> {
                showLoading()
                binding!!.viewPager.currentItem = 0
                timer?.isPlay = false
                timer = TimeCounter(mainLooper)
                timer!!.run {
                    listener = timerListener
                    start()
                }
                model.selectedIds.clear()
                resetLoadingState()
            }

            1003 -> {
                showLoading()
                model.loadQuestionList(type!!, currentLearn!!.zhishiId)
            }
        }
    }

    /**
     * A correct answer adds the page index to model.selectedIds and a wrong one removes it, so
     * answering a page again replaces its earlier result. With 5 pages, answering on index 4 gives
     * currentPage 5, which equals pageCount and opens the report. Any earlier index moves the
     * pager to the next page.
     */
    fun onAnswered(isCorrect: Boolean) {
        if (adapter == null) return
        val currentIndex = binding!!.viewPager.currentItem
        if (isCorrect) {
            model.selectedIds.add(currentIndex)
        } else {
            model.selectedIds.remove(currentIndex)
        }
        val currentPage = currentIndex + 1
        if (currentPage == adapter!!.pageCount) {
            val bean = QuestionAnswerReportBean(currentLearn = currentLearn!!)
            val bundle = Bundle().apply {
                putSerializable("reportBean", bean)
                putString("type", type!!)
                // startTime holds the latest tick's milliseconds, formatted as mm:ss by sdf2.
                putString("useTime", sdf2.format(Date(startTime)))
                putString("progress", model.progressText())
                putBoolean("pass", model.isAllChecked())
            }
            navigateTo(InformationResultActivity::class.java, bundle)
        } else {
            binding!!.viewPager.currentItem = currentPage
        }
    }

    override fun onDestroy() {
        // The timer is stopped and the page callback removed before super.onDestroy.
        timer?.isPlay = false
        binding!!.viewPager.unregisterOnPageChangeCallback(pageListener!!)
        super.onDestroy()
    }

    override fun initListener() {
        binding!!.master.setOnClickListener(MasterClickListener(this, 1))
        binding!!.unMaster.setOnClickListener(UnMasterClickListener(this, 2))
    }

    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(i: Int) {
            // Shows the 1-based position over the total: index 2 of 10 reads "3/10". The total is
            // 0 while there is no adapter.
            binding?.number?.text = StringBuilder().append(i + 1).append("/").append(adapter?.pageCount ?: 0)
        }
    }
}
