/*
 * Robolectric tests of how WXEntryActivity handles a WeChat login answer. Each test builds the
 * activity, passes a SendAuth.Resp straight to onResp, then polls the main looper through
 * Jobs.idleUntil until a toast, a started activity or finishing shows the outcome. A linked
 * account logs in and returns LoginActivity.LOGIN_POINT. An unlinked one opens BindPhoneActivity,
 * where an SMS code completes the login. An empty code or a user cancel leaves nobody logged in.
 */
package com.example.pktest.wxapi

import android.view.View
import android.widget.EditText
import app.util.UserStore
import com.example.pklibrary.R
import com.example.pklibrary.activity.BindPhoneActivity
import com.example.pklibrary.activity.LoginActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.Jobs

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    /** WeChat hands the screen its answer to a SendAuth request (the stand-in takes the code as the openid). */
    private fun answer(code: String?, state: String = "pktest_wx_login", errCode: Int = BaseResp.ErrCode.ERR_OK): WXEntryActivity {
        // setup() runs create, start and resume, so the activity is live before the response
        // reaches it.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        entry.onResp(SendAuth.Resp().also { it.errCode = errCode; it.code = code; it.state = state })
        return entry
    }

    @Test
    fun logsInALinkedWeChatUser() {
        val entry = answer("wx-openid-1003")
        // The login request is answered off the main thread, so the toast is polled for rather
        // than checked once.
        Jobs.idleUntil { ShadowToast.getTextOfLatestToast() == "登陆成功" }
        assertEquals(LoginActivity.LOGIN_POINT, shadowOf(entry).resultCode)
        assertEquals("13800000003", UserStore.getUserInfo(entry)!!.mobile)
    }

    @Test
    fun bindsAPhoneToANewWeChatUser() {
        // nanoTime makes this code differ from any code used earlier, so no earlier test can have
        // linked it to a user.
        val entry = answer("wx-new-" + System.nanoTime())
        Jobs.idleUntil { shadowOf(entry).peekNextStartedActivity() != null }
        val intent = shadowOf(entry).nextStartedActivity
        assertEquals(BindPhoneActivity::class.java.name, intent.component!!.className)
        val bind = Robolectric.buildActivity(BindPhoneActivity::class.java, intent).setup().get()
        assertEquals("登录", bind.findViewById<android.widget.Button>(R.id.bind_bt).text)
        val phone = Jobs.newPhone()
        bind.findViewById<EditText>(R.id.bind_tel).setText(phone)
        bind.findViewById<View>(R.id.bind_get_sms_code).performClick()
        Jobs.idleUntil { ShadowToast.getTextOfLatestToast() == "验证码发送成功" }
        // The accepted code is the phone's last six digits, which Jobs.login also relies on.
        bind.findViewById<EditText>(R.id.bind_verification_code).setText(phone.takeLast(6))
        bind.findViewById<View>(R.id.bind_bt).performClick()
        Jobs.idleUntil { bind.isFinishing }
        assertEquals(LoginActivity.LOGIN_POINT, shadowOf(bind).resultCode)
        assertEquals(phone, UserStore.getUserInfo(bind)!!.mobile)
    }

    @Test
    fun refusedOrCancelledAuthorisationLogsNobodyIn() {
        val refused = answer("")
        Jobs.idleUntil { ShadowToast.getTextOfLatestToast() == "登陆失败，请稍候再试" }
        val cancelled = answer("wx-openid-1003", errCode = BaseResp.ErrCode.ERR_USER_CANCEL)
        assertTrue(cancelled.isFinishing && refused.isFinishing)
        // The sum is 0 when neither screen set a result code other than the default
        // RESULT_CANCELED (0).
        assertEquals(0, shadowOf(refused).resultCode + shadowOf(cancelled).resultCode)
    }
}
