package scratcha2

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
class A2ScreensTest {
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
        fun open(name: String, extras: (Intent) -> Unit = {}): android.app.Activity {
            val cls = Class.forName(name) as Class<android.app.Activity>
            val intent = Intent(RuntimeEnvironment.getApplication(), cls)
            extras(intent)
            val a = Robolectric.buildActivity(cls, intent).setup().get()
            idle(500)
            println("== " + name + ": " + texts(a.window.decorView))
            return a
        }
    }

    @Test
    fun screens() {
        for (n in System.getProperty("a2.screens", "").split(",").filter { it.isNotEmpty() }) {
            try {
                val a = open(n) { it.putExtra("smsCodeType", "NEWBIND") }
                println("   toast=" + ShadowToast.getTextOfLatestToast() + " finishing=" + a.isFinishing)
            } catch (e: Throwable) {
                println("!! " + n + " crashed: " + e)
                e.printStackTrace()
            }
        }
    }
}
