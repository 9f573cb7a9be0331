package scratcha2

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.util.MathUtil
import app.util.UserStore
import app.viewmodel.LoginViewModel2
import com.example.pklibrary.PkApplication
import com.example.pklibrary.R
import com.example.pklibrary.enum_.LoginType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// SCRATCH (area A2): delete before commit
@RunWith(RobolectricTestRunner::class)
class A2FlowTest {
    fun idle(ms: Int = 1500) {
        for (i in 0 until ms / 20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }
    fun texts(v: View, out: StringBuilder = StringBuilder()): String {
        if (v.visibility != View.VISIBLE) return out.toString()
        if (v is TextView && v.text.isNotEmpty()) out.append(v.text).append(" | ")
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out.toString()
    }
    fun find(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }
    fun <T : Activity> open(cls: Class<T>, extras: (Intent) -> Unit = {}): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        extras(intent)
        val a = Robolectric.buildActivity(cls, intent).setup().get()
        idle(500)
        println("== " + cls.simpleName + ": " + texts(a.window.decorView))
        return a
    }
    fun dialogTexts(): String = ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) } ?: "<none>"
    fun login(phone: String = "13800000002") {
        val vm = LoginViewModel2(RuntimeEnvironment.getApplication())
        vm.login(MathUtil.md5("123456"), phone, LoginType.ACCOUNTS)
        for (i in 0 until 200) { idle(20); if (vm.userInfoData.value != null) break }
        PkApplication.isLogin = true
        println("logged in: " + UserStore.getUserInfo(RuntimeEnvironment.getApplication())?.ncName)
    }

    @Test
    fun loginScreen() {
        val a = open(com.example.pklibrary.activity.LoginActivity::class.java)
        val phone = "136" + (System.currentTimeMillis() % 100000000).toString().padStart(8, '0')
        a.findViewById<EditText>(R.id.login_tel).setText(phone)
        a.findViewById<View>(R.id.login_get_sms_code).performClick(); idle(1500)
        println("toast after code: " + ShadowToast.getTextOfLatestToast())
        a.findViewById<EditText>(R.id.login_password).setText(phone.takeLast(6))
        a.findViewById<CheckBox>(R.id.user_agreement_check_box).isChecked = true
        a.findViewById<View>(R.id.login_bt).performClick(); idle(2000)
        println("after login: finishing=" + a.isFinishing + " result=" + shadowOf(a).resultCode + " user=" + UserStore.getUserInfo(a)?.mobile)
        // password mode + forgot
        val b = open(com.example.pklibrary.activity.LoginActivity::class.java)
        b.findViewById<View>(R.id.login_wx).performClick(); idle(200)
        b.findViewById<EditText>(R.id.login_tel).setText("13800000001")
        b.findViewById<EditText>(R.id.login_password).setText("123456")
        b.findViewById<CheckBox>(R.id.user_agreement_check_box).isChecked = true
        b.findViewById<View>(R.id.login_bt).performClick(); idle(2000)
        println("pw login: finishing=" + b.isFinishing + " user=" + UserStore.getUserInfo(b)?.mobile + " toast=" + ShadowToast.getTextOfLatestToast())
        val c = open(com.example.pklibrary.activity.LoginActivity::class.java)
        c.findViewById<View>(R.id.login_reset).performClick(); idle(300)
        println("forgot -> " + shadowOf(c).nextStartedActivity?.component?.className)
    }

    @Test
    fun profile() {
        login()
        val a = open(com.example.pklibrary.activity.UserActivity::class.java)
        idle(1500)
        println("profile after load: " + texts(a.window.decorView))
        for (id in listOf(R.id.mine_rl_name, R.id.fm_change_mode, R.id.mine_user_agreement, R.id.mine_privacy_policy,
                R.id.mine_rl_bind_wx, R.id.mine_question, R.id.mine_rl_pw, R.id.mine_edit_phone, R.id.fm_cancel, R.id.mine_rl_cxqx,
                R.id.mine_collect_question, R.id.mine_error_question)) {
            try {
                a.findViewById<View>(id).performClick(); idle(400)
                println("click " + a.resources.getResourceEntryName(id) + " -> started=" + shadowOf(a).nextStartedActivity?.let { it.component?.className + " " + it.extras?.keySet()?.map { k -> k + "=" + it.extras?.get(k) } } + " dialog=" + dialogTexts() + " toast=" + ShadowToast.getTextOfLatestToast())
                ShadowDialog.getLatestDialog()?.dismiss()
            } catch (e: Throwable) { println("!! click " + id + ": " + e); e.printStackTrace() }
        }
        // nickname change through the dialog
        a.findViewById<View>(R.id.mine_rl_name).performClick(); idle(200)
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.toast).setText("新名字A2")
        d.findViewById<View>(R.id.confirm).performClick(); idle(2000)
        println("after rename: " + texts(a.window.decorView) + " toast=" + ShadowToast.getTextOfLatestToast())
        // mode change
        a.findViewById<View>(R.id.fm_change_mode).performClick(); idle(200)
        find(ShadowDialog.getLatestDialog().window!!.decorView, "自由模式")!!.performClick(); idle(2000)
        println("after mode: " + texts(a.window.decorView) + " toast=" + ShadowToast.getTextOfLatestToast())
        // logout
        a.findViewById<View>(R.id.user_logout).performClick(); idle(2000)
        println("after logout: finishing=" + a.isFinishing + " login=" + PkApplication.isLogin + " user=" + UserStore.getUserInfo(a))
    }

    @Test
    fun smallScreens() {
        login()
        for (cls in listOf(com.example.pklibrary.activity.QxglActivity::class.java, com.example.pklibrary.activity.CxqxActivity::class.java,
                com.example.pklibrary.activity.ResetPasswordActivity::class.java, com.example.pktest.wxapi.WXEntryActivity::class.java,
                com.example.pktest.wxapi.WXPayEntryActivity::class.java)) {
            try { val a = open(cls); idle(1000); println("   after: " + texts(a.window.decorView) + " finishing=" + a.isFinishing + " toast=" + ShadowToast.getTextOfLatestToast()) }
            catch (e: Throwable) { println("!! " + cls + ": " + e); e.printStackTrace() }
        }
        val c = open(com.example.pklibrary.activity.CxqxActivity::class.java) { it.putExtra("isMine", true) }
        idle(1500); println("my perms: " + texts(c.window.decorView))
    }
}
