/*
 * Collects a phone number and an SMS code, then either binds the number as a login or changes the
 * stored user's number, depending on the smsCodeType extra read into type. The get-code button
 * disables itself, starts a 60-second countdown whose listener rewrites the button label, and asks
 * LoginViewModel to send a code. The main button checks both inputs and submits them. Results
 * arrive through three LiveData fields observed in initView, and each one clears the loading
 * state. pendingPhone carries the submitted number from the click handler to the change-result
 * observer, which writes it into the stored user.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.UserInfoBean
import com.example.pklibrary.utils.TimeUtil
import app.binding.BindPhoneBinding
import app.util.UserStore
import app.viewmodel.LoginViewModel
import java.util.regex.Pattern

class BindPhoneActivity : BaseActivity<BindPhoneBinding, LoginViewModel>() {

    // 获取验证码类型: "BIND"(绑定手机号) 或 "NEWBIND"(修改手机号)
    lateinit var type: String

    // 验证码有效时长
    val countdownSeconds = 60

    // 提交修改时的手机号
    private var pendingPhone: String = ""

    // 计时器
    val timeUtil: TimeUtil = lazy {

        TimeUtil()

    }.value

    override fun initView() {

        with(model()) {

            // Bind-flow result. A non-null user is success and is reported to the caller as result
            // code 1031, while a null user only shows a toast. The screen finishes in both cases.
            userInfoLive.observe(this@BindPhoneActivity) { value: UserInfoBean? ->

                // 手机登陆，验证码登陆返回 userInfo
                resetLoadingState()

                if (value == null) {

                    showToast("登陆失败")

                } else {

                    setResult(1031)
                }

                finish()
            }

            // Change-number result. The emitted value is not read: whenever this fires, the stored
            // user is reloaded and its mobile is replaced with pendingPhone, the number captured
            // when the request was sent.
            newPhoneResultLive.observe(this@BindPhoneActivity) { value: String? ->

                // 重新拿到user进行修改，再覆盖存储
                val bean = UserStore.getUserInfo(this@BindPhoneActivity)

                // The number submitted with the change request is stored. When no user is stored,
                // bean is null, the ?. skips the assignment, and null is passed to saveUserInfo.
                bean?.mobile = pendingPhone

                UserStore.saveUserInfo(this@BindPhoneActivity, bean)

                resetLoadingState()

                showToast("修改手机号成功")

                finish()
            }

            // Reports whether the SMS code was sent. On false the timer is stopped with stop2. The
            // listener's stop() and onFinish() callbacks are the only places in this class that
            // make the get-code button clickable again.
            smsCodeSentLive.observe(this@BindPhoneActivity) { value ->

                resetLoadingState()

                if (!value) {

                    // 验证码发送失败
                    timeUtil.stop2()

                } else {

                    showToast("验证码发送成功")
                }

            }
        }
    }

    /**
     * Sets the title and main-button label for the current type. Only "BIND" and "NEWBIND" are
     * matched, so any other value leaves both as the layout defines them.
     */
    override fun initData() {
        when (type) {
            "BIND" -> {
                setTitleText("绑定手机")
                binding!!.bindBt.text = "登录"
            }

            "NEWBIND" -> {
                setTitleText("修改手机号")
                binding!!.bindBt.text = "修改号码"
            }
        }
    }

    override fun initListener() {

        // The code is checked first, then the phone. Each getter shows its own toast and returns
        // an empty string on bad input, so at most one toast appears and nothing is submitted.
        binding!!.bindBt.setOnClickListener {

            val sms = getSmsCode()

            if (sms.isEmpty()) {
                return@setOnClickListener
            }

            val phoneNumber = getPhoneNumber()

            if (phoneNumber.isEmpty()) {
                return@setOnClickListener
            }

            showLoading()

            when (type) {
                "BIND" -> {
                    // 绑定手机号流程
                    model().smsVerifyCodeLoginWithBind(
                        phoneNumber,
                        sms,
                    )
                }

                "NEWBIND" -> {
                    // 修改手机号流程
                    pendingPhone = phoneNumber
                    // pendingPhone, assigned just above, is what the newPhoneResultLive observer
                    // later saves, so it must be set before this request. Later edits to the text
                    // field do not change it.
                    model().updateUserInfo(phoneNumber, sms)
                }
            }
        }

        binding!!.bindGetSmsCode.setOnClickListener {
            // 获取验证码

            val phoneNumber = getPhoneNumber()

            if (phoneNumber.isEmpty()) {
                return@setOnClickListener
            }

            // 启动定时器
            binding!!.bindGetSmsCode.isClickable = false
            // The button is made unclickable before the countdown starts. It stays that way until
            // the timer finishes after countdownSeconds (60) or is stopped after a failed send.
            timeUtil.start(countdownSeconds)

            showLoading()

            when (type) {
                "BIND" -> {
                    // 绑定手机号流程
                    model().sendSmsCode(phoneNumber)
                }

                "NEWBIND" -> {
                    // 修改手机号流程
                    model().sendUpdateSmsCode(phoneNumber)
                }
            }
        }

        // Drives the get-code button label: each tick shows the remaining seconds, so 42 becomes
        // "42秒". Finishing or stopping restores the retry text and clickability. The ?. calls skip
        // the update when binding is null.
        timeUtil.listener = object : TimeUtil.TickListener {

            override fun onTick(remaining: Int) {

                binding?.bindGetSmsCode?.text = "${remaining}秒"
            }

            override fun onFinish() {

                binding?.bindGetSmsCode?.isClickable = true

                binding?.bindGetSmsCode?.text =
                    resources.getString(R.string.login_sms_code_text_again)
            }

            override fun stop() {

                binding?.bindGetSmsCode?.isClickable = true
                binding?.bindGetSmsCode?.text =
                    resources.getString(R.string.login_sms_code_text_again)
            }

        }
    }

    /**
     *  获取输入框中输入的验证码
     * */
    fun getSmsCode(): String {

        var codeNumber = binding?.bindVerificationCode?.text.toString()

        // Codes shorter than 4 characters are rejected. For example, "123" shows the format toast
        // and returns "", which the submit handler treats as a reason to stop.
        if (codeNumber.length < 4) {
            showToast(resources.getString(R.string.login_sms_code_format))
            codeNumber = ""
        }
        return codeNumber
    }

    /**
     *  获取输入框中输入的手机号码
     * */
    fun getPhoneNumber(): String {

        val number = binding?.bindTel?.text.toString()

        // Numbers must be exactly 11 digits starting with 1. "1380013800" (10 chars) fails the
        // length check, "23800138000" passes it but fails the regex, and "13800138000" is
        // returned.
        if (number.length < 11) {

            showToast(resources.getString(R.string.login_phone_format))

            return ""
        } else {
            val regex = "^[1]\\d{10}$"

            if (number.isEmpty() || !Pattern.matches(regex, number)) {

                showToast(resources.getString(R.string.login_phone_format))

                return ""
            }
        }

        return number
    }

    override fun createViewBinding(): BindPhoneBinding {

        val view = layoutInflater.inflate(R.layout.activity_bind_phone, null, false)

        // id always holds the view being looked up, so when a lookup fails the exception below
        // names the first missing view. The two LinearLayout parents are only checked for presence
        // and are not kept in the binding.
        var id = R.id.bind_bt
        val bindBt = ViewBindings.findChildViewById<Button>(view, id)
        if (bindBt != null) {
            id = R.id.bind_get_sms_code
            val bindGetSmsCode = ViewBindings.findChildViewById<TextView>(view, id)
            if (bindGetSmsCode != null) {
                id = R.id.bind_phone_parent
                if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                    id = R.id.bind_tel
                    val bindTel = ViewBindings.findChildViewById<EditText>(view, id)
                    if (bindTel != null) {
                        id = R.id.bind_verification_code
                        val bindVerificationCode = ViewBindings.findChildViewById<EditText>(view, id)
                        if (bindVerificationCode != null) {
                            id = R.id.bind_verification_parent
                            if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                return BindPhoneBinding(
                                    view as ConstraintLayout,
                                    bindBt,
                                    bindGetSmsCode,
                                    bindTel,
                                    bindVerificationCode
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {

        /**
         * The key matches the one read in handleIntent, and these arguments always select the bind
         * flow.
         */
        fun createArguments(): Bundle {

            return bundleOf(
                Pair("smsCodeType", "BIND")
            )
        }

        fun bundle(): Bundle = createArguments()

    }

    override fun handleIntent(intent: Intent) {
        // A missing extra falls back to "BIND".
        type = intent.getStringExtra("smsCodeType") ?: "BIND"
    }

    override fun onDestroy() {
        // The countdown is stopped before the base class's own teardown runs.
        timeUtil.stop2()
        super.onDestroy()
    }

    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

}
