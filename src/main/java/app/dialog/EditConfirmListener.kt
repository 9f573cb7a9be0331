package app.dialog

import android.app.Dialog
import android.view.View
import android.widget.EditText
import callback.TextCallback

/** The input dialog's confirm button: closes the dialog and hands the typed text to the callback. */
class EditConfirmListener(private val dialog: Dialog, private val callback: TextCallback?, private val editText: EditText, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        callback?.onText(editText.text.toString())
    }
}
