package app.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.pklibrary.R

/**
 * The status page of a screen (R.layout.status_page): a message, and a button while a listener is
 * given. show puts it in the place of the target view; hide brings the target back.
 */
class ButtonHolder(var rootView: View?) {
    var statusView: View? = null

    /** What the status page's button runs. */
    @JvmField
    var clickListener: View.OnClickListener? = null
    var listener: View.OnClickListener?
        get() = clickListener
        set(value) {
            clickListener = value
        }
    private var target: View? = null

    fun show(target: View, message: String?, listener: View.OnClickListener?) {
        hide()
        val parent = target.parent as? ViewGroup ?: return
        val view = LayoutInflater.from(target.context).inflate(R.layout.status_page, parent, false)
        view.findViewById<TextView>(R.id.status_message).text = message
        val button = view.findViewById<View>(R.id.status_button)
        button.visibility = if (listener == null) View.GONE else View.VISIBLE
        button.setOnClickListener { clickListener?.onClick(it) }
        clickListener = listener
        parent.addView(view, parent.indexOfChild(target), target.layoutParams)
        target.visibility = View.GONE
        statusView = view
        this.target = target
    }

    fun hide() {
        statusView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        target?.visibility = View.VISIBLE
        statusView = null
        target = null
    }
}
