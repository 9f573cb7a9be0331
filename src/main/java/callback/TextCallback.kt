package callback

/**
 * A text picked or typed in a dialog, handed back to the page that opened it. The other callback
 * names of the dialogs (StringCallback, SelectCallback, OptionCallback, DialogCallback,
 * InputCallback, SourceSelectListener) are this one under their callers' method names.
 */
fun interface TextCallback {
    fun onText(text: String?)
}
