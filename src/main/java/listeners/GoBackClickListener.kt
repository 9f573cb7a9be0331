package listeners

import android.view.View
import com.example.pklibrary.base.BaseActivity

/** The PK result's "返回" (kind 0, the only one): leaves the screen as the back key does. */
class GoBackClickListener(private val activity: BaseActivity<*, *>, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
