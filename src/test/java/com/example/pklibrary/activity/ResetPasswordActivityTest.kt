/*
 * Exercises the password reset screen, opened with type "2" for the logged-in phone. Property
 * initializers give every test a fresh login and activity. fill types the code and password and
 * submits, sendCode requests a code, and passwordLogin tries the new password against the backend.
 * The first test succeeds using the phone's last six digits as the code. The second covers a short
 * password, a wrong code and an unregistered phone.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.util.MathUtil
import com.example.pklibrary.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import support.Jobs

@RunWith(RobolectricTestRunner::class)
class ResetPasswordActivityTest {
    /**
     * JUnit creates a new instance per test method, so each test logs in again and gets its own
     * phone and activity.
     */
    private val phone = Jobs.login()
    private val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity::class.java).putExtra("type", "2")).setup().get()

    private fun fill(code: String, password: String) {
        reset.findViewById<EditText>(R.id.reset_verification_code).setText(code)
        reset.findViewById<EditText>(R.id.reset_password).setText(password)
        reset.findViewById<View>(R.id.reset_bt).performClick()
    }

    private fun sendCode() {
        reset.findViewById<View>(R.id.reset_get_sms_code).performClick()
        // Waits until any toast exists. If an earlier toast is still set, the wait ends at once.
        Jobs.idleUntil { ShadowToast.getTextOfLatestToast() != null }
    }

    /**
     * Posts the md5 of the plain password, so a "code": "1" reply means the backend accepts that
     * password for the phone.
     */
    private fun passwordLogin(password: String) =
        Jobs.post("api/sys/pk/anon/login/password", "{\"mobile\":\"$phone\",\"password\":\"${MathUtil.md5(password)}\"}")

    @Test
    fun setsANewPassword() {
        Jobs.idleUntil { reset.findViewById<TextView>(R.id.reset_tel).text.toString() == phone }
        sendCode()
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast())
        // The phone's last six digits are accepted as the verification code here, while "000000"
        // in the other test is refused.
        fill(phone.takeLast(6), "654321")
        Jobs.idleUntil { reset.isFinishing }
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        assertTrue(passwordLogin("654321").contains("\"code\": \"1\""))
    }

    @Test
    fun refusesAShortPasswordAWrongCodeAndAnUnknownPhone() {
        Jobs.idleUntil { reset.findViewById<TextView>(R.id.reset_tel).text.toString() == phone }
        sendCode()
        // Five characters are rejected before any request, so the toast can be read without
        // waiting.
        fill(phone.takeLast(6), "12345")
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast())
        fill("000000", "654321")
        Jobs.idleUntil { ShadowToast.getTextOfLatestToast() == "设置失败，请稍候再试" }
        // Both parts must be false: the screen stays open, and the new password does not log in.
        assertFalse(reset.isFinishing || passwordLogin("654321").contains("\"code\": \"1\""))
        reset.findViewById<EditText>(R.id.reset_tel).setText(Jobs.newPhone())
        sendCode()
        // sendCode's wait returns immediately because the earlier toast is still set, so this
        // waits for the specific text instead.
        Jobs.idleUntil { ShadowToast.getTextOfLatestToast() == "该手机号未注册" }
        assertEquals("重新获取", reset.findViewById<TextView>(R.id.reset_get_sms_code).text)
    }
}
