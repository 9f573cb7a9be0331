/*
 * Runs a timed head-to-head quiz match, switching between matching, ready and question/result
 * screens built from three included layouts. A token, read from UserStore or fetched through
 * TokenModel, reaches the observer in initModel, which opens the WebSocket with webSocketListener
 * attached. Frames are parsed into PkMessageBean and dispatched on pkState: one fills pkMessage
 * and may create a RobotSimulator opponent, and others start questions or carry the opponent's
 * result. The user's answers arrive through the adapter's onSubmit and are scored from the seconds
 * left on TimeUtil. The next question is scheduled once both results are in, and a close code of
 * 1002 leads to showResult.
 */
package com.example.pklibrary.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.IncludedBindingTwo
import app.binding.IncludedBindingThree
import app.binding.FightingBinding
import app.binding.FrameHostBinding
import app.callback.Callback
import callback.DialogListener
import callback.SocketCallback
import com.bumptech.glide.Glide
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.PkEndMsgBean
import com.example.pklibrary.bean.PkMessageBean
import com.example.pklibrary.bean.PkMessageBean.UserMsg
import com.example.pklibrary.utils.TimeUtil
import com.example.pklibrary.utils.WxUtil
import com.example.pklibrary.weight.DrawableCenterTextView
import com.google.android.material.imageview.ShapeableImageView
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.listeners.ActionClickListener
import app.listeners.ActionClickListener4
import app.listeners.ClickListenerAdapter
import app.listeners.DispatchRunnable
import app.listeners.FightingFinishRunnable
import listeners.GoBackClickListener
import app.listeners.NavClickListener2
import app.listeners.ReadyIntroAnimator
import app.listeners.SocketRunnable
import network.ApiRequest
import network.WebSocketClient
import okhttp3.Request
import model.TokenModel
import app.pk.ui.QuestionOptionAdapter
import app.util.JsonUtil
import util.SnackbarUtil as ResultPopup
import app.util.RobotSimulator
import app.util.ScrollUtils
import app.util.SpacingItemDecoration
import app.util.UserStore
import app.viewmodel.TokenViewModel
import pay.WxPayHelper as WxRegistry
import java.io.ByteArrayOutputStream

/**
 * All match state lives in plain public fields shared by the socket listener, the timer callback,
 * the adapter callback and the nested helper classes, which take this activity and read those
 * fields directly.
 */
class FightingActivity : BaseActivity<FrameHostBinding, TokenViewModel>() {

    //匹配界面
    @JvmField var matchingBinding: IncludedBindingTwo? = null

    //准备界面
    @JvmField var readyBinding: IncludedBindingThree? = null

    //pk 主页面
    @JvmField var mainBinding: FightingBinding? = null

    /**
     * Set in handleIntent from the "lawId" extra, or to "" when the extra is missing, in which
     * case the activity exits; it becomes the URL path segment after the token.
     */
    lateinit var lawId: String

    //倒计时时间
    var remainingSeconds: Int = 0

    //连接管道后的结果
    @JvmField var pkMessage: PkMessageBean? = null

    //对手的回答
    @JvmField var userMsg: PkMessageBean.UserMsg? = null

    //题号 用于解析对手答案后使用
    @JvmField var questionIndex = 0

    //pk主连接对象
    @JvmField var webSocketClient: WebSocketClient? = null

    //假人对象，如果是假人对战，则使用该对象模拟对战结果
    @JvmField var robotClient: RobotSimulator? = null

    //是否已处理开始答题消息
    var waitingShown = false

    /**
     * When true, the token observer returns without building a client or opening a connection.
     */
    @JvmField var destroyed = false

    //对手得分
    var opponentScore = 0

    //我的得分
    var userScore = 0

    //pk答题总时间
    @JvmField var answerSeconds = 10
    //-----------------------计时器部分 start-----------------------

    val timeUtil by lazy { TimeUtil() }

    /**
     * Receives TimeUtil's ticks once initModel has called setListener; the remainingSeconds value
     * written here is what both scoring formulas read, so a question's score depends on how far
     * this countdown has run when the answer is scored.
     */
    val timeCallback = object : TimeUtil.TickListener {

        override fun onTick(second: Int) {
            // Kept in a field because the submit callback and RobotResultHandler compute the score
            // and the time taken from it after the tick has passed.
            remainingSeconds = second
            mainBinding?.time?.text = second.toString()
        }

        override fun onFinish() {
            // Submits only while the adapter's showAnswer flag is still false, so an expiry after
            // the answer is already shown does nothing; the read takes the adapter's lock, as the
            // "101" branch does.
            if (!synchronized(adapter) { adapter.showAnswer }) {
                adapter.submit()
            }
        }

        // Stopping needs no extra handling here.
        override fun stop() {}
    }

