/*
 * Exercises the login screen: SMS-code login, password login, the WeChat button and the refusals
 * of bad input. Each test gets its own activity from the login property. fill types the phone and
 * secret, sets the agreement box and presses the login button. assertLoggedIn waits for the screen
 * to finish, then checks the success result code and the phone stored for the user. Network-backed
 * steps are awaited through their toasts, while local checks are read at once.
 */
package com.example.pklibrary.activity

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.util.UserStore
import com.example.pklibrary.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.Jobs

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * A property initializer runs per test instance, so each JUnit test starts from a newly
     * created and resumed LoginActivity.
     */
    private val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * agreed defaults to true; passing false lets a case reach the agreement prompt before any
     * other check.
     */
    private fun fill(phone: String, secret: String, agreed: Boolean = true) {
        login.findViewById<EditText>(R.id.login_tel).setText(phone)
        login.findViewById<EditText>(R.id.login_password).setText(secret)
        login.findViewById<CheckBox>(R.id.user_agreement_check_box).isChecked = agreed
        login.findViewById<View>(R.id.login_bt).performClick()
    }

    private fun assertLoggedIn(phone: String) {
        Jobs.idleUntil { login.isFinishing }
        // LOGIN_POINT is the result code on success; the refusal test checks that it is never set.
        assertEquals(LoginActivity.LOGIN_POINT, shadowOf(login).resultCode)
        assertEquals(phone, UserStore.getUserInfo(login)!!.mobile)
    }

    @Test
    fun logsInWithSmsCode() {
        val phone = Jobs.newPhone()
        login.findViewById<EditText>(R.id.login_tel).setText(phone)
        login.findViewById<View>(R.id.login_get_sms_code).performClick()
        // The code request answers asynchronously, so the test waits for the 验证码已发送 toast before
        // filling the form.
        Jobs.idleUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // Showing the code keeps the SMS login.
        login.findViewById<View>(R.id.login_show_pw).performClick()
        // The code entered is the last six digits of the new phone number; for a number ending in
        // 654321, the code is 654321.
        fill(phone, phone.takeLast(6))
        assertLoggedIn(phone)
    }

    @Test
    fun logsInWithPassword() {
        // With the agreement box still unticked, this tap only toasts, as the WeChat test shows;
        // the following fill then logs in with a fixed number and password.
        login.findViewById<View>(R.id.login_wx).performClick()
        fill("13800000001", "123456")
        assertLoggedIn("13800000001")
    }

    @Test
    fun startsWeChatSignInOnlyAfterTheAgreement() {
        // Without the agreement the tap only prompts. With it, the missing WeChat client is
        // reported, and in both cases the screen stays open.
        login.findViewById<View>(R.id.login_wx).performClick()
        assertEquals("请先阅读并同意用户协议与隐私政策。", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        login.findViewById<CheckBox>(R.id.user_agreement_check_box).isChecked = true
        login.findViewById<View>(R.id.login_wx).performClick()
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
    }

    @Test
    fun refusesBadInputAndWrongCredentials() {
        // Each row holds the phone, the secret and the expected toast. The first is refused for
        // the unticked agreement, the next two for a seven-digit number and one starting with 2,
        // the fourth for a three-digit code, and the last for a well-formed code that was never
        // sent to a new number.
        val cases = listOf(
            arrayOf("13800000001", "123456", "请先阅读并同意用户协议与隐私政策。"),
            arrayOf("1380000", "123456", "请输入正确的手机号"),
            arrayOf("23800000001", "123456", "请输入正确的手机号"),
            arrayOf("13800000001", "123", "请输入正确的验证码"),
            arrayOf(Jobs.newPhone(), "123456", "验证码错误或已过期"))
        for ((phone, secret, toast) in cases) {
            // The agreement is ticked for every case except the first, found by comparing its
            // toast with the first row's. Waiting for each toast keeps the cases in order.
            fill(phone, secret, toast != cases[0][2])
            Jobs.idleUntil { ShadowToast.getTextOfLatestToast() == toast }
        }
        login.findViewById<CheckBox>(R.id.user_agreement_check_box).isChecked = false
        login.findViewById<View>(R.id.login_wx).performClick()
        // A five-character password is refused before any request, so the toast is checked at once
        // without waiting.
        fill("13800000001", "12345")
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast())
        fill("13800000001", "654321")
        // A six-character wrong password does reach the login call, so its refusal has to be
        // awaited.
        Jobs.idleUntil { ShadowToast.getTextOfLatestToast() == "手机号或密码错误" }
        // After all these refusals, the screen must be neither finishing nor carrying the success
        // code.
        assertFalse(login.isFinishing || shadowOf(login).resultCode == LoginActivity.LOGIN_POINT)
    }
}
