package pay

import android.content.Context

/**
 * The app's one WeChat helper, made once the WeChat API is registered; it keeps the application
 * context. Payment results are reported through PayResultListener.
 */
class WxPayHelper(context: Context) {
    val context: Context = context.applicationContext

    /** 微信支付结果 */
    interface PayResultListener {
        fun onSuccess()
        fun onFailure(i: Int)
        fun onCancel()
    }

    companion object {
        @JvmField
        var instance: WxPayHelper? = null
    }
}
