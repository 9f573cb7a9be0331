package web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Opens the in-app web page (JsWebViewActivity) with the url, showToolBar and title of a bundle.
 */
object WebPageOpener {
    private const val PAGE = "com.example.pklibrary.activity.JsWebViewActivity"

    /** Nothing has to be set up before the page opens. */
    @JvmStatic
    fun prepare(context: Context) {
    }

    @JvmStatic
    fun open(context: Context, bundle: Bundle) {
        val intent = Intent().setClassName(context, PAGE).putExtras(bundle)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
