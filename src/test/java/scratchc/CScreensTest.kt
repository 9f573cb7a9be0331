package scratchc

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.MathUtil
import app.viewmodel.LoginViewModel2
import com.example.pklibrary.enum_.LoginType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// SCRATCH (area C): delete before commit
@RunWith(RobolectricTestRunner::class)
class CScreensTest {
    companion object {
        fun idle(ms: Int = 1500) {
            for (i in 0 until ms / 20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        fun texts(v: View, out: StringBuilder = StringBuilder()): String {
            if (v.visibility != View.VISIBLE) return out.toString()
            if (v is TextView && v.text.isNotEmpty()) out.append(v.text).append(" | ")
            if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
            return out.toString()
        }
        fun login(phone: String = "13800000002") {
            val vm = LoginViewModel2(RuntimeEnvironment.getApplication())
            vm.login(MathUtil.md5("123456"), phone, LoginType.ACCOUNTS)
            for (i in 0 until 200) { shadowOf(Looper.getMainLooper()).idle(); if (vm.userInfoData.value != null) break; Thread.sleep(20) }
            println("login: " + vm.userInfoData.value)
        }
        fun <T : Activity> open(cls: Class<T>, extras: (Intent) -> Unit = {}): T {
            val intent = Intent(RuntimeEnvironment.getApplication(), cls)
            extras(intent)
            val a = Robolectric.buildActivity(cls, intent).setup().get()
            idle(1500)
            println("== " + cls.simpleName + ": " + texts(a.window.decorView))
            println("   toast=" + ShadowToast.getTextOfLatestToast() + " finishing=" + a.isFinishing)
            return a
        }
        fun find(v: View, text: String): View? {
            if (v is TextView && v.text.toString() == text && v.visibility == View.VISIBLE) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
            return null
        }
        fun dialogTexts(): String = ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) } ?: "(none)"
    }

    @Test
    fun screens() {
        login()
        for (n in System.getProperty("c.screens", "").split(",").filter { it.isNotEmpty() }) {
            try {
                open(Class.forName(n) as Class<Activity>) { it.putExtra("type", "1"); it.putExtra("lawId", "XF") }
            } catch (e: Throwable) {
                println("!! " + n + " crashed: " + e)
                e.printStackTrace()
            }
        }
    }
}
