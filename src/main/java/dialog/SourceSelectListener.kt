package dialog

import app.callback.StringCallback

/** The list dialog's callback for choosing a picture source (camera or album). */
interface SourceSelectListener : StringCallback {
    fun onSourceSelected(source: String?)

    override fun onResult(text: String?) = onSourceSelected(text)
}
