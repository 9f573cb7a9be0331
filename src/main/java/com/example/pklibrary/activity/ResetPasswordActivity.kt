/*
 * Lets a user set a new password using a phone number and an SMS code. Views come from a
 * hand-built ConstraintFormBinding. initListener attaches click listeners that receive this
 * activity and a number, and routes a TimeUtil countdown into the SMS button label. initModel
 * observes AccountViewModel: account data fills the phone field, the SMS result shows a toast or
 * stops the countdown, and the reset result clears loading and closes the screen on success. The
 * get…Input methods check each field, show a toast on failure and then return an empty string.
 */
package com.example.pklibrary.activity

import android.app.Application
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.utils.TimeUtil
import app.binding.ConstraintFormBinding
import app.listeners.ActionClickListener3
import app.listeners.ButtonClickListener
import app.listeners.DialogClickListener
import app.util.MathUtil
import app.util.UserStore
import app.viewmodel.AccountViewModel
import java.util.regex.Matcher
import java.util.regex.Pattern

class ResetPasswordActivity : BaseActivity<ViewBinding, AccountViewModel>(){
    var smsSent: Boolean = false
    // true while the new password is masked, as the layout starts; the eye icon toggles it
    var showPassword: Boolean = true

    override fun initModel() {
        (model as AccountViewModel).accountData.observe(this) {
            (binding as ConstraintFormBinding?)?.secondEdit?.setText(it)
        }
        (model as AccountViewModel).resetData.observe(this) {
            // Loading state is reset on both success and failure, before the toast is shown.
            resetLoadingState()
            if (it) {
                showToast("设置成功")
                finish()
            } else showToast("设置失败，请稍候再试")
        }
        (model as AccountViewModel).smsData.observe(this) {
            if (it) showToast("验证码已发送") else {
                showToast("获取验证码失败")
                // A failed send also stops the running countdown through stop2.
                timeUtil.stop2()
            }
        }
    }

    override fun initData() {
        setTitleText("修改密码")
        val accountModel = model as AccountViewModel
        // Only a stored, non-empty mobile number is posted to the view model; otherwise the phone
        // field is left as the user types it.
        val info = UserStore.getUserInfo(accountModel.getApplication<Application>())
        if (info != null && !info.mobile.isNullOrEmpty()) accountModel.accountLive.postValue(info.mobile)
    }


    override fun getViewModelClass(): Class<AccountViewModel> = AccountViewModel::class.java

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_reset_password, null, false)
        // 依次查找布局中必需的子视图，缺少任一视图即抛出异常
        var id = R.id.reset_bt
        val submitButton = ViewBindings.findChildViewById<Button>(view, id)
        if (submitButton != null) {
            id = R.id.reset_get_sms_code
            val titleText = ViewBindings.findChildViewById<TextView>(view, id)
            if (titleText != null) {
                id = R.id.reset_password
                val firstEdit = ViewBindings.findChildViewById<EditText>(view, id)
                if (firstEdit != null) {
                    id = R.id.reset_password_parent
                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                        id = R.id.reset_phone_parent
                        if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                            id = R.id.reset_show_pw
                            val iconView = ViewBindings.findChildViewById<ImageView>(view, id)
                            if (iconView != null) {
                                id = R.id.reset_tel
                                val secondEdit = ViewBindings.findChildViewById<EditText>(view, id)
                                if (secondEdit != null) {
                                    id = R.id.reset_verification_code
                                    val thirdEdit = ViewBindings.findChildViewById<EditText>(view, id)
                                    if (thirdEdit != null) {
                                        id = R.id.reset_verification_parent
                                        if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                            return ConstraintFormBinding(view as ConstraintLayout, submitButton, titleText,
                                                firstEdit, iconView, secondEdit, thirdEdit)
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
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        (binding!! as ConstraintFormBinding).iconView.setOnClickListener(DialogClickListener(this, 2))
        (binding!! as ConstraintFormBinding).submitButton.setOnClickListener(ActionClickListener3(this, 2))
        (binding!! as ConstraintFormBinding).titleText.setOnClickListener(ButtonClickListener(this, 1))
        // Drives the SMS button label: each tick shows the tick value followed by 秒, and both
        // finish and stop make the button clickable again with the retry text.
        timeUtil.listener = object : TimeUtil.TickListener{
            override fun onTick(mill: Int) {
                (binding as ConstraintFormBinding?)?.titleText?.text = "${mill}秒"
            }

            override fun onFinish() {
                (binding as ConstraintFormBinding?)?.titleText?.isClickable = true
                (binding as ConstraintFormBinding?)?.titleText?.text = resources.getString(R.string.login_sms_code_text_again)
            }

            override fun stop() {
                (binding as ConstraintFormBinding?)?.titleText?.isClickable = true
                (binding as ConstraintFormBinding?)?.titleText?.text = resources.getString(R.string.login_sms_code_text_again)
            }
        }
    }

    /**
     * The lazy value is read at once, so the TimeUtil is created together with the activity rather
     * than on first use.
     */
    val timeUtil: TimeUtil = lazy { TimeUtil() }.value
    val countdownSeconds: Int = 60
    fun getSmsCodeInput(): String {
        var result = (binding as ConstraintFormBinding?)?.thirdEdit?.text.toString()
        // Codes shorter than 4 characters are rejected; for example, "123" gives a toast and "",
        // while "1234" is returned unchanged.
        if (result.length < 4){
            showToast(resources.getString(R.string.login_sms_code_format))
            result = ""
        }
        return result
    }

    fun getPhoneInput(): String {
        var result = (binding as ConstraintFormBinding?)?.secondEdit?.text.toString()
        // Input under 11 characters fails at once, and longer input must match 1 followed by
        // exactly 10 digits; "13800000000" passes, while "23800000000" or the 12-character
        // "138000000001" returns "" after a toast.
        if (result.length < 11){
            showToast(resources.getString(R.string.login_phone_format))
            result = ""
        }else if (result.isNotEmpty()) {
            val p : Pattern = Pattern.compile("^[1]\\d{10}\$")
            val m : Matcher? = p.matcher(result)
            if (m?.matches() == false) {
                showToast(resources.getString(R.string.login_phone_format))
                result = ""
            }
        }
        return result
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown when the activity is destroyed.
        timeUtil.stop2()
    }

    fun getPasswordInput(): String {
        var result = (binding as ConstraintFormBinding?)?.firstEdit?.text.toString()
        // Passwords under 6 characters are rejected with a toast, and longer ones are returned as
        // MathUtil.md5 of the typed text.
        if (result.length < 6){
            showToast(resources.getString(R.string.login_password_format))
            result = ""
        }else result = MathUtil.md5(result)
        return result
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
