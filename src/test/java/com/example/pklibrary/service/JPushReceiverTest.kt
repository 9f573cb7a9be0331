/*
 * Robolectric tests of JPushReceiver's handling of custom messages. A helper wraps a JSON extra in
 * a CustomMessage and passes it to onMessage with the application context. A type "2" push naming
 * another device must log out, show a toast and restart home with FLAG_ACTIVITY_CLEAR_TOP. A push
 * naming this device's id, a push of another type, or text that is not JSON must leave the login
 * in place.
 */
package com.example.pklibrary.service

import android.content.Intent
import app.util.UserStore
import cn.jpush.android.api.CustomMessage
import com.example.pklibrary.PkApplication
import com.example.pklibrary.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.Jobs

@RunWith(RobolectricTestRunner::class)
class JPushReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * setupService creates the service and runs its onCreate before any message is passed.
     */
    private val receiver = Robolectric.setupService(JPushReceiver::class.java)

    private fun push(extra: String) = receiver.onMessage(app, CustomMessage().apply { this.extra = extra })

    /** A push saying the account logged in on another device logs this one out and restarts home. */
    @Test
    fun loginOnAnotherDeviceLogsThisOneOut() {
        Jobs.login()
        // Content is empty; the type and a device id other than this one trigger the logout.
        push("{\"type\":\"2\",\"loginDeviceId\":\"another-device\",\"content\":\"\"}")
        // The logout and restart happen asynchronously, so the test waits for the queued start
        // before checking state.
        Jobs.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("检测到账号在另一台设备登录\n此设备账号自动退出", ShadowToast.getTextOfLatestToast())
        assertFalse(PkApplication.isLogin)
        assertNull(UserStore.getUserInfo(app))
        val home = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    /** Only a type-"2" push naming another device logs out; this device's own login or other pushes don't. */
    @Test
    fun otherPushesKeepTheLogin() {
        Jobs.login()
        // Reads this device's id from the stored preferences, with empty as the default.
        val deviceId = UserStore.getPreference("deviceId", "", app)
        push("{\"type\":\"2\",\"loginDeviceId\":\"$deviceId\",\"content\":\"x\"}")
        push("{\"type\":\"1\",\"loginDeviceId\":\"another-device\",\"content\":\"x\"}")
        push("not json")
        // A condition that is already true, used so pending main-thread work runs once before the
        // checks.
        Jobs.idleUntil { true }
        assertTrue(PkApplication.isLogin)
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
