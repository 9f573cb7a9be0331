/*
 * Acts as the launch screen and holds back SDK setup until a one-time privacy agreement is
 * accepted. When the stored "home_agreement" flag is true, creation registers the WeChat API,
 * creates the shared WxPayHelper and starts push notifications. Otherwise it either records
 * consent and recreates the activity, or shows a blocking agreement dialog whose spans and buttons
 * report to an AgreementHandler. Leaving with the back key takes two presses within two seconds.
 */
package com.example.pktest

import agreement.AgreementHandler
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.example.pklibrary.PkApplication
import com.example.pklibrary.R
import com.example.pklibrary.activity.HomeActivity
import com.example.pklibrary.utils.WxUtil
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import pay.WxPayHelper
import app.pk.ui.ActionClickListener
import app.pk.ui.MultiClickListener
import app.util.LeftActionSpan
import app.util.RightActionSpan
import app.util.UserStore

class MainActivity : HomeActivity() {
    /**
     * Time of the last back press that was swallowed; because it starts at 0, the first press
     * always counts as a first press.
     */
    var lastBackPressTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //首次隐私协议弹窗
        val agree = UserStore.getPreference("home_agreement", false, this@MainActivity)
        // Comparing with true also treats a null preference as not agreed.
        if (agree == true) {
            val context: Context = application

            //注册微信
            println("start create wxapi")
            val api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true)
            // Kept in WxUtil so the refresh receiver below can re-register through the same
            // instance.
            WxUtil.api = api
            api?.registerApp("YOUR_WX_APP_ID")
            // Created only when absent, so recreating the activity keeps the existing helper.
            if (WxPayHelper.instance == null) {
                WxPayHelper.instance = WxPayHelper(context)
            }
            // Registered on the application context, so it is not tied to this activity's
            // lifetime.
            context.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // 收到刷新广播后重新注册应用
                    WxUtil.api?.registerApp("YOUR_WX_APP_ID")
                }
            }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))

            //初始化极光推送
            JPushInterface.init(this.application)
            //清空角标
            JPushInterface.setBadgeNumber(applicationContext, 0)
        } else {
            //首次隐私协议弹窗
            if (PkApplication.skipAgreement) {
                //不显示协议窗口, 直接记为已同意
                UserStore.putPreference("home_agreement", true, this@MainActivity)
                // Started again, as an accepted agreement is, so the SDK setup above runs now.
                recreate()
            } else {
                val listener = AgreementHandler(this@MainActivity)
                val dialog = Dialog(this@MainActivity, R.style.DialogStyle)

                // Not cancelable, so back presses and outside taps cannot dismiss it.
                dialog.setCancelable(false)
                val view = LayoutInflater.from(this).inflate(R.layout.dialog_agreement, null)
                dialog.setContentView(view)

                val tvContent = view.findViewById<View>(R.id.tv_content) as TextView
                val resourceAgreements = getString(R.string.app_agreement_text)

                val ss = SpannableStringBuilder()
                ss.append(resourceAgreements)
                var startIndex = resourceAgreements.indexOf("认", 0, false)
                // Each search falls back to a fixed offset when the character is absent from the
                // string resource.
                if (startIndex == -1) startIndex = 27
                var endIndex = resourceAgreements.indexOf("。", 0, false)
                if (endIndex == -1) endIndex = 81
                var linkIndex = resourceAgreements.indexOf("《", 0, false)
                if (linkIndex == -1) linkIndex = 36
                // Bolds from the first 认 up to, but not including, the first 。;
                // EXCLUSIVE_INCLUSIVE lets text inserted at the end join the bold run.
                ss.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

                val leftSpan = LeftActionSpan(listener)
                // The left link is the six characters starting at the first 《; for example,
                // linkIndex 36 gives 36 until 42.
                val leftEnd = linkIndex + 6
                ss.setSpan(leftSpan, linkIndex, leftEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ss.setSpan(ForegroundColorSpan(Color.parseColor("#ff7d00")), linkIndex, leftEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                val rightSpan = RightActionSpan(listener)
                // The right link starts one character after the left one ends: with linkIndex 36
                // it spans 43 until 49.
                val rightStart = linkIndex + 7
                val rightEnd = linkIndex + 13
                ss.setSpan(rightSpan, rightStart, rightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ss.setSpan(ForegroundColorSpan(Color.parseColor("#ff7d00")), rightStart, rightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvContent.text = ss
                // Without LinkMovementMethod the clickable spans would not receive taps.
                tvContent.movementMethod = LinkMovementMethod.getInstance()

                view.findViewById<View>(R.id.tv_disagree).setOnClickListener(ActionClickListener(dialog, listener, 1))
                view.findViewById<View>(R.id.tv_agree).setOnClickListener(MultiClickListener(dialog, listener, 1))

                val window = dialog.window!!
                val lp = window.attributes
                // In landscape the width is also derived from the screen height, which keeps the
                // dialog narrower than the screen.
                if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Integer division happens before scaling: heightPixels 1080 gives 108 * 8 =
                    // 864 pixels wide.
                    lp.width = (this.windowManager.defaultDisplay.run {
                        val dm = DisplayMetrics()
                        getMetrics(dm)
                        dm.heightPixels
                    } / 10) * 8

                    // Here 108 * 6.5 = 702.0, truncated to 702; a height of 1085 still divides
                    // down to 108 first.
                    lp.height = (this.windowManager.defaultDisplay.run {
                        val dm = DisplayMetrics()
                        getMetrics(dm)
                        dm.heightPixels
                    } / 10 * 6.5).toInt()
                } else {
                    // Portrait example: widthPixels 1080 gives 864 wide, and heightPixels 2340
                    // gives 234 * 6.5 = 1521 high.
                    lp.width = (this.windowManager.defaultDisplay.run {
                        val dm = DisplayMetrics()
                        getMetrics(dm)
                        dm.widthPixels
                    } / 10) * 8

                    lp.height = (this.windowManager.defaultDisplay.run {
                        val dm = DisplayMetrics()
                        getMetrics(dm)
                        dm.heightPixels
                    } / 10 * 6.5).toInt()
                }
                // The changed attributes take effect only once they are assigned back to the
                // window.
                window.attributes = lp
                dialog.show()
            }
        }
    }

    /**
     * 连续点击两次退出
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A back press more than 2000 ms after the last swallowed one shows a hint and is
        // consumed; a second press within 2000 ms falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastBackPressTime > 2000) {
                lastBackPressTime = currentTime
                showToast("再次点击退出")
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