    //-----------------------计时器部分 end-----------------------


    //-----------------------题目部分 start-----------------------

    @JvmField val questionAdapter = QuestionOptionAdapter()
    /**
     * Alias for questionAdapter; it is also the lock object for every showAnswer read.
     */
    val adapter get() = questionAdapter

    //我pk中回答的题目信息
    var userMsgList = ArrayList<UserMsg>()

    companion object {

        // Passed as the index argument to the dispatch, result and click helpers that take one.
        const val DEFAULT_INDEX = 0
    }

    /**
     * Runs with the launching intent; an empty or missing "lawId" shows an error toast and goes
     * through exitPk at once.
     */
    override fun handleIntent(intent: Intent) {
        lawId = intent.getStringExtra("lawId") ?: ""
        if (lawId.isEmpty()) {
            showToast("System error")
            exitPk()
        }
    }

    /**
     * Each non-empty token value builds a new WebSocketClient, so a connection is opened only once
     * a token is known, whether it came from preferences or from the request in initViewAndData.
     */
    override fun initModel() {
        (model as TokenViewModel).tokenResultData.observe(this@FightingActivity) { token: String? ->
            if (destroyed) {
                return@observe
            }
            // Both a null and an empty token end the match with a toast.
            if (token == null || token.isEmpty()) {
                showToast("匹配失败")
                exitPk()
                return@observe
            }
            webSocketClient = WebSocketClient(
                "wss:pk.example/api/socket/anon/websocket/" + token + "/" + lawId + "/Android" + "+" + try {
                    getPackageManager().getPackageInfo(
                        getPackageName(),
                        0
                    ).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    println("################################################")
                    e.printStackTrace()
                    println("################################################")
                    null
                }
            )
            // Locks on the new client object while any existing socket is torn down and a new one
            // is created, so the close, the wait and the reconnect do not interleave with other
            // code synchronizing on the same client.
            synchronized(webSocketClient!!) {
                //如果连接没有断开,直接断开
                if (webSocketClient!!.webSocket != null) {
                    println("asda --> connect --> cancel")
                    webSocketClient!!.close()
                    try {
                        webSocketClient!!.listener = null
                        // Blocks the calling thread for 2 seconds after the close, before the new
                        // listener is set; an exception here is only printed.
                        Thread.sleep(2000)
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }
                }

                // 设置监听器并连接
                webSocketClient!!.listener = webSocketListener
                // OkHttp's newWebSocket starts connecting asynchronously and delivers events to
                // the client's own SocketListener object; the returned socket is stored on the
                // client.
                val request = Request.Builder()
                    .url(webSocketClient!!.url)
                    .build()
                // Throws when the shared OkHttp client has not been set up yet.
                val httpClient = ApiRequest.client ?: throw Exception("the HttpClient is not init")
                webSocketClient!!.webSocket =
                    httpClient.newWebSocket(request, webSocketClient!!.SocketListener())
                println("asda --> WebSocket --> msg = 开始连接")
            }
            // The timer listener is attached only after a token has arrived, so ticks before this
            // point have no receiver.
            timeUtil.setListener(timeCallback)
        }
    }

