/*
 * Dispatches one click handler across several screens, with the action number given at
 * construction choosing the branch. The branches send a signed SMS code request, start a WeChat
 * login, step through question pages, or post a form request. Each branch casts the activity to
 * one screen type and then uses that screen's model, binding and fields, so the action must match
 * the activity's type or the cast throws ClassCastException. Any action outside 0 to 7 falls to
 * the StudyKindActivity branch.
 */
package app.listeners

import android.content.Context
import android.content.IntentFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.binding.ConstraintInputBinding
import app.binding.ObjectQuestionBinding
import network.ApiRequest
import util.SignUtil
import app.util.ToastUtils
import app.viewmodel.QuestionViewModel
import pay.WxPayHelper as WxRegister
import com.example.pklibrary.activity.AiAnswerDetailsActivity
import com.example.pklibrary.activity.BindPhoneActivity
import com.example.pklibrary.activity.CxqxActivity
import com.example.pklibrary.activity.FightingActivity
import com.example.pklibrary.activity.LoginActivity
import com.example.pklibrary.activity.ObjectQuestionActivity
import com.example.pklibrary.activity.QxglActivity
import com.example.pklibrary.activity.SearchActivity
import com.example.pklibrary.activity.StudyKindActivity
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.DyBean
import com.example.pklibrary.bean.RequestCodeBean
import com.example.pklibrary.utils.WxRegToWxReceiver
import com.example.pklibrary.utils.WxUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 各页面按钮单击监听, 按 action 区分页面
 */
class ActionClickListener(
    private val activity: BaseActivity<*, *>,
    private val action: Int
): View.OnClickListener {
    override fun onClick(view: View): Unit = when (action) {
        0 -> with(activity as AiAnswerDetailsActivity) {
            showLoading()
            // Precondition: answerId is set before this button can be clicked, since the !! runs
            // after the loading indicator is shown.
            model.loadAiDetail(answerId!!)
        }
        1 -> with(activity as BindPhoneActivity) {
            val codeType = type
            val phone = getPhoneNumber()
            // Nothing happens when either the phone number or the code type is empty.
            if (phone.isNotEmpty() && codeType.isNotEmpty()) {
                showLoading()
                // The button is disabled and the countdown started only after the inputs are checked.
                view.isClickable = false
                timeUtil.start(countdownSeconds)
                // Only a type of NEWBIND selects the get path; BIND and every other type use the
                // anon path.
                val path = if (codeType == "BIND" || codeType != "NEWBIND") "api/sys/pk/anon/v2/phone/code"
                else "api/sys/pk/get/v2/phone/code"
                val bean = RequestCodeBean()
                bean.mobile = phone
                bean.type = codeType
                val data = "{\"mobile\":\"$phone\",\"type\":\"$codeType\"}"
                val params = HashMap<String, String>()
                // The same data string is both signed and sent, and params also carries the path
                // with a leading slash, e.g. /api/sys/pk/anon/v2/phone/code.
                params["data"] = data
                params["URL"] = "/$path"
                val time = System.currentTimeMillis()
                // 计算请求签名
                val sign = SignUtil.sign(params, time)
                val builder = ApiRequest.Builder()
                builder.url(path)
                builder.add("data", data)
                // A null signature is sent as an empty S value, and T carries the same timestamp
                // that was signed.
                builder.add("S", sign ?: "")
                builder.add("T", time.toString())
                // The reply is delivered under the key smsCode with a String body type.
                model.repository.request("smsCode", builder.build(), String::class.java)
            }
        } //BindPhoneActivity - 申请绑定验证码
        2 -> with(activity as CxqxActivity) {
            submitPhone()
        }
        3 -> with(activity as FightingActivity) {
            exitPk()
        }
        4 -> with(activity as LoginActivity) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard using the focused view's window token, or a new unattached View's
            // when nothing has focus.
            imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
            if (!checkAgreementNotChecked()) {
                // The WeChat API is created, registered and paired with a refresh receiver only on
                // a click where WxUtil.api is still null; later clicks reuse it.
                if (WxUtil.api == null) {
                    println("start create wxapi")
                    WxUtil.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
                    WxUtil.api?.registerApp("YOUR_WECHAT_APP_ID")
                    // WxRegister.instance is created only if absent.
                    if (WxRegister.instance == null) {
                        WxRegister.instance = WxRegister(this)
                    }
                    applicationContext.registerReceiver(WxRegToWxReceiver(), IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
                }
                println("asda --> wxapi == null :  " + (WxUtil.api == null))
                println("asda --> isWXAppInstalled = " + WxUtil.api!!.isWXAppInstalled)
                // Without WeChat installed a toast is shown and the activity stays open.
                if (!WxUtil.api!!.isWXAppInstalled) {
                    ToastUtils.show(this, "您还未安装微信客户端")
                } else {
                    // The auth request asks for the snsapi_userinfo scope with a fixed state
                    // string.
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "pktest_wx_login"
                    WxUtil.api!!.sendReq(req)
                    println("ready login")
                    // Reached only when WeChat is installed and
                    // checkAgreementNotChecked returns false.
                    finish()
                }
            }
        }
        5 -> with(activity as ObjectQuestionActivity) {
            // Reads the current page index from the question ViewPager.
            val curPage = with(binding!! as ObjectQuestionBinding) { aoqVp.currentItem }
            // Once this page's answer is shown, the click advances one page, or submits on the
            // last page, e.g. with 10 pages, page 9 submits.
            if (isAnswerShown(curPage)) {
                if (curPage != questionAdapter!!.pageCount - 1) with((binding!! as ObjectQuestionBinding).aoqVp) { setCurrentItem(currentItem + 1) }
                else submitAnswer()
            }
            else if (type == "2" && !(model as QuestionViewModel).isNotDone(curPage)) {
                // For type 2 with the page done, the first click reveals the answer by recording
                // the page, posting answerShown and relabelling the button, so the next click
                // takes the branch above.
                val questionModel = model as QuestionViewModel
                questionModel.checkedPositions.add(curPage)
                questionModel.answerShown.postValue(true)
                (binding!! as ObjectQuestionBinding).aoqNext.text = "下一题"
            }
            else {
                // Otherwise the click moves to the next page, submitting instead when curPage + 1
                // equals the page count.
                with(curPage + 1) {
                    if (this != questionAdapter!!.pageCount) (binding!! as ObjectQuestionBinding).aoqVp.setCurrentItem(this)
                    else submitAnswer()
                }
            }
        }
        6 -> with(activity as QxglActivity) {
            // Sets the flag on the shared permissionEntity before submitPermission is called.
            permissionEntity.flag = "open"
            submitPermission()
        }
        7 -> with(activity as SearchActivity) {
            (binding as ConstraintInputBinding?)?.editText?.setText("")
        }
        else -> with(activity as StudyKindActivity) {
            // learnType is set to 6 before the request goes out.
            learnType = 6
            showLoading()
            val repository = model.repository
            // This branch builds an OkHttp POST with an empty form body directly, yet still needs
            // ApiRequest.client to be initialized or it throws.
            val requestBuilder = okhttp3.Request.Builder()
            val formBuilder = okhttp3.FormBody.Builder()
            println("HttpUtil.Builder 初始化1次")
            requestBuilder.url("http://api.example/" + "api/doufa/aiclass/homepage/anon/dy")
            val client = ApiRequest.client ?: throw Exception("the HttpClient is not init")
            requestBuilder.method("POST", formBuilder.build())
            // The call is handed to the repository under the key getDyData and parsed as DyBean.
            repository.request("getDyData", client.newCall(requestBuilder.build()), DyBean::class.java)
        }
    }
}
