package callback

import app.callback.StringCallback

/** The dialog callback whose pages take the choice in onSelected. */
interface SelectCallback : StringCallback {
    override fun onSelected(text: String?)

    override fun onResult(text: String?) = onSelected(text)
}
