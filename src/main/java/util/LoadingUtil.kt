package util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.example.pklibrary.R

/**
 * The loading overlay of a page: a dialog showing [loadingView] inside [container]
 * (R.layout.loading). attach builds it for the page's context; show and hide open and close it.
 */
class LoadingUtil {
    var loadingView: View? = null
    var container: ViewGroup? = null
    private var dialog: Dialog? = null

    fun attach(context: Context) {
        val root = LayoutInflater.from(context).inflate(R.layout.loading, null) as ViewGroup
        container = root
        loadingView = root.getChildAt(0)
        dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(root)
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun show() {
        dialog?.let { if (!it.isShowing) it.show() }
    }

    fun hide() {
        dialog?.dismiss()
    }
}
