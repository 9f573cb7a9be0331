package callback

import app.callback.StringCallback

/** The dialog callback whose pages take the chosen button's text in onDialogResult. */
interface DialogListener : StringCallback {
    fun onDialogResult(text: String?)

    override fun onResult(text: String?) = onDialogResult(text)
}
