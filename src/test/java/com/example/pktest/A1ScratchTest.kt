package com.example.pktest

import android.app.Dialog
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.widget.TextView
import app.binding.RadioPagerBinding
import app.util.UserStore
import com.example.pklibrary.PkApplication
import com.example.pklibrary.R
import com.example.pklibrary.activity.HomeActivity
import com.example.pklibrary.activity.JsWebViewActivity
import com.example.pklibrary.activity.LoginActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class A1ScratchTest {
    @Before
    fun fresh() { UserStore.sharedPrefs = null; PkApplication.isLogin = false }

    private fun agreementDialog(): Dialog? = ShadowDialog.getShownDialogs().firstOrNull { it.findViewById<TextView>(R.id.tv_agree) != null }

    @Test
    fun agreementAgree() {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        val d = agreementDialog()
        assertNotNull(d)
        assertTrue(d!!.isShowing)
        val content = d.findViewById<TextView>(R.id.tv_content).text as Spanned
        println("content=" + content)
        val spans = content.getSpans(0, content.length, ClickableSpan::class.java)
        assertEquals(2, spans.size)
        for (s in spans) println("span " + content.subSequence(content.getSpanStart(s), content.getSpanEnd(s)))
        spans[0].onClick(d.findViewById(R.id.tv_content))
        ShadowLooper.idleMainLooper()
        val next = shadowOf(c.get()).nextStartedActivity
        println("link -> " + next?.component + " " + next?.getStringExtra("url"))
        d.findViewById<TextView>(R.id.tv_agree).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(d.isShowing)
        assertEquals(true, UserStore.getPreference("home_agreement", false, c.get()))
    }

    @Test
    fun agreementDisagree() {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        agreementDialog()!!.findViewById<TextView>(R.id.tv_disagree).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(c.get().isFinishing)
    }

    @Test
    fun tabs() {
        UserStore.putPreference("home_agreement", true, RuntimeEnvironment.getApplication())
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        assertNull(agreementDialog())
        val a = c.get()
        val b = a.binding as RadioPagerBinding
        b.secondRadio.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        PkApplication.isLogin = true
        val radios = listOf(b.secondRadio to 1, b.fourthRadio to 2, b.thirdRadio to 3, b.fifthRadio to 4, b.firstRadio to 0)
        for ((r, page) in radios) {
            r.performClick()
            ShadowLooper.idleMainLooper()
            val frag = a.supportFragmentManager.fragments.map { it.javaClass.simpleName }
            println("page " + b.viewPager.currentItem + " fragments " + frag)
            assertEquals(page, b.viewPager.currentItem)
        }
    }

    @Test
    fun doubleBack() {
        UserStore.putPreference("home_agreement", true, RuntimeEnvironment.getApplication())
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = c.get()
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast())
        a.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        a.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        ShadowLooper.idleMainLooper()
        println("finishing after 2nd back: " + a.isFinishing)
    }

    private fun settle() { repeat(15) { Thread.sleep(150); ShadowLooper.idleMainLooper() } }

    private fun texts(v: android.view.View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility != android.view.View.VISIBLE) return out
        if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    @Test
    fun loggedInHome() {
        val ctx = RuntimeEnvironment.getApplication()
        val body = okhttp3.FormBody.Builder().add("mobile", "13800000002").add("password", app.util.MathUtil.md5("123456")).build()
        val resp = network.ApiRequest.client.newCall(okhttp3.Request.Builder().url("http://127.0.0.1:8080/api/sys/pk/anon/login/password").post(body).build()).execute()
        println("login: " + resp.body!!.string())
        PkApplication.isLogin = true
        UserStore.putPreference("home_agreement", true, ctx)
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        val a = c.get()
        println("HOME TEXTS: " + texts(a.window.decorView))
        println("dialogs: " + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { texts(it.window!!.decorView) })
        val home = a.supportFragmentManager.fragments.first { it is com.example.pklibrary.fragment.HomeFragment } as com.example.pklibrary.fragment.HomeFragment
        home.handleActivityResult(androidx.activity.result.ActivityResult(1031, null))
        settle()
        println("dialogs after 1031: " + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { texts(it.window!!.decorView) })
        val bb = home.binding as app.binding.BannerBinding
        app.ui.listeners.HomeCarouselClickListener(home).OnBannerClick(0)
        settle()
        println("banner0 -> " + shadowOf(a).nextStartedActivity?.let { it.component?.className + " " + it.extras?.keySet()?.map { k -> k + "=" + it.extras?.get(k) } })
        bb.priceText.performClick(); settle()
        println("tips click -> " + shadowOf(a).nextStartedActivity?.component + " toast=" + ShadowToast.getTextOfLatestToast())
        bb.rightLayout.performClick(); settle()
        println("study -> " + shadowOf(a).nextStartedActivity?.component)
        bb.categoryText.performClick(); settle()
        println("directory -> " + shadowOf(a).nextStartedActivity?.component)
        println("HOME TEXTS2: " + texts(a.window.decorView))
    }

    @Test
    fun update() {
        val ctx = RuntimeEnvironment.getApplication()
        UserStore.putPreference("home_agreement", true, ctx)
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        val a = c.get()
        (a.model as app.viewmodel.UpgradeViewModel).upgradeData.value = com.example.pklibrary.bean.UpgradeEntity(2, "新版本说明")
        ShadowLooper.idleMainLooper()
        val d = ShadowDialog.getShownDialogs().last { it.isShowing }
        println("update dialog: " + texts(d.window!!.decorView))
        d.findViewById<TextView>(R.id.to_download_tv).performClick()
        settle()
        val d2 = ShadowDialog.getShownDialogs().last { it.isShowing }
        println("then: " + texts(d2.window!!.decorView))
        d2.findViewById<TextView>(R.id.d2b_confirm).performClick()
        settle()
        println("permission asked: " + shadowOf(a).lastRequestedPermission?.requestedPermissions?.toList())
        shadowOf(ctx).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
        a.requestStoragePermission()
        settle()
        println("service: " + shadowOf(ctx).nextStartedService?.let { it.component?.className + " " + it.getStringExtra("Key_App_Name") + " " + it.getStringExtra("Key_Down_Url") })
    }
}
