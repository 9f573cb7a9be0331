package callback

import app.callback.StringCallback

/** The dialog callback whose pages take the chosen button's text in onConfirm. */
interface ConfirmCallback : StringCallback {
    fun onConfirm(text: String?)

    override fun onResult(text: String?) = onConfirm(text)
}
