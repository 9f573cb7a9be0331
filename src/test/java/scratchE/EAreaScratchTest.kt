package scratchE

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.pklibrary.PkApplication
import com.example.pklibrary.activity.*
import com.example.pklibrary.fragment.ShopFragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import network.ApiRequest
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class EAreaScratchTest {
    private fun post(path: String, vararg kv: Pair<String, String>): JSONObject {
        val b = ApiRequest.Builder(); b.url(path); kv.forEach { b.addParam(it.first, it.second) }
        val body = b.build().execute().body!!.string()
        return JSONObject(body)
    }
    private fun login() {
        val r = post("api/sys/pk/anon/login/password", "mobile" to "13800000001", "password" to "e10adc3949ba59abbe56e057f20f883e")
        assertEquals(r.toString(), "1", r.getString("code"))
        PkApplication.isLogin = true
    }
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (cond()) return
            Thread.sleep(50)
        }
        fail("timed out: $what")
    }
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.visibility == View.VISIBLE) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }
    private fun screen(a: Activity) = texts(a.window.decorView)
    private fun rv(v: View): RecyclerView? {
        if (v is RecyclerView) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) rv(v.getChildAt(i))?.let { return it }
        return null
    }
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent()).setup().get()

    @Test fun shop() {
        login()
        val host = start(AppCompatActivity::class.java)
        val f = ShopFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        waitFor("shop list") { f.adapter.itemCount > 0 }
        println("SHOP " + texts(f.requireView()))
    }

    @Test fun orderAndProduct() {
        login()
        post("api/doufa/order/anon/add", "roleId" to "p1")
        val a = start(OrderListActivity::class.java)
        waitFor("orders") { a.orderAdapter.itemCount > 0 }
        val list = rv(a.window.decorView)!!
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        println("ORDERS " + screen(a))
        list.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        val next = shadowOf(a).nextStartedActivityForResult?.intent ?: shadowOf(a).nextStartedActivity
        println("NEXT " + next)
        assertEquals(ProductActivity::class.java.name, next.component!!.className)
        val p = start(ProductActivity::class.java, next)
        waitFor("product") { screen(p).any { it.contains("元") } }
        println("PRODUCT " + screen(p))
        com.example.pklibrary.utils.WxUtil.register(p.applicationContext)
        p.binding!!.payButton.performClick()
        Thread.sleep(1500); ShadowLooper.idleMainLooper(); Thread.sleep(500); ShadowLooper.idleMainLooper()
        println("AFTER PAY toast=" + ShadowToast.getTextOfLatestToast() + " next=" + shadowOf(p).nextStartedActivity)
        val r = start(PayResultActivity::class.java, Intent().putExtra("paySuccess", false))
        println("PAYRESULT " + screen(r))
        assertTrue(screen(r).contains("支付失败"))
    }

    @Test fun activation() {
        login()
        val a = start(JhActivity::class.java)
        (a.binding as app.binding.EditTextFormBinding).input.setText("ABC123")
        (a.binding as app.binding.EditTextFormBinding).label.performClick()
        waitFor("refusal toast") { ShadowToast.getTextOfLatestToast() != null }
        println("JH toast " + ShadowToast.getTextOfLatestToast())
        val j = start(JhjlActivity::class.java)
        Thread.sleep(1500); ShadowLooper.idleMainLooper()
        println("JHJL " + screen(j))
    }

    @Test fun messages() {
        login()
        val a = start(SystemMessageActivity::class.java)
        waitFor("messages") { rv(a.window.decorView)!!.adapter!!.itemCount > 0 }
        val list = rv(a.window.decorView)!!
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        println("MSG " + screen(a))
        list.getChildAt(1).findViewById<View>(com.example.pklibrary.R.id.tv_detail)?.performClick()
        waitFor("detail opened") { shadowOf(a).peekNextStartedActivityForResult() != null || shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null }
        println("MSG NEXT " + (shadowOf(a).nextStartedActivityForResult?.intent ?: shadowOf(a).nextStartedActivity)?.extras?.keySet()?.map { it } + " toast=" + ShadowToast.getTextOfLatestToast())
    }

    @Test fun feedback() {
        login()
        val img = File.createTempFile("fbimg", ".png")
        val bmp = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
        img.outputStream().use { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val a = Robolectric.buildActivity(FeedBackActivity::class.java, Intent()).setup()
        val act = a.get()
        shadowOf(act.application).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val frv = rv(act.window.decorView)!!; frv.measure(1080, 1920); frv.layout(0, 0, 1080, 1920)
        frv.getChildAt(0).findViewById<View>(com.example.pklibrary.R.id.ask_question_img).performClick()
        ShadowLooper.idleMainLooper()
        val pick = shadowOf(act).nextStartedActivityForResult
        println("FB PICK " + pick?.intent + " code=" + pick?.requestCode)
        val media = LocalMedia(); media.path = img.path
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        ShadowLooper.idleMainLooper()
        println("FB images=" + act.selectedImages.size + " tiles=" + act.imageAdapter.itemCount)
        act.binding!!.editText.setText("反馈内容测试")
        act.toolbarBinding!!.rightText.performClick()
        waitFor("submitted") { act.isFinishing }
        println("FB toast " + ShadowToast.getTextOfLatestToast())
        val w = start(WtfkActivity::class.java)
        waitFor("feedback list") { rv(w.window.decorView)!!.adapter!!.itemCount > 0 }
        println("WTFK " + screen(w))
        println("FB LIST " + post("api/sys/feedback/anon/list", "data" to "{\"pageNum\":1,\"pageSize\":20,\"state\":\"\"}"))
    }

    @Test fun books() {
        login()
        val e = start(ErrorQuestionActivity::class.java)
        Thread.sleep(1500); ShadowLooper.idleMainLooper()
        println("ERR " + screen(e) + " n=" + e.adapter.itemCount)
        e.model.errorCounts.postValue(listOf(com.example.pklibrary.bean.ErrorCountBean("单选", 3, "7")))
        ShadowLooper.idleMainLooper()
        val erv = rv(e.window.decorView)!!; erv.measure(1080, 1920); erv.layout(0, 0, 1080, 1920)
        println("ERR2 " + screen(e))
        erv.getChildAt(0).performClick(); ShadowLooper.idleMainLooper()
        val en = shadowOf(e).nextStartedActivityForResult?.intent ?: shadowOf(e).nextStartedActivity
        println("ERR NEXT " + en + " pkType=" + en?.getStringExtra("pkType") + " title=" + en?.getStringExtra("title"))
        val c = start(CollectQuestionActivity::class.java)
        Thread.sleep(1500); ShadowLooper.idleMainLooper()
        println("COL " + screen(c))
        val l = start(ErrorQuestionListActivity::class.java, Intent().putExtra("pkType", "1"))
        Thread.sleep(1500); ShadowLooper.idleMainLooper()
        println("ERRLIST " + screen(l))
        l.model.errorQuestions.postValue(listOf(com.example.pklibrary.bean.ErrorQuestionInfoBean("e1", "q9", "q9", "7", "题干内容")))
        ShadowLooper.idleMainLooper()
        val lrv = rv(l.window.decorView)!!; lrv.measure(1080, 1920); lrv.layout(0, 0, 1080, 1920)
        println("ERRLIST2 " + screen(l))
        lrv.getChildAt(0).performClick(); ShadowLooper.idleMainLooper()
        val ln = shadowOf(l).nextStartedActivityForResult?.intent ?: shadowOf(l).nextStartedActivity
        println("ERRLIST NEXT " + ln + " " + ln?.extras?.keySet()?.map { it + "=" + ln.extras!!.get(it) })
        val cl = start(CollectQuestionListActivity::class.java, Intent().putExtra("lawId", "1").putExtra("qtType", "1"))
        Thread.sleep(1500); ShadowLooper.idleMainLooper()
        println("COLLIST " + screen(cl))
        post("api/doufa/aiUserErrorQt/add", "data" to "{\"lawId\":\"\",\"zhishiId\":\"XF10\",\"qtList\":[{\"qtId\":\"q101\",\"xzAnswer\":\"B\",\"ztType\":\"1\"}]}")
        post("api/doufa/aiUserCollectionsQt/add", "data" to "{\"qtId\":\"q101\",\"lawId\":\"\",\"zhshiId\":\"XF10\"}")
        val ctb = start(CtbActivity::class.java)
        Thread.sleep(1500); ShadowLooper.idleMainLooper()
        println("CTB " + screen(ctb))
        val scb = start(ScbActivity::class.java)
        Thread.sleep(1500); ShadowLooper.idleMainLooper()
        println("SCB " + screen(scb))
        val s = start(SearchActivity::class.java)
        ShadowLooper.idleMainLooper()
        println("SEARCH " + screen(s))
    }
}
