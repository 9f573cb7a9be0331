/*
 * Click handler that dismisses the dialog first and then calls the listener's cancel; the listener
 * is not null-checked, so it must be non-null or the click throws.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

import com.example.pklibrary.utils.DialogUtil;

public final class DismissCancelClickListener implements View.OnClickListener {
	public final Dialog dialog;
	public final DialogUtil.DialogListener listener;
	
	public DismissCancelClickListener(Dialog dialog, DialogUtil.DialogListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}
	
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		listener.cancel();
	}
}
