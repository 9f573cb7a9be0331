package app.callback

/** The list and input dialogs' callback under the name some pages implement. */
fun interface DialogCallback : StringCallback, InputCallback {
    override fun onText(text: String?) = onResult(text)
}