    /**
     * Takes the three included bindings out of the host binding, configures the question list,
     * then obtains a token: a stored "userToken" preference goes straight into tokenResultData,
     * otherwise a request for it is started.
     */
    override fun initViewAndData() {
        val binding = binding as FrameHostBinding?

        matchingBinding = binding?.secondInclude
        readyBinding = binding?.thirdInclude
        mainBinding = binding?.firstInclude

        //pk界面布局管理器
        val layoutManager = object : LinearLayoutManager(this@FightingActivity) {
            // Vertical scrolling is disabled, so the user cannot scroll the option list itself.
            override fun canScrollVertically(): Boolean = false
        }
        mainBinding!!.questionGroup.setLayoutManager(layoutManager)
        // Spacing between option rows is the R.dimen.five dimension, truncated to whole pixels.
        mainBinding!!.questionGroup.addItemDecoration(SpacingItemDecoration(getResources().getDimension(R.dimen.five).toInt()))
        mainBinding!!.questionGroup.setAdapter(adapter)
        mainBinding!!.questionGroup.isFocusable = (true)
        try {
            // A failed image load is only printed and does not stop setup.
            Glide.with(this@FightingActivity)
                .load(R.mipmap.img_fighting_waiting).into(matchingBinding!!.avatar)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        //获取token
        val viewModel = model as TokenViewModel?
        val userToken = UserStore.getPreference("userToken", "", viewModel!!.getApplication())

        // Both a null and an empty preference value count as no stored token.
        if (userToken == null || userToken.isEmpty()) {
            val tokenModel = viewModel.model as TokenModel?
            val request = ApiRequest.Builder()
                .path("api/doufa/pkStatistics/userToken")
                .build()
            // Only starts the request; its response is handled through the model, not in this
            // method.
            tokenModel!!.requestObject("userToken", request, String::class.java)
        } else {
            // setValue notifies the observer registered in initModel; LiveData also delivers the
            // latest value to an observer that becomes active later, so the token still reaches it
            // if the lifecycle starts afterwards.
            viewModel.tokenResultData.setValue(userToken)
        }
    }

    /**
     * Synchronized on the activity, as are scheduleNextQuestion and showResult, so these three do
     * not run at the same time on different threads.
     */
    @Synchronized
    fun exitPk() {
        // The icon is hidden and FightingFinishRunnable is queued on that view's message queue, so
        // it runs only after this method returns.
        matchingBinding?.icon?.visibility = View.GONE

        matchingBinding?.icon?.post(FightingFinishRunnable(this))

        //清除viewModel上的监听
        (model as TokenViewModel).tokenResultData.removeObservers(this@FightingActivity)
        //尝试关闭socket连接
        if (webSocketClient != null && !webSocketClient!!.close()) {
            // When close() reports false, the client reference is dropped and the activity is not
            // finished on this path.
            webSocketClient = null
        } else {
            // Reached with no client or after a close that returned true: the listener is detached
            // before the activity finishes.
            webSocketClient?.listener = null
            finish()
        }
    }

    //socket事件监听
    val webSocketListener = object : SocketCallback {
        // Nothing happens on open; the match begins with the first frame whose pkState is "2".
        override fun onOpen() {
        }

        // Each frame is handled in a coroutine on viewModelScope, whose default dispatcher is the
        // main thread, so the view updates below run on the UI thread.
        override fun onMessage(text: String?) {
            (model as TokenViewModel).viewModelScope.launch {
                var pkMessageBean: PkMessageBean? = null
                val jsonAdapter = JsonUtil.moshi.adapter(PkMessageBean::class.java)
                try {
                    // A null frame is parsed as an empty string; any parse failure is printed and
                    // leaves pkMessageBean null.
                    pkMessageBean = jsonAdapter.fromJson((text ?: ""))
                } catch (e: Exception) {
                    println("################################################")
                    e.printStackTrace()
                    println("################################################")
                }
                // Branches on pkState; an unparsable frame gives null here and falls into the
                // empty else branch.
                when (pkMessageBean?.pkState) {
                    "1" -> {}
                    "2" -> {
                        // The whole match message is kept; its from value is copied into username,
                        // which every later 101 and finish message sends.
                        pkMessage = pkMessageBean
                        if (pkMessageBean != null) {
                            pkMessageBean.username = pkMessageBean.from
                        }
                        //如果是假人 创建假人客户端
                        if (TextUtils.equals(pkMessage?.toType, "2")) {
                            // precision is a percentage string turned into a rate: "80" gives
                            // 0.8f, and a missing value defaults to "50", which gives 0.5f.
                            val precision = (pkMessage?.precision ?: "50").toInt()
                            robotClient = RobotSimulator(precision / 100.0f, robotResultListener)
                            // In a robot match, to takes the same value as username, and that
                            // value goes into every later 101 and finish message.
                            pkMessage?.let { it.to = it.username }
                        }
                        // Seconds per question, from countDown; a missing value becomes 0, and the
                        // scoring formulas divide by this value, so it has to be above zero before
                        // any answer is scored.
                        answerSeconds = (pkMessage?.countDown ?: "0").toInt()

                        //隐藏匹配界面,显示准备界面
                        matchingBinding!!.rootLayout.visibility = View.GONE
                        readyBinding!!.rootLayout.visibility = View.VISIBLE
                        readyBinding!!.photo.visibility = View.GONE

                        //加载双方头像
                        try {
                            // Falls back to the mine_notice_icon resource when a side's image is
                            // missing; load errors are only printed.
                            Glide.with(this@FightingActivity)
                                .load(pkMessage?.loadImage ?: R.mipmap.mine_notice_icon)
                                .into(readyBinding!!.thumbnail)
                            Glide.with(this@FightingActivity)
                                .load(pkMessage?.loadImageTo ?: R.mipmap.mine_notice_icon)
                                .into(readyBinding!!.photo)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        //开启动画
                        try {
                            val view = readyBinding!!.thumbnail
                            // The intro animation on the user's thumbnail takes a
                            // ReadyIntroAnimator holding this activity; a failure to start it is
                            // printed and leaves the match state unchanged.
                            ScrollUtils.runAnimation(view, ReadyIntroAnimator(this@FightingActivity))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    "3" -> {
                        showToast("连接已结束")
                    }

                    "4" -> {
                        //如果在PK界面上  提示pk不可见
                        if (mainBinding!!.questionRoot.visibility == View.VISIBLE) {
                            // Acted upon only while the question screen is visible; before that,
                            // this state changes nothing.
                            showToast("当前pk双方连接异常")
                            exitPk()
                        }
                    }

                    "100" -> { //开始答题
                        // Guarded by waitingShown, which this branch sets, so a repeated "100"
                        // frame does nothing while the flag stays true.
                        if (waitingShown) {
                            return@launch
                        }
                        waitingShown = true
                        try {
                            // The waiting image is loaded and then hidden at once; the submit
                            // callback makes it visible while the opponent's result is still
                            // missing.
                            if (mainBinding != null && mainBinding!!.waiting != null) {
                                Glide.with(this@FightingActivity)
                                    .load(R.mipmap.img_waiting)
                                    .into(mainBinding!!.waiting)
                                mainBinding!!.waiting.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            println("################################################")
                            e.printStackTrace()
                            println("################################################")
                        }
                        // When the adapter is still empty, scheduleNextQuestion posts the first
                        // question after 1 ms rather than 2 s.
                        scheduleNextQuestion()
                    }

                    "101" -> {
                        //隐藏等待图
                        if (mainBinding != null) {
                            // The opponent's result ends any wait shown after the user's own
                            // submission.
                            mainBinding!!.waiting.visibility = View.GONE
                        }

                        //对方答题状况（是否正确）
                        userMsg = pkMessageBean!!.userMsg

                        // A null isRight, or a missing userMsg, is shown as a wrong answer.
                        if (userMsg?.isRight == true) {
                            mainBinding?.isRight?.setImageResource(R.mipmap.img_right)
                        } else {
                            mainBinding?.isRight?.setImageResource(R.mipmap.img_error)
                        }
                        mainBinding?.isRight?.visibility = View.VISIBLE

                        // Adds the opponent's score, treating null as 0; for example, question
                        // scores of 85 and 64 give a total of 149.
                        opponentScore += userMsg?.score ?: 0
                        mainBinding?.scoreOther?.text = opponentScore.toString()

                        //空判断 处理收到此结果时，倒计时是否结束
                        if (synchronized(adapter) { adapter.showAnswer } == true) {
                            // If the adapter is already showing its answer, the next question is
                            // scheduled here; otherwise the submit callback schedules it, because
                            // it then finds userMsg set.
                            scheduleNextQuestion()
                        }
                    }

                    else -> {}
                }
            }
        }

        // Codes 1001 and 4001 only log, 1002 shows the result screen, and any other code shows the
        // code and reason in a toast and exits.
        override fun onClosing(code: Int, reason: String?) {
            val temp = "onClosing --> code:$code,reason:$reason"
            when (code) {
                1001 -> println(temp)
                1002 -> //结束pk
                    showResult()

                4001 -> if (reason != null) {
                    println(reason)
                }

                else -> {
                    showToast(temp)
                    exitPk()
                }
            }
        }

        // The toast shows the exception's text, which is "null" for a null exception, and the
        // match then exits.
        override fun onFailure(t: Exception?) {
            showToast(t.toString())
            t?.printStackTrace()
            exitPk()
        }
    }

    /**
     * Holds only the activity; pkMessage is set in the "2" branch before RobotSimulator is created
     * with this listener, so the non-null assertions below hold.
     */
    class RobotResultHandler(val activity: FightingActivity) :
        RobotSimulator.RobotResultListener {

        override fun onResult(result: Boolean) {
            // The result only becomes the opponent's (userMsg) when its "101" comes back, as a real
            // opponent's does, so a submit in between doesn't move on to the next question twice.
            val userMsg = PkMessageBean.UserMsg()
            userMsg.isRight = result

            if (userMsg.isRight!!) {
                // Same formula as the user's submit: with answerSeconds 10 and 7 seconds left, 50
                // / 10 = 5, 5 * 7 = 35, plus 50 gives 85. Integer division makes any answerSeconds
                // above 50 give 0 and a flat 50. A wrong answer leaves score at UserMsg's default.
                userMsg.score = 50 / activity.answerSeconds * activity.remainingSeconds + 50
            }

            val pkMessageBean = PkMessageBean()
            pkMessageBean.username = activity.pkMessage!!.username
            pkMessageBean.to = activity.pkMessage!!.to
            pkMessageBean.pkState = "101"
            pkMessageBean.userMsg = userMsg
            // Nothing is sent when no client exists.
            if (activity.webSocketClient != null) {
                activity.webSocketClient?.send(
                    JsonUtil.toJson(
                        JsonUtil.moshi.adapter(PkMessageBean::class.java), pkMessageBean
                    )
                )
            }
        }
    }


    /**
     * Lazy, so the handler is created the first time a robot match needs it, from the "2" branch.
     */
    val robotResultListener: RobotSimulator.RobotResultListener by lazy {
        RobotResultHandler(activity = this@FightingActivity)
    }

    /**
     * Posts DispatchRunnable on questionRoot's queue, after 1 ms when the adapter holds no items
     * and after 2 s otherwise; each call posts its own runnable, so two calls for one question
     * dispatch twice.
     */
    @Synchronized
    fun scheduleNextQuestion() {
        // 题目答完后 延迟2秒 进入下一道
        mainBinding!!.questionRoot.postDelayed(
            DispatchRunnable(this, DEFAULT_INDEX),
            if (adapter.itemCount == 0) 1L else 2000L
        )
    }

    @Synchronized
    fun showResult() {
        // Returns early when the result screen is already up, so a second call does not send a
        // second finish message.
        if (mainBinding!!.questionRoot.visibility == View.GONE
            && mainBinding!!.resultRoot.visibility == View.VISIBLE
        ) {
            return
        }
        //pk结束
        sendFinish()
        mainBinding!!.fightingDetermine.visibility = View.GONE

        //清空时间控件
        mainBinding!!.time.text = ""
        // On the result screen the user's score text is enlarged to the thirty_five_sp dimension,
        // given in pixels.
        mainBinding!!.scoreUser.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getResources().getDimension(R.dimen.thirty_five_sp)
        )

        //隐藏题目主页面
        mainBinding!!.questionRoot.visibility = View.GONE

        //显示结果页面
        mainBinding!!.resultRoot.visibility = View.VISIBLE

        val resultImage: Boolean?
        val resultText: String
        // resultImage is true for a win and false for a loss. It is null for the draw text, which
        // needs both scores equal.
        if (userScore > opponentScore) {
            // For example, userScore 85 against 64 takes this branch; a draw shares the loss
            // background and differs from a loss only in its text and its null flag.
            mainBinding!!.time.setBackgroundResource(R.mipmap.fighting_winner)
            resultImage = true
            resultText = "你真棒，本次pk中您战胜对手，继续保持呦！"
        } else if (userScore == opponentScore) {
            mainBinding!!.time.setBackgroundResource(R.mipmap.fighting_failer)
            resultImage = null
            resultText = "恭喜您，本次pk中和对手平分秋色，继续加油哦！"
        } else {
            mainBinding!!.time.setBackgroundResource(R.mipmap.fighting_failer)
            resultImage = false
            resultText = "很遗憾，本次pk中您略色对手，继续加油哦！"
        }
        mainBinding!!.resultText.setText(resultText)
        // Shows the same text in a popup on the host root view, together with the outcome flag.
        ResultPopup.show((binding as FrameHostBinding).root, resultText, resultImage)

        // SocketRunnable is queued on the result view, so it runs after this method's view
        // changes.
        mainBinding!!.resultRoot
            .post(SocketRunnable(this@FightingActivity, DEFAULT_INDEX))
    }

    //发送结束信息给对面
    fun sendFinish() {
        // winner is this side's username on a win, "-1" or the opponent's to on a loss, and is not
        // assigned on a draw.
        val msg = PkEndMsgBean()
        if (userScore > opponentScore) {
            msg.winner = pkMessage?.username
        } else if (userScore < opponentScore) {
            //如果是假人获胜 winner 为 -1
            msg.winner =
                if (TextUtils.equals(pkMessage?.toType, "2")) "-1" else pkMessage?.to
        }

        msg.username = pkMessage?.username
        msg.to = pkMessage?.to
        msg.pkState = "3"
        msg.groupId = pkMessage?.groupId
        msg.from = pkMessage?.from
        // userMsgList carries every answer this side submitted, in submit order.
        msg.userMsg = userMsgList

        // Sent only when a client exists.
        if (webSocketClient != null) {
            webSocketClient!!.send(
                JsonUtil.toJson(
                    JsonUtil.moshi.adapter(PkEndMsgBean::class.java), msg
                )
            )
        }
        // The timer is cancelled 2 seconds later: the delay runs on the IO dispatcher and the
        // cancel is switched back to Main.
        model.viewModelScope.launch(Dispatchers.IO) {
            delay(2000L)
            (model as TokenViewModel).viewModelScope.launch(Dispatchers.Main) {
                timeUtil.cancel()
            }
        }
    }

    /**
     * Back is consumed with a toast until the result screen is visible; after that, default
     * handling applies.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //PK未结束时禁用返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mainBinding!!.resultRoot.visibility != View.VISIBLE) {
                showToast("PK尚未结束")
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Every stop, including the app going into the background, ends the match through exitPk.
     */
    override fun onStop() {
        super.onStop()
        exitPk()
    }


    /**
     * Builds the bindings by hand from activity_fighting: each view is looked up by id under its
     * own include root, and a missing one throws a NullPointerException naming the id. Some
     * lookups only check that a view exists and discard it.
     */
    override fun createViewBinding(): FrameHostBinding {
        val v = layoutInflater.inflate(R.layout.activity_fighting, null, false)
        // Presence check only; the image is not kept in any binding.
        ViewBindings.findChildViewById<View>(v, R.id.fighting_img) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.fighting_img)}")
        // The included question and result layout; the views below are searched for inside it.
        val fightView = ViewBindings.findChildViewById<View>(v, R.id.item_fighting_fight)
            ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.item_fighting_fight)}")
        val continueView =
            ViewBindings.findChildViewById<View>(fightView, R.id.fighting_continue) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.fighting_continue)}")
        val determineView =
            ViewBindings.findChildViewById<View>(fightView, R.id.fighting_determine) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.fighting_determine)}")
        // Presence checks only; these views are not kept.
        ViewBindings.findChildViewById<View>(fightView, R.id.fighting_fight_root) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.fighting_fight_root)}")
        val goBackView = ViewBindings.findChildViewById<View>(fightView, R.id.fighting_go_back) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.fighting_go_back)}")
        ViewBindings.findChildViewById<View>(fightView, R.id.fighting_lighting_3) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.fighting_lighting_3)}")
        ViewBindings.findChildViewById<View>(fightView, R.id.fighting_lines_other)
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.fighting_lines_other)}")
        ViewBindings.findChildViewById<View>(fightView, R.id.fighting_lines_user)
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.fighting_lines_user)}")
        val questionContent = ViewBindings.findChildViewById<View>(fightView, R.id.fighting_question_content) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.fighting_question_content)}")
        val questionGroup = ViewBindings.findChildViewById<View>(fightView, R.id.fighting_question_group) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.fighting_question_group)}")
        val questionRoot =
            ViewBindings.findChildViewById<View>(fightView, R.id.fighting_question_root) as NestedScrollView?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.fighting_question_root)}")
        val resultRoot = ViewBindings.findChildViewById<View>(fightView, R.id.fighting_result_root) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.fighting_result_root)}")
        val resultText = ViewBindings.findChildViewById<View>(fightView, R.id.fighting_result_text) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.fighting_result_text)}")
        val scoreOther = ViewBindings.findChildViewById<View>(fightView, R.id.fighting_score_other) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.fighting_score_other)}")
        val scoreUser = ViewBindings.findChildViewById<View>(fightView, R.id.fighting_score_user) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.fighting_score_user)}")
        val share =
            ViewBindings.findChildViewById<View>(fightView, R.id.fighting_share) as DrawableCenterTextView?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.fighting_share)}")
        val time = ViewBindings.findChildViewById<View>(fightView, R.id.fighting_time) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.fighting_time)}")
        val isRight =
            ViewBindings.findChildViewById<View>(fightView, R.id.isRight) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.isRight)}")
        val isRightUser =
            ViewBindings.findChildViewById<View>(fightView, R.id.isRight_user) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.isRight_user)}")
        val otherHead =
            ViewBindings.findChildViewById<View>(fightView, R.id.otherHead) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.otherHead)}")
        val otherName = ViewBindings.findChildViewById<View>(fightView, R.id.otherName) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.otherName)}")
        // userHead is looked up here under fightView and again under matchingView; each search is
        // scoped to its own include root, so the same id gives two different views.
        val userHead =
            ViewBindings.findChildViewById<View>(fightView, R.id.userHead) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.userHead)}")
        val userName = ViewBindings.findChildViewById<View>(fightView, R.id.userName) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.userName)}")
        val waiting =
            ViewBindings.findChildViewById<View>(fightView, R.id.waiting) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${fightView.resources.getResourceName(R.id.waiting)}")
        // Arguments are positional, so their order has to match FightingBinding's constructor;
        // swapping two views of the same type would still compile but bind the wrong widgets.
        val fightingBinding = FightingBinding(
            fightView as ConstraintLayout,
            continueView,
            determineView,
            goBackView,
            questionContent,
            questionGroup,
            questionRoot,
            resultRoot,
            resultText,
            scoreOther,
            scoreUser,
            share,
            time,
            isRight,
            isRightUser,
            otherHead,
            otherName,
            userHead,
            userName,
            waiting
        )
        // The matching screen's binding takes its cancel image and that screen's userHead.
        val matchingView = ViewBindings.findChildViewById<View>(v, R.id.item_fighting_matching)
            ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.item_fighting_matching)}")
        val cancelView =
            ViewBindings.findChildViewById<View>(matchingView, R.id.fighting_cancel) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${matchingView.resources.getResourceName(R.id.fighting_cancel)}")
        // Presence check only.
        ViewBindings.findChildViewById<View>(matchingView, R.id.fighting_state_text) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${matchingView.resources.getResourceName(R.id.fighting_state_text)}")
        val matchingUserHead =
            ViewBindings.findChildViewById<View>(matchingView, R.id.userHead) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: ${matchingView.resources.getResourceName(R.id.userHead)}")
        val avatarBinding =
            IncludedBindingTwo(
                matchingView as ConstraintLayout,
                cancelView,
                matchingUserHead
            )
        // The ready screen's binding takes the VS image and both heads.
        val readyView = ViewBindings.findChildViewById<View>(v, R.id.item_fighting_ready)
            ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.item_fighting_ready)}")
        val vsImage =
            ViewBindings.findChildViewById<View>(readyView, R.id.fighting_vsImg) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${readyView.resources.getResourceName(R.id.fighting_vsImg)}")
        val readyOtherHead =
            ViewBindings.findChildViewById<View>(readyView, R.id.ready_otherHead) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: ${readyView.resources.getResourceName(R.id.ready_otherHead)}")
        val readyUserHead =
            ViewBindings.findChildViewById<View>(readyView, R.id.ready_userHead) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: ${readyView.resources.getResourceName(R.id.ready_userHead)}")
        val dualAvatarBinding =
            IncludedBindingThree(
                readyView as ConstraintLayout,
                vsImage,
                readyOtherHead,
                readyUserHead
            )
        // Wraps the root FrameLayout and the three include bindings, which initViewAndData
        // unpacks.
        val frameHostBinding = FrameHostBinding(
            v as FrameLayout,
            fightingBinding,
            avatarBinding,
            dualAvatarBinding
        )
        return frameHostBinding
    }

    /**
     * Wires the click helpers, each built with this activity and an index, and installs the submit
     * callback that scores the user's answers.
     */
    override fun initListener() {
        matchingBinding!!.icon.setOnClickListener(
            ClickListenerAdapter(
                this@FightingActivity,
                DEFAULT_INDEX
            )
        )

        mainBinding!!.fightingDetermine.setOnClickListener(
            ActionClickListener4(
                this@FightingActivity,
                1
            )
        )

        // Called with the user's answer; the countdown is cancelled first, so remainingSeconds
        // keeps its value from the moment of submission.
        adapter.onSubmit = object : Callback<UserMsg?> {
            override fun onResult(item: UserMsg?) {
                //结束异步倒计时
                timeUtil.cancel()
                val userMsgItem = item as UserMsg
                if (userMsgItem.isRight == true) {
                    // Same scoring as RobotResultHandler; with 20 seconds per question and 7 left,
                    // 50 / 20 = 2, 2 * 7 = 14, plus 50 = 64.
                    userMsgItem.score = 50 / answerSeconds * remainingSeconds + 50
                    userScore += userMsgItem.score
                    mainBinding!!.scoreUser.text = userScore.toString()
                    mainBinding?.isRightUser?.setImageResource(R.mipmap.img_right)
                } else {
                    mainBinding?.isRightUser?.setImageResource(R.mipmap.img_error)
                }

                //设置我的回答题的时间
                userMsgItem.time = (answerSeconds - remainingSeconds).toString()

                //设置我回答题目的题干
                userMsgItem.content = pkMessage!!.questions.get(questionIndex - 1).CONTENT

                //获取答案
                val answer = StringBuilder()
                // Joins the xh of each selected option with commas and drops the last comma:
                // selecting "A" and "C" gives "A,C", and no selection gives "".
                for (answerItem in adapter.question!!.tkXxList) {
                    if (answerItem!!.isSelect) answer.append(answerItem.xh)
                        .append(",")
                }
                if (answer.length > 0) answer.deleteCharAt(
                    answer.length - 1
                )
                userMsgItem.answer = answer.toString()

                //把我答题的结果存储一下
                userMsgList.add(userMsgItem)
                //显示答题结果
                mainBinding?.isRightUser?.visibility = View.VISIBLE

                //如果不为假人pk 需要通知对面我的答题结果
                if (!TextUtils.equals(pkMessage?.toType, "2")) {
                    // Against a real opponent the result goes out as a "101" message; in a robot
                    // match nothing is sent here.
                    val pkMessageBean = PkMessageBean()
                    pkMessageBean.userMsg = userMsgItem
                    pkMessageBean.pkState = "101"
                    pkMessageBean.username = pkMessage!!.username
                    pkMessageBean.to = pkMessage!!.to
                    if (webSocketClient != null) {
                        webSocketClient!!.send(
                            JsonUtil.toJson(
                                JsonUtil.moshi.adapter(PkMessageBean::class.java),
                                pkMessageBean
                            )
                        )
                    }
                }
                // A set userMsg means the opponent's result has arrived, so the next question is
                // scheduled now; otherwise the waiting image stays up until the "101" branch
                // schedules it.
                if (userMsg != null) {
                    scheduleNextQuestion()
                } else {
                    mainBinding?.waiting?.visibility = View.VISIBLE
                }
            }
        }
        mainBinding!!.fightingContinue.setOnClickListener(
            ActionClickListener(activity = this@FightingActivity, 3)
        )

        mainBinding!!.fightingGoBack.setOnClickListener(
            GoBackClickListener(activity = this@FightingActivity, 0)
        )


        mainBinding!!.share.setOnClickListener(
            NavClickListener2(
                this@FightingActivity, 1
            )
        )
    }

    override fun getViewModelClass(): Class<TokenViewModel> {
        return TokenViewModel::class.java
    }

    /** After the first question has come in, its countdown starts. */
    class EnterAnimationCallback(val activity: FightingActivity) : ScrollUtils.AnimEndCallback {
        /**
         * Ticks from this start reach timeCallback, which counts down from the full answerSeconds.
         */
        override fun onAnimEnd() {
            activity.timeUtil.start(activity.answerSeconds)
        }
    }

    /** After the next question has come in, its countdown starts. */
    class SwitchAnimationCallback(val activity: FightingActivity) : ScrollUtils.AnimEndCallback {
        override fun onAnimEnd() {
            activity.timeUtil.start(activity.answerSeconds)
        }
    }

    /**
     * Shares a screenshot of the activity window as an image message when the dialog returns "确定";
     * any other result does nothing.
     */
    class ShareDialogListener(val activity: FightingActivity) : DialogListener {

        override fun onDialogResult(str: String?) {
            if ("确定" == str) {
                var drawingCache: Bitmap? = null
                try {
                    val window = activity.getWindow()
                    val view = window?.decorView
                    if (view != null) {
                        // Enables and builds the decor view's drawing cache; a failure is printed
                        // and leaves the bitmap null, which skips sharing.
                        view.isDrawingCacheEnabled = true
                        view.buildDrawingCache()
                        drawingCache = view.drawingCache
                    }
                } catch (e: Exception) {
                    // 记录异常信息但不中断执行
                    e.printStackTrace()
                    drawingCache = null
                }

                //判断缓存是否获取成功  根据是否存在bitmapCache 决定下一个操作
                if (drawingCache != null) {
                    // The cache is copied into an immutable ARGB_8888 bitmap, and that copy is
                    // what the message is built from.
                    val v = drawingCache.copy(Bitmap.Config.ARGB_8888, false)
                    val context: Context = activity

                    //注册到微信
                    if (WxUtil.api == null) {
                        println("start create wxapi")
                        val api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true)
                        WxUtil.api = api
                        api?.registerApp("YOUR_WX_APP_ID")
                        if (WxRegistry.instance == null) {
                            WxRegistry.instance = WxRegistry(context)
                        }
                        context.applicationContext.registerReceiver(
                            object : BroadcastReceiver() {
                                override fun onReceive(context: Context?, intent: Intent?) {
                                    WxUtil.api?.registerApp("YOUR_WX_APP_ID")
                                }
                            },
                            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
                        )
                    }

                    val imgObj = WXImageObject(v)

                    val msg = WXMediaMessage()
                    msg.mediaObject = imgObj

                    // The thumbnail is a 150 × 150 scaled copy, compressed as PNG, a lossless
                    // format for which the quality value of 100 has no effect.
                    val thumbBitmap = Bitmap.createScaledBitmap(v, 150, 150, true)
                    v.recycle()
                    val baos = ByteArrayOutputStream()
                    thumbBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                    msg.thumbData = baos.toByteArray()

                    val req = SendMessageToWX.Req()
                    // The transaction id is a fixed prefix plus the current time in milliseconds,
                    // so requests sent in different milliseconds get different ids.
                    req.transaction =
                        "imgshareappdata" + java.lang.String.valueOf(
                            System.currentTimeMillis()
                        )
                    req.message = msg
                    // WXSceneSession sends the image to a chat session.
                    req.scene = SendMessageToWX.Req.WXSceneSession
                    // api is non-null here, because the block above assigns it whenever it was
                    // null.
                    WxUtil.api!!.sendReq(req)
                }
            }
        }
    }
}
