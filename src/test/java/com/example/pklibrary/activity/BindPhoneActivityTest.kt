/*
 * Exercises the phone-binding screen in its two modes, chosen by the "smsCodeType" extra that open
 * passes in. "NEWBIND" changes the number; "BIND" is the other flow. The phone field is filled by
 * Jobs.login when the test instance is built, so each test starts logged in with that number.
 * enter types into one field and clicks one button, which is how every step of both tests drives
 * the screen.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.util.UserStore
import com.example.pklibrary.PkApplication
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
class BindPhoneActivityTest {
    private val phone = Jobs.login()

    private fun open(type: String) = Robolectric.buildActivity(BindPhoneActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity::class.java).putExtra("smsCodeType", type)).setup().get()

    private fun BindPhoneActivity.enter(id: Int, text: String, button: Int) {
        findViewById<EditText>(id).setText(text)
        findViewById<View>(button).performClick()
    }

    @Test
    fun changesThePhoneNumber() {
        val bind = open("NEWBIND")
        assertEquals("修改号码", bind.findViewById<TextView>(R.id.bind_bt).text)
        val newPhone = Jobs.newPhone()
        bind.enter(R.id.bind_tel, newPhone, R.id.bind_get_sms_code)
        Jobs.idleUntil { ShadowToast.getTextOfLatestToast() == "验证码发送成功" }
        // The code typed is the last six digits of the new phone; the test relies on the server
        // accepting that code for that number.
        bind.enter(R.id.bind_verification_code, newPhone.takeLast(6), R.id.bind_bt)
        Jobs.idleUntil { bind.isFinishing }
        assertEquals("修改手机号成功", ShadowToast.getTextOfLatestToast())
        assertEquals(newPhone, UserStore.getUserInfo(bind)!!.mobile)
        // The server record under the new number still has the nickname built from the first
        // phone's last four digits, so the account keeps its data across the change.
        assertTrue(storedUser(newPhone).contains("\"ncName\": \"学员${phone.takeLast(4)}\""))
    }

    @Test
    fun refusesBadInputAndAFailedBindLogsOut() {
        val change = open("NEWBIND")
        // Validation runs in order: "12" fails the code check first; "1234" passes it, and the
        // still-empty phone field is then refused.
        change.enter(R.id.bind_verification_code, "12", R.id.bind_bt)
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast())
        change.enter(R.id.bind_verification_code, "1234", R.id.bind_bt)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        change.enter(R.id.bind_tel, "13800000001", R.id.bind_get_sms_code)
        Jobs.idleUntil { ShadowToast.getTextOfLatestToast() == "该手机号已被绑定" }
        // After the server refuses a number that is already bound, the send-code button reads
        // "重新获取", ready for another try.
        assertEquals("重新获取", change.findViewById<TextView>(R.id.bind_get_sms_code).text)

        val bind = open("BIND")  // no WeChat login in this session: the stand-in refuses the bind
        val other = Jobs.newPhone()
        bind.enter(R.id.bind_tel, other, R.id.bind_get_sms_code)
        Jobs.idleUntil { ShadowToast.getTextOfLatestToast() == "验证码发送成功" }
        bind.enter(R.id.bind_verification_code, other.takeLast(6), R.id.bind_bt)
        Jobs.idleUntil { bind.isFinishing }
        assertEquals("登陆失败", ShadowToast.getTextOfLatestToast())
        // A failed "BIND" ends the session: the login flag is false and UserStore no longer
        // returns user info.
        assertFalse(PkApplication.isLogin)
        assertEquals(null, UserStore.getUserInfo(bind))
    }
}
