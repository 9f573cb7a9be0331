package app.callback

import callback.TextCallback

/** The callback that DialogUtil's list dialogs hand the chosen text to (see TextCallback). */
fun interface StringCallback : TextCallback {
    fun onResult(text: String?)

    override fun onText(text: String?) = onResult(text)

    fun onSelected(text: String?) = onResult(text)
}
