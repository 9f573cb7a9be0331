/*
 * Click handler that closes the dialog and then hands the current text of the given TextView to an
 * optional text callback.
 */
package app.util;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import callback.TextCallback;

public final class DialogTextClickListener implements View.OnClickListener {
	public final Dialog dialog;
	public final TextCallback listener;
	public final TextView textView;
	
	public DialogTextClickListener(Dialog dialog, TextCallback listener, TextView textView) {
		this.dialog = dialog;
		this.listener = listener;
		this.textView = textView;
	}
	
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		// The callback may be null: the dialog is dismissed either way, and the TextView text is
		// read only when a callback exists.
		if (listener != null) {
			listener.onText(textView.getText().toString());
		}
	}
}
