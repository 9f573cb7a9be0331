package agreement

import android.os.Bundle
import app.util.UserStore
import com.example.pklibrary.activity.JsWebViewActivity
import com.example.pklibrary.utils.DialogUtil
import com.example.pktest.MainActivity

/**
 * The first-launch privacy dialog's listener: agree stores "home_agreement" and restarts the
 * screen, whose start-up then registers the SDKs; disagree leaves the app; the two links open the
 * user agreement and the privacy policy.
 */
class AgreementHandler(private val activity: MainActivity) : DialogUtil.DefaultDialogListener {

    override fun onConfirm() {
        UserStore.putPreference("home_agreement", true, activity)
        activity.recreate()
    }

    override fun cancel() {
        activity.finish()
    }

    /** 《用户协议》 */
    override fun onAction() = openPage("http://www.pkstudy.example/site/resources/app/pkUser.html")

    /** 《隐私政策》 */
    override fun onDismissAction() = openPage("http://www.pkstudy.example/site/hd/resources/app/pkUser1.html")

    private fun openPage(url: String) {
        val bundle = Bundle()
        bundle.putString("url", url)
        activity.navigateTo(JsWebViewActivity::class.java, bundle)
    }
}
