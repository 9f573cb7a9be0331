/*
 * Drives the login screen, where a phone field sits beside a second field that holds either an SMS
 * code or a password, depending on loginType. initListener's click handlers switch between these
 * two modes. They validate input through getPhoneInput, getPasswordInput and
 * checkAgreementNotChecked, then pass the values to LoginViewModel2. initModel's observers react
 * to the view model's results by finishing, navigating or resetting the SMS button. The shared
 * timeUtil runs the resend countdown on accountLabel, which stays unclickable while a request or
 * countdown is running.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.AccountFormBinding
import app.listeners.ActionClickListener
import app.util.MathUtil
import app.viewmodel.LoginViewModel2
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.enum_.LoginType
import com.example.pklibrary.utils.TimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The generic arguments tie BaseActivity to AccountFormBinding, which createViewBinding builds,
 * and to LoginViewModel2, whose class getViewModelClass reports.
 */
class LoginActivity : BaseActivity<AccountFormBinding, LoginViewModel2>() {

    /**
     * Created on first access. initListener attaches its tick listener, and this same instance is
     * stopped on a failed SMS send and in onDestroy.
     */
    private val timeUtil: TimeUtil by lazy {
        TimeUtil()
    }
    /**
     * Chooses the length rule in getPasswordInput and the login type passed on submit. It starts
     * in SMS mode until registerLabel or closeButton switches it.
     */
    @JvmField var loginType:LoginType = LoginType.SMS_CODE
    /**
     * When false, the code/password field shows plain text; the eye icon flips it.
     */
    @JvmField var passwordHidden = false
    /**
     * Length handed to timeUtil.countdown when an SMS code is requested.
     */
    @JvmField val countdownSeconds = 60
    /**
     * Exposes the same lazily created instance as timeUtil.
     */
    val countdownTimer: TimeUtil get() = timeUtil
    /**
     * Created once and attached to the agreement text in initData.
     */
    private  val  privacyPolicySpan = PrivacyPolicySpan()
    private val userAgreementSpan = UserAgreementSpan()


    /**
     * A non-empty "phone" extra prefills passwordInput, the field that getPhoneInput reads as the
     * phone number. A missing or empty extra leaves it untouched.
     */
    override fun handleIntent(intent: Intent) {
        val phone = intent.getStringExtra("phone")
        if (!phone.isNullOrEmpty()){
            binding?.passwordInput?.text = Editable.Factory.getInstance().newEditable(phone)
        }
    }

    override fun initModel() {
        // Any emitted user info counts as a successful login, so the caller receives result code
        // LOGIN_POINT and the screen closes.
        viewModel.userInfo.observe(this) {
            setResult(LOGIN_POINT)
            finish()
        }

        // true only confirms the send. false undoes the accountLabel click: it stops the countdown
        // and makes the label clickable again so the user can retry.
        viewModel.smsFlagData.observe(this) {
            if (it) {
                showToast("验证码已发送")
            } else {
                timeUtil.stop()
                binding!!.accountLabel.isClickable = true
                binding?.accountLabel?.text =
                    resources.getString(R.string.login_sms_code_text_again)
                showToast("获取验证码失败，请稍候再试")
            }
        }
        // The emitted value is ignored; any emission opens BindPhoneActivity with smsCodeType BIND
        // and closes this screen.
        viewModel.wxFlag.observe(this) {
            val bundleOf = bundleOf("smsCodeType" to "BIND")
            navigateTo(BindPhoneActivity::class.java, bundleOf)
            finish()
        }
    }

