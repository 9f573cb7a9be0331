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

    @Test
    fun templates() {
        login("13800000001")
        // D1: list, switch
        val list = open(com.example.pklibrary.activity.TemplateListActivity::class.java)
        find(list.window.decorView, "选择")!!.performClick(); idle(300)
        println("dialog1: " + dialogTexts())
        find(ShadowDialog.getLatestDialog().window!!.decorView, "确定")!!.performClick(); idle(300)
        println("dialog2: " + dialogTexts())
        find(ShadowDialog.getLatestDialog().window!!.decorView, "保留记录")!!.performClick(); idle(1500)
        println("after switch: " + texts(list.window.decorView) + " toast=" + ShadowToast.getTextOfLatestToast())
        // 新增模版 -> TemplateModeActivity
        list.findViewById<View>(com.example.pklibrary.R.id.atl_btn).performClick(); idle(300)
        println("next: " + shadowOf(list).nextStartedActivity)
        // D2: mode -> create
        val mode = open(com.example.pklibrary.activity.TemplateModeActivity::class.java)
        find(mode.window.decorView, "下一步")!!.performClick(); idle(300)
        val next = shadowOf(mode).nextStartedActivity
        println("mode next: " + next + " type=" + next?.getStringExtra("type"))
        val create = open(com.example.pklibrary.activity.CreateTemplateActivity::class.java) { it.putExtra("type", "2") }
        val rv = create.findViewById<androidx.recyclerview.widget.RecyclerView>(com.example.pklibrary.R.id.act_rv)
        val row = rv.getChildAt(0)
        row.findViewById<View>(com.example.pklibrary.R.id.ict_weight_add).performClick()
        row.findViewById<View>(com.example.pklibrary.R.id.ict_each_add).performClick()
        row.findViewById<View>(com.example.pklibrary.R.id.ict_each_add).performClick()
        row.findViewById<View>(com.example.pklibrary.R.id.ict_each_sub).performClick()
        rv.getChildAt(2).findViewById<View>(com.example.pklibrary.R.id.ict_weight_sub).performClick()
        idle(200)
        println("row0: " + texts(row) + " row4: " + texts(rv.getChildAt(2)))
        find(create.window.decorView, "查看预览")!!.performClick(); idle(300)
        println("preview dialog: " + dialogTexts())
        find(ShadowDialog.getLatestDialog().window!!.decorView, "前往查看")!!.performClick(); idle(300)
        val pv = shadowOf(create).nextStartedActivity
        println("preview intent: " + pv)
        val preview = Robolectric.buildActivity(com.example.pklibrary.activity.PreviewTemplateActivity::class.java, pv).setup().get()
        idle(1500)
        println("== preview: " + texts(preview.window.decorView))
        find(preview.window.decorView, "刑法")?.performClick(); idle(300)
        println("== preview after tap: " + texts(preview.window.decorView))
        find(create.window.decorView, "保存模版")!!.performClick(); idle(1500)
        println("saved: finishing=" + create.isFinishing + " result=" + shadowOf(create).resultCode + " toast=" + ShadowToast.getTextOfLatestToast())
        val list2 = open(com.example.pklibrary.activity.TemplateListActivity::class.java)
        // delete: edit mode
        val toolbarRight = list2.findViewById<TextView>(com.example.pklibrary.R.id.rightTv)
        toolbarRight?.performClick(); idle(200)
        println("edit mode: " + texts(list2.window.decorView))
        val rv2 = list2.findViewById<androidx.recyclerview.widget.RecyclerView>(com.example.pklibrary.R.id.atl_rv)
        for (i in 0 until rv2.childCount) { val c = rv2.getChildAt(i).findViewById<View>(com.example.pklibrary.R.id.itl_select); if (c.visibility == View.VISIBLE) { rv2.getChildAt(i).performClick(); break } }
        list2.findViewById<View>(com.example.pklibrary.R.id.atl_btn).performClick(); idle(1500)
        println("after delete: " + texts(list2.window.decorView) + " toast=" + ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pk() {
        login("13800000002")
        val home = Robolectric.buildActivity(Class.forName("com.example.pktest.MainActivity") as Class<Activity>).setup().get()
        idle(1000)
        home.findViewById<View>(com.example.pklibrary.R.id.am_menu_2).performClick(); idle(2000)
        println("== PK tab: " + texts(home.window.decorView))
        find(home.window.decorView, "开始PK")?.performClick(); idle(500)
        val start = shadowOf(home).nextStartedActivity
        println("start: " + start + " lawId=" + start?.getStringExtra("lawId"))
        val fight = Robolectric.buildActivity(com.example.pklibrary.activity.FightingActivity::class.java, start).setup().get()
        val adapter = fight.questionAdapter
        var answered = -1
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(20)
            val mb = fight.mainBinding!!
            if (mb.resultRoot.visibility == View.VISIBLE) break
            if (adapter.itemCount > 0 && !adapter.showAnswer && fight.questionIndex != answered) {
                val rv = mb.questionGroup
                if (rv.childCount > 0) {
                    println("Q" + fight.questionIndex + ": " + mb.questionText.text.take(30) + " time=" + mb.time.text + " robot=" + fight.robotClient?.attempts)
                    rv.getChildAt(0).findViewById<View>(com.example.pklibrary.R.id.option)?.performClick() ?: rv.getChildAt(0).performClick()
                    if (adapter.question?.XZMS != "1") { mb.fightingDetermine.performClick() }
                    answered = fight.questionIndex
                    println("   me=" + mb.scoreUser.text + " other=" + mb.scoreOther.text)
                }
            }
        }
        idle(3000)
        println("== result: " + texts(fight.window.decorView) + " toast=" + ShadowToast.getTextOfLatestToast())
        fight.mainBinding!!.share.performClick(); idle(300)
        println("share dialog: " + dialogTexts())
        find(ShadowDialog.getLatestDialog().window!!.decorView, "确定")?.performClick(); idle(300)
        println("shared, toast=" + ShadowToast.getTextOfLatestToast())
        fight.mainBinding!!.fightingContinue.performClick(); idle(1500)
        println("finishing=" + fight.isFinishing)
        open(com.example.pklibrary.activity.PkResultActivity::class.java)
    }

    @Test
    fun socket() {
        val a = open(com.example.pktest.SocketActivity::class.java)
        val b = a.binding!!
        b.ipEditText.setText("127.0.0.1"); b.portInput.setText("8080")
        b.operationButton.performClick()
        b.portEdit.setText("18765")
        b.navButton.performClick()
        Thread.sleep(1000)
        java.net.Socket("127.0.0.1", 18765).use { it.getOutputStream().write("hi there".toByteArray()) }
        idle(2000)
        println("== socket log: " + b.logText.text)
    }
}
