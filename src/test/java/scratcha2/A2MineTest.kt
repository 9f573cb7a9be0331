package scratcha2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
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
class A2MineTest {
    fun idle(ms: Int = 1500) { for (i in 0 until ms / 20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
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
        val intent = Intent(RuntimeEnvironment.getApplication(), cls); extras(intent)
        val a = Robolectric.buildActivity(cls, intent).setup().get(); idle(800)
        println("== " + cls.simpleName + ": " + texts(a.window.decorView)); return a
    }
    fun smsLogin(phone: String) {
        val vm = LoginViewModel2(RuntimeEnvironment.getApplication())
        vm.sendLoginSmsCode(phone); for (i in 0 until 100) { idle(20); if (vm.smsFlagData.value != null) break }
        vm.login(phone.takeLast(6), phone, LoginType.SMS_CODE)
        for (i in 0 until 200) { idle(20); if (vm.userInfoData.value != null) break }
        PkApplication.isLogin = true
    }
    fun dlg() = ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) }
    fun fresh() = "135" + (System.nanoTime() % 100000000).toString().padStart(8, '0')

    @Test
    fun mineTab() {
        smsLogin(fresh())
        UserStore.putPreference("home_agreement", true, RuntimeEnvironment.getApplication())
        val home = open(Class.forName("com.example.pktest.MainActivity") as Class<Activity>)
        idle(2000)
        ShadowDialog.getLatestDialog()?.dismiss()
        val h = home as com.example.pklibrary.activity.HomeActivity
        h.selectPage(4, false); idle(2500)
        println("mine: " + texts(h.window.decorView))
        println("guide dialog: " + dlg())
        ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dg_close)?.performClick(); idle(200)
        h.findViewById<View>(R.id.fm_tips_change)?.performClick(); idle(2500)
        println("after tips: " + h.findViewById<TextView>(R.id.fm_tips)?.text)
        h.findViewById<View>(R.id.fm_change_mode).performClick(); idle(300)
        println("mode dialog: " + dlg())
        find(ShadowDialog.getLatestDialog().window!!.decorView, "通关模式")!!.performClick(); idle(300)
        println("rate dialog: " + dlg())
        find(ShadowDialog.getLatestDialog().window!!.decorView, "80")!!.performClick(); idle(2000)
        println("mode now: " + h.findViewById<TextView>(R.id.fm_mode).text + " toast=" + ShadowToast.getTextOfLatestToast())
        for (id in listOf(R.id.fm_user_msg, R.id.fm_change_template, R.id.fm_study_schedule, R.id.fm_study_statistics, R.id.fm_order,
                R.id.fm_contact_us, R.id.fm_contact_hdfc, R.id.fm_ctb, R.id.fm_scb, R.id.fm_to_radar_chart, R.id.fm_jh, R.id.fm_cjwt, R.id.fm_sys_msg)) {
            try { h.findViewById<View>(id).performClick(); idle(300)
                println("click " + h.resources.getResourceEntryName(id) + " -> " + shadowOf(h).nextStartedActivity?.let { it.component?.className + " " + it.extras?.keySet()?.map { k -> k + "=" + it.extras?.get(k) } })
            } catch (e: Throwable) { println("!! " + h.resources.getResourceEntryName(id) + ": " + e) }
        }
        h.findViewById<View>(R.id.fm_logout).performClick(); idle(300)
        println("logout dialog: " + dlg())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.d2b_confirm).performClick(); idle(2500)
        println("after logout: login=" + PkApplication.isLogin + " user=" + UserStore.getUserInfo(h) + " page=" + texts(h.window.decorView).take(200))
    }

    @Test
    fun cancelAccountAndPhone() {
        val phone = fresh(); smsLogin(phone)
        val b = open(com.example.pklibrary.activity.BindPhoneActivity::class.java) { it.putExtra("smsCodeType", "NEWBIND") }
        val newPhone = fresh()
        b.findViewById<EditText>(R.id.bind_tel).setText(newPhone)
        b.findViewById<View>(R.id.bind_get_sms_code).performClick(); idle(1500)
        println("code toast: " + ShadowToast.getTextOfLatestToast())
        b.findViewById<EditText>(R.id.bind_verification_code).setText(newPhone.takeLast(6))
        b.findViewById<View>(R.id.bind_bt).performClick(); idle(2000)
        println("after change: finishing=" + b.isFinishing + " toast=" + ShadowToast.getTextOfLatestToast() + " mobile=" + UserStore.getUserInfo(b)?.mobile)
        val u = open(com.example.pklibrary.activity.UserActivity::class.java)
        u.findViewById<View>(R.id.fm_cancel).performClick(); idle(500)
        println("cancel started: " + shadowOf(u).nextStartedActivity)
        val c = open(com.example.pklibrary.activity.CancelAccountActivity::class.java)
        c.findViewById<View>(R.id.mine_btn_cancel).performClick(); idle(200)
        println("unchecked: " + ShadowToast.getTextOfLatestToast())
        c.findViewById<CheckBox>(R.id.mine_cb_checkBox).isChecked = true
        c.findViewById<View>(R.id.mine_btn_cancel).performClick(); idle(300)
        println("cancel dialog: " + dlg())
        find(ShadowDialog.getLatestDialog().window!!.decorView, "确定")!!.performClick(); idle(2500)
        println("after cancel: finishing=" + c.isFinishing + " result=" + shadowOf(c).resultCode + " login=" + PkApplication.isLogin + " toast=" + ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun resetPassword() {
        val r = open(com.example.pklibrary.activity.ResetPasswordActivity::class.java)
        r.findViewById<EditText>(R.id.reset_tel).setText("13800000003")
        r.findViewById<View>(R.id.reset_get_sms_code).performClick(); idle(1500)
        println("code toast: " + ShadowToast.getTextOfLatestToast())
        r.findViewById<EditText>(R.id.reset_verification_code).setText("000003")
        r.findViewById<EditText>(R.id.reset_password).setText("123456")
        r.findViewById<View>(R.id.reset_show_pw).performClick(); idle(100)
        r.findViewById<View>(R.id.reset_bt).performClick(); idle(2000)
        println("after reset: finishing=" + r.isFinishing + " toast=" + ShadowToast.getTextOfLatestToast())
    }
}
