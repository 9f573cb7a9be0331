/*
 * Tests the user profile screen. Each test instance logs in a fresh user through Jobs.login and
 * builds the activity in property initializers, then waits with settle until the HTTP client has
 * no running calls, so every test starts on a loaded profile. The top-level helpers are shared:
 * settle waits on the client's dispatcher, choose clicks a row by its text in the latest dialog,
 * and storedUser logs in again by SMS code to read back what the server holds. Each test drives
 * one profile action and checks the screen, the local UserStore and the server.
 */
package com.example.pklibrary.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.util.UserStore
import com.example.pklibrary.PkApplication
import com.example.pklibrary.R
import network.ApiRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import support.Jobs
import java.io.File

/** Waits until the app's requests are answered and their results delivered. */
internal fun settle() = Jobs.idleUntil { ApiRequest.client.dispatcher.runningCallsCount() == 0 }

/** Clicks the row with this text in the dialog on top (DialogUtil's radio and 2-button dialogs). */
internal fun choose(text: String) {
    // Depth-first search over the view tree: a TextView whose text equals the target matches;
    // otherwise the first match among the children, in order, wins, and a view that is neither a
    // match nor a group yields null.
    fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    // The !! operators make a missing dialog, window or matching text throw here rather than
    // later.
    find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
}

/** Logs a user in again by SMS code through the stand-in and returns what it holds of them. */
internal fun storedUser(phone: String): String {
    // The code request has to come before the login that uses the code.
    Jobs.post("api/sys/pk/anon/v2/phone/code", "{\"mobile\":\"$phone\",\"type\":\"LOGIN\"}")
    // The test sends the phone's last six digits as the code, so a phone ending 123456 logs in
    // with "123456"; callers search the returned login response.
    return Jobs.post("api/sys/pk/anon/login/code", "{\"mobile\":\"$phone\",\"code\":\"${phone.takeLast(6)}\"}")
}

@RunWith(RobolectricTestRunner::class)
class UserActivityTest {
    /**
     * Property initializers run once per test instance, so each test gets its own phone and
     * activity. The login comes before the build so that the screen loads as logged in.
     */
    private val phone = Jobs.login()
    /**
     * Running settle inside also makes the loading finish before any test method touches the
     * views.
     */
    private val user = Robolectric.buildActivity(UserActivity::class.java).setup().get().also { settle() }
    private fun text(id: Int) = user.findViewById<TextView>(id).text.toString()
    private fun click(id: Int) = user.findViewById<View>(id).performClick()

    @Test
    fun showsTheProfile() {
        // The default name is "学员" plus the last four digits of the phone.
        assertEquals("学员" + phone.takeLast(4), text(R.id.user_name))
        assertEquals(phone, text(R.id.user_tel))
        assertEquals("通关模式(60%)", text(R.id.fm_mode))
        // No exam year has been set yet, so the year text is empty.
        assertEquals("", text(R.id.mine_tv_qk))
        assertEquals(View.GONE, user.findViewById<View>(R.id.mine_rl_qxgl).visibility)
        assertEquals(View.GONE, user.findViewById<View>(R.id.fm_contact_wtfk).visibility)
    }

