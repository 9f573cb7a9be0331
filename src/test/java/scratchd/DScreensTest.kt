package scratchd

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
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

// SCRATCH (area D): delete before commit
@RunWith(RobolectricTestRunner::class)
class DScreensTest {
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
        idle(2000)
        show(a)
        return a
    }
    fun show(a: Activity) {
        println("== " + a.javaClass.simpleName + ": " + texts(a.window.decorView))
        println("   toast=" + ShadowToast.getTextOfLatestToast() + " finishing=" + a.isFinishing)
    }
    fun find(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text && v.visibility == View.VISIBLE) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }
    fun started(a: Activity): String {
        val i = shadowOf(a).nextStartedActivity ?: return "(none)"
        return i.component?.className + " " + i.extras?.keySet()?.joinToString { k -> k + "=" + i.extras!!.get(k) }
    }
    fun click(a: Activity, text: String) {
        val v = find(a.window.decorView, text)
        println("   click '$text': " + (v != null))
        v?.let { (it.parent as? View)?.let { p -> if (!it.hasOnClickListeners() && p.hasOnClickListeners()) p.performClick() else it.performClick() } }
        idle(1500)
    }

    class Host : AppCompatActivity()

    fun host(f: Fragment): Host {
        val a = Robolectric.buildActivity(Host::class.java).setup().get()
        a.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        idle(2500)
        show(a)
        return a
    }

    @Test
    fun screens() {
        System.setProperty("http.proxyPort", "8093"); System.setProperty("http.nonProxyHosts", "")
        login()
        val which = System.getProperty("d.screens", "all")
        fun on(n: String) = which == "all" || which.split(",").contains(n)
        if (on("class")) {
            val a = open(com.example.pklibrary.activity.ClassListActivity::class.java) { it.putExtra("lawId", "XF") }
            idle(2000); show(a)
            click(a, "继续学习"); println("   started: " + started(a))
        }
        if (on("media")) {
            val a = open(com.example.pklibrary.activity.MediaVideoActivity::class.java) { it.putExtra("classId", "c1"); it.putExtra("lawId", "XF"); it.putExtra("year", "2025"); it.putExtra("phaseName", "基础阶段") }
            idle(2000); show(a)
            val tabs = (a.binding as app.binding.VideoTabsBinding).tabLayout
            for (t in 1 until tabs.tabCount) { tabs.getTabAt(t)!!.select(); idle(1500); println("   tab " + tabs.getTabAt(t)!!.text + ": " + texts(a.window.decorView)) }
            val v = (a.binding as app.binding.VideoTabsBinding).videoView
            println("   player playing=" + v.player?.isPlaying + " speed=" + v.getSpeed())
        }
        if (on("phase")) {
            val a = open(com.example.pklibrary.activity.MediaVideoActivity::class.java) { it.putExtra("phaseId", "p1") }
            idle(1500); show(a)
        }
        if (on("video")) {
            val a = open(com.example.pklibrary.activity.VideoActivity::class.java) { it.putExtra("url", "http://x/v.mp4"); it.putExtra("time", "00:01:05"); it.putExtra("zhishiId", "XF10"); it.putExtra("zhishiName", "正当防卫") }
            val v = (a.binding as app.binding.VideoDetailBinding).video
            println("   position=" + v.player?.currentPosition)
        }
        if (on("single")) {
            val a = open(com.example.pklibrary.activity.SingleVideoActivity::class.java) { it.putExtra("videoUrl", "http://x/v.mp4"); it.putExtra("name", "三分钟") }
            val v = (a.binding as app.binding.VideoPlayerBinding2).video
            println("   playing=" + v.player?.isPlaying)
        }
        if (on("article")) {
            val a = open(com.example.pklibrary.activity.ArticleDetailsActivity::class.java) { it.putExtra("articleId", "a1") }
            (find(a.window.decorView, "发送")); 
            val b = a.binding!!
            b.commentInput.setText("写得好")
            b.sendButton.performClick(); idle(2500); show(a)
            a.adapter.items.forEach { println("   comment " + it.content + " by " + it.userId) }
        }
        if (on("add")) {
            val a = open(com.example.pklibrary.activity.AddArticleActivity::class.java) { it.putExtra("pagerType", "2") }
            a.binding!!.contentInput.setText("今天学习了刑法")
            click(a, "发布"); idle(1500); show(a)
        }
        if (on("ai")) {
            val a = open(com.example.pklibrary.activity.AiAnsweringActivity::class.java) { it.putExtra("keyword", ""); it.putExtra("title", "知道") }
            idle(1500); show(a)
            click(a, "正当防卫与紧急避险有什么区别？"); println("   started: " + started(a))
            val d = open(com.example.pklibrary.activity.AiAnswerDetailsActivity::class.java) { it.putExtra("answerId", "ai2"); it.putExtra("answerText", "…") }
        }
        if (on("web")) {
            val a = open(com.example.pklibrary.activity.JsWebViewActivity::class.java) { it.putExtra("url", "http://pk.example/site/x.html"); it.putExtra("showToolBar", true); it.putExtra("title", "网页") }
            println("   fragments=" + a.supportFragmentManager.fragments)
        }
        if (on("forum")) {
            val a = host(com.example.pklibrary.activity.ForumFragment())
            idle(2000); show(a)
            val f = a.supportFragmentManager.fragments[0] as com.example.pklibrary.activity.ForumFragment
            val tb = (f.binding as app.binding.TabPagerBinding).tabLayout
            for (t in 0 until tb.tabCount) { tb.getTabAt(t)!!.select(); idle(2000); println("   tab " + tb.getTabAt(t)!!.text + ": " + texts(a.window.decorView).take(300)) }
        }
    }
}