    override fun initData() {
        // The offsets are fixed character ranges in the login_tips_private text, so changing that
        // text means changing 7..13 and 14..20 too. End indexes are exclusive, so each range
        // covers six characters.
        val view = SpannableStringBuilder(resources.getString(R.string.login_tips_private))
        view.setSpan(privacyPolicySpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.setSpan(userAgreementSpan, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Uses the same ranges as the click spans, so the colored parts are exactly the tappable
        // parts.
        view.setSpan(
            ForegroundColorSpan(Color.parseColor("#0188fb")),
            7,
            13,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.setSpan(
            ForegroundColorSpan(Color.parseColor("#0188fb")),
            14,
            20,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding!!.forgotLabel.text = view//绑定到文本
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        binding!!.forgotLabel.movementMethod = LinkMovementMethod.getInstance()
        // Set the initial password visibility
        updatePasswordVisibility()
    }

    /**
     * Applies passwordHidden to accountInput, the code/password field.
     * PasswordTransformationMethod masks it, HideReturnsTransformationMethod shows it plainly, and
     * the eye icon takes the matching image.
     */
    fun updatePasswordVisibility() {
        binding!!.accountInput.transformationMethod = if (passwordHidden) {
            PasswordTransformationMethod.getInstance()
        } else {
            HideReturnsTransformationMethod.getInstance()
        }
        binding!!.eyeIcon.setImageResource(if (passwordHidden) R.mipmap.login_close_eye else R.mipmap.login_open_eye)

        // Move cursor to the end of EditText text
        binding?.accountInput?.setSelection(binding!!.accountInput.text.length)
    }

    /**
     * Returns true when the user may not proceed, after showing a toast, so callers return early
     * on true.
     */
    fun checkAgreementNotChecked(): Boolean {
        return if (!binding!!.rememberCheck.isChecked) {
            showToast("请先阅读并同意用户协议与隐私政策。")
            true
        } else {
            false
        }
    }

    /**
     * Reads accountInput and, when the text is too short for the current mode, shows a toast and
     * returns "". SMS_CODE needs at least 4 characters and returns them unchanged. ACCOUNTS needs
     * at least 6 and returns MathUtil.md5 of the text instead. For example, "123" in SMS mode
     * yields "", "12345" in ACCOUNTS mode yields "", and "123456" yields the md5 result. Any other
     * loginType returns the text unchecked.
     */
    fun getPasswordInput(): String {

         val password = binding?.accountInput?.text.toString()
        val value = when (loginType) {
            LoginType.SMS_CODE -> {
                if (password.length < 4) {
                    showToast(resources.getString(R.string.login_sms_code_format))
                    ""
                }else{
                    password
                }

            }
            LoginType.ACCOUNTS -> {
                if (password.length < 6) {
                    showToast(resources.getString(R.string.login_password_format))
                    ""
                }else{
                   MathUtil.md5(password)
                }

            }
            else -> password
        }
        return value
    }

    /**
     * Returns the text only when it is exactly 11 digits starting with 1; otherwise it toasts and
     * returns "". For example, "12345" fails the length test. "123456789012" passes the length
     * test but fails the anchored regex, and "22345678901" fails on the leading digit.
     */
    fun getPhoneInput(): String {
        val phone = binding?.passwordInput?.text.toString()!!
        if (phone.length < 11) {
            showToast(resources.getString(R.string.login_phone_format))
            return ""
        } else if (phone.isEmpty() or (!phone.matches("^[1]\\d{10}$".toRegex()))) {
            showToast(resources.getString(R.string.login_phone_format))
            return ""
        } else {
            return phone
        }
    }

    /**
     * Stops the countdown so it no longer updates accountLabel once the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        timeUtil.stop()
    }

    // Binds the layout's views, failing on the first one that is missing
    override fun createViewBinding(): AccountFormBinding {
        val view = layoutInflater.inflate(R.layout.activity_login_2023, null, false)
        // id always holds the view being looked up. When any lookup returns null, control falls
        // through to the throw with that id, so the message names the exact missing view. al_tips
        // is only checked for presence and is not kept in the binding.
        var id = R.id.al_tips
        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
            id = R.id.login_bt
            val submit = ViewBindings.findChildViewById<Button>(view, id)
            if (submit != null) {
                id = R.id.login_get_sms_code
                val accountLabel = ViewBindings.findChildViewById<TextView>(view, id)
                if (accountLabel != null) {
                    id = R.id.login_password
                    val accountInput = ViewBindings.findChildViewById<EditText>(view, id)
                    if (accountInput != null) {
                        id = R.id.login_reset
                        val passwordLabel = ViewBindings.findChildViewById<TextView>(view, id)
                        if (passwordLabel != null) {
                            id = R.id.login_show_pw
                            val eyeIcon = ViewBindings.findChildViewById<ImageView>(view, id)
                            if (eyeIcon != null) {
                                id = R.id.login_tel
                                val passwordInput = ViewBindings.findChildViewById<EditText>(view, id)
                                if (passwordInput != null) {
                                    id = R.id.login_tips_1
                                    val forgotLabel = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (forgotLabel != null) {
                                        id = R.id.login_type_accounts
                                        val registerLabel = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (registerLabel != null) {
                                            id = R.id.login_type_sms
                                            val agreementText = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (agreementText != null) {
                                                id = R.id.login_wx
                                                val closeButton = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                                                if (closeButton != null) {
                                                    id = R.id.user_agreement_check_box
                                                    val rememberCheck = ViewBindings.findChildViewById<CheckBox>(view, id)
                                                    if (rememberCheck != null) {
                                                        // The binding's names differ from the IDs: login_tel
                                                        // becomes passwordInput and login_password becomes
                                                        // accountInput, which is why getPhoneInput reads
                                                        // passwordInput. The root must be a ConstraintLayout
                                                        // for the cast to succeed.
                                                        return AccountFormBinding(
                                                            view as ConstraintLayout, submit, accountLabel,
                                                            accountInput, passwordLabel, eyeIcon, passwordInput,
                                                            forgotLabel, registerLabel, agreementText, closeButton,
                                                            rememberCheck
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        // Flips the mask state and reapplies it, keeping the cursor at the end.
        binding!!.eyeIcon.setOnClickListener {
            passwordHidden = !passwordHidden
            updatePasswordVisibility()
        }
        // Switches to password validation but only hides the SMS-code button. Unlike the
        // closeButton handler, it leaves texts, hints and the submit label as they were.
        binding!!.registerLabel.setOnClickListener {
            loginType = LoginType.ACCOUNTS
            binding?.accountLabel?.visibility = View.GONE
        }

        // Returns to SMS mode by restoring the SMS button, closeButton, hints and submit label. It
        // also clears both fields so nothing typed in the other mode carries over.
        binding!!.agreementText.setOnClickListener {
            loginType = LoginType.SMS_CODE
            binding!!.submit.text = resources.getString(R.string.login_submit)
            binding!!.closeButton.visibility = View.VISIBLE
            binding!!.passwordInput.hint = resources.getString(R.string.login_hint)
            binding?.accountInput?.visibility = View.VISIBLE
            binding?.accountLabel?.visibility = View.VISIBLE
            binding!!.accountInput.hint =  resources.getString(R.string.login_sms_hint)
            binding!!.passwordInput.text = Editable.Factory.getInstance().newEditable("")
            binding!!.accountInput.text = Editable.Factory.getInstance().newEditable("")
        }
        // Only a valid phone starts a request. The label turns unclickable before the countdown
        // starts, which blocks repeat requests until onFinish, stop or a failed send makes it
        // clickable again.
        binding!!.accountLabel.setOnClickListener {
            val phone = getPhoneInput()
            if (!phone.isNullOrEmpty()) {
                it.isClickable = false
                timeUtil.countdown(countdownSeconds)
                // The outcome arrives through smsFlagData, not as a return value here.
                lifecycleScope.launch(Dispatchers.Main) {
                    viewModel.sendLoginSmsCode(phone)
                }

            }
        }

        // ActionClickListener handles the click first. The screen then switches to password mode:
        // the SMS button and closeButton hide, both fields clear, and the phone field's inputType
        // becomes visible-password text.
        binding!!.closeButton.setOnClickListener {
            ActionClickListener(this, 4).onClick(it)
            binding!!.closeButton.visibility = View.GONE
            binding!!.passwordInput.hint = ""
            binding?.accountInput?.visibility = View.GONE
            binding?.accountLabel?.visibility = View.GONE
            binding!!.submit.text = resources.getString(R.string.login_sms_code)
            binding!!.accountInput.hint =  resources.getString(R.string.login_hint_password)
            binding!!.passwordInput.text = Editable.Factory.getInstance().newEditable("")
            binding!!.passwordInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            binding!!.accountInput.text = Editable.Factory.getInstance().newEditable("")
            loginType = LoginType.ACCOUNTS
        }

        // Checks run in the order agreement, code/password, phone. The first failure returns after
        // its own toast, so one tap shows at most one message. Disabling the button makes the
        // isEnabled check ignore further taps while the coroutine runs.
        binding!!.submit.setOnClickListener {
            if (it.isEnabled.not()) return@setOnClickListener
            if (checkAgreementNotChecked()) return@setOnClickListener
            if (getPasswordInput().isNullOrEmpty()) return@setOnClickListener
            if (getPhoneInput().isNullOrEmpty()) return@setOnClickListener
            it.isEnabled = false
            lifecycleScope.launch(Dispatchers.Main) {

                // Read again, so in ACCOUNTS mode the value passed on is MathUtil.md5 of the text
                // rather than the raw input.
                val passwordInput = getPasswordInput()
                val phone = getPhoneInput()
                when (loginType) {
                    LoginType.SMS_CODE -> {
                        // The first argument is the code or md5 result, and the second is the
                        // phone.
                        viewModel.login(passwordInput, phone, LoginType.SMS_CODE)
                    }
                    LoginType.ACCOUNTS -> {
                        viewModel.login(passwordInput, phone, LoginType.ACCOUNTS)
                    }
                    else -> {
                        // Any other mode logs in as ACCOUNTS, and only when the value is
                        // non-empty.
                        if (passwordInput.isNotEmpty()) {
                            viewModel.login(passwordInput, phone, LoginType.ACCOUNTS)
                        }
                    }
                }
                // Re-enabled after viewModel.login returns; success itself is reported through
                // userInfo.
                it.isEnabled = true
            }
        }
        // Opens ResetPasswordActivity with no extras.
        binding!!.passwordLabel.setOnClickListener {
            navigateTo(ResetPasswordActivity::class.java, null)
        }
        //倒计时
        timeUtil.listener = object : TimeUtil.TickListener {
            override fun onTick(millisUntilFinished: Int) {
                // Shows each tick's value followed by the seconds unit. binding?. makes a tick a
                // no-op when the binding is null.
                binding?.accountLabel?.text = "${millisUntilFinished} 秒"
            }

            // Both onFinish and stop restore the clickable resend label so a new code can be
            // requested.
            override fun onFinish() {
                binding?.accountLabel?.isClickable = true
                binding?.accountLabel?.setText(resources.getString(R.string.login_sms_code_text_again))
            }

            override fun stop() {
                binding?.accountLabel?.isClickable = true
                binding?.accountLabel?.text =
                    resources.getString(R.string.login_sms_code_text_again)
            }
        }
    }

    override fun getViewModelClass() = LoginViewModel2::class.java

    /**
     * 隐私协议
     */
    inner class PrivacyPolicySpan : ClickableSpan() {

        /**
         * Opens JsWebViewActivity with the privacy page as its "url" extra. Being inner lets it
         * call the activity's navigateTo.
         */
        override fun onClick(widget: View) {
            val bundle  = Bundle()
            bundle.putString("url", "http://www.company.example/site/resources/app/pkUser1.html")
            navigateTo(JsWebViewActivity::class.java, bundle)
        }
    }

    inner class UserAgreementSpan : ClickableSpan() {

        /**
         * Same as the privacy span, but with the user agreement page as the "url" extra.
         */
        override fun onClick(widget: View) {
            val bundle  = Bundle()
            bundle.putString("url", "http://www.company.example/site/resources/app/pkUser.html")
            navigateTo(JsWebViewActivity::class.java, bundle)
        }
    }
    companion object{
        /**
         * Result code set on a successful login, for the calling activity to match.
         */
        const val LOGIN_POINT = 1031

        const val defaultValue = 0
    }
}