    /** As far as the host drives it: the gallery pick starts the system crop; the cropped file is uploaded. */
    @Test
    fun changesTheAvatarFromTheGallery() {
        // Item 0 of the chooser list is the gallery; performItemClick triggers its listener with a
        // null view.
        click(R.id.user_head)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        val pick = shadowOf(user).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Feeding the picked image back through receiveResult makes the activity start the crop
        // for that image.
        shadowOf(user).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        val crop = shadowOf(user).nextStartedActivityForResult.intent
        assertEquals("com.android.camera.action.CROP", crop.action)
        assertEquals(200, crop.getIntExtra("outputX", 0))
        // No crop activity runs here, so the test writes a 20x20 PNG itself and hands it straight
        // to the view model's upload.
        val cropped = File(user.cacheDir, "crop.png")
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, cropped.outputStream())
        UserActivity.viewModelOf(user).uploadHeadImage(cropped)
        Jobs.idleUntil { ShadowToast.getTextOfLatestToast() == "修改成功" }
        // The saved url must point under /files/ and must match the loadImage that the server
        // returns on a new login.
        val url = UserStore.getUserInfo(user)!!.loadImage!!
        assertTrue(url, url.contains("/files/"))
        assertTrue(storedUser(phone).contains("\"loadImage\": \"$url\""))
    }

    @Test
    fun renamesTheUser() {
        click(R.id.mine_rl_name)
        val dialog = ShadowDialog.getLatestDialog()
        // The name input in this dialog has the id toast.
        dialog.findViewById<EditText>(R.id.toast).setText("新名字")
        dialog.findViewById<View>(R.id.confirm).performClick()
        Jobs.idleUntil { text(R.id.user_name) == "新名字" }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        assertTrue(storedUser(phone).contains("\"ncName\": \"新名字\""))
    }

    @Test
    fun setsTheExamYear() {
        click(R.id.mine_rl_qk)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        Jobs.idleUntil { ShadowToast.getTextOfLatestToast() == "设置成功" }
        assertEquals(UserActivity.yearList[2], text(R.id.mine_tv_qk))
        assertTrue(Jobs.post("api/doufa/pkUserYear/getYear", null).contains("\"data\": \"${UserActivity.yearList[2]}\""))
    }

    @Test
    fun choosesStudyModeAndPassRate() {
        click(R.id.fm_change_mode)
        // Choosing 通关模式 leads to a second choice for the pass rate; picking 80 there yields the
        // label 通关模式(80%) and a stored tgZql of "80".
        choose("通关模式")
        choose("80")
        Jobs.idleUntil { text(R.id.fm_mode) == "通关模式(80%)" }
        assertEquals("80", UserStore.getUserInfo(user)!!.tgZql)
        click(R.id.fm_change_mode)
        choose("自由模式")
        Jobs.idleUntil { text(R.id.fm_mode) == "自由模式" }
        // 自由模式 is stored on the server as a ztms of "2".
        assertTrue(storedUser(phone).contains("\"ztms\": \"2\""))
    }

    @Test
    fun bindsWeChatAndOpensTheLegalPages() {
        click(R.id.mine_rl_bind_wx)
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast())
        click(R.id.mine_user_agreement)
        // nextStartedActivity takes the intent off the queue, so the privacy link's intent is the
        // one read next.
        assertEquals("http://www.pkstudy.example/site/resources/app/pkUser.html", shadowOf(user).nextStartedActivity.getStringExtra("url"))
        click(R.id.mine_privacy_policy)
        val privacy = shadowOf(user).nextStartedActivity
        assertEquals(JsWebViewActivity::class.java.name, privacy.component!!.className)
        assertTrue(privacy.getStringExtra("url")!!.endsWith("/pkUser1.html"))
    }

    @Test
    fun logsOut() {
        click(R.id.user_logout)
        Jobs.idleUntil { user.isFinishing }
        // Logout clears the login flag and the stored user, and the getYear reply shows that the
        // session Jobs.post uses has also ended.
        assertFalse(PkApplication.isLogin)
        assertEquals(null, UserStore.getUserInfo(user))
        assertTrue(Jobs.post("api/doufa/pkUserYear/getYear", null).contains("登录已失效"))
    }

    @Test
    fun cancelsTheAccount() {
        click(R.id.fm_cancel)
        // Kept so the result can later be returned against the same request intent.
        val intent = shadowOf(user).nextStartedActivityForResult
        val cancel = Robolectric.buildActivity(CancelAccountActivity::class.java, intent.intent).setup().get()
        cancel.findViewById<View>(R.id.mine_btn_cancel).performClick()
        // Cancelling before ticking the checkbox is refused with a toast.
        assertEquals("请阅读并同意上述信息", ShadowToast.getTextOfLatestToast())
        cancel.findViewById<android.widget.CheckBox>(R.id.mine_cb_checkBox).isChecked = true
        cancel.findViewById<View>(R.id.mine_btn_cancel).performClick()
        choose("确定")
        Jobs.idleUntil { cancel.isFinishing }
        // After confirming, the cancel screen finishes with 1234; feeding that code back to the
        // profile makes it finish and log out.
        assertEquals(1234, shadowOf(cancel).resultCode)
        shadowOf(user).receiveResult(intent.intent, 1234, null)
        assertTrue(user.isFinishing && !PkApplication.isLogin)
        // A reset code for the phone is refused as unregistered, which shows the account is gone
        // on the server.
        assertTrue(Jobs.post("api/sys/pk/anon/v2/phone/code", "{\"mobile\":\"$phone\",\"type\":\"RESET\"}").contains("该手机号未注册"))
    }
}
