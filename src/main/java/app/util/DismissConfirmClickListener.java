/*
 * Click handler that dismisses the dialog first and then calls the listener's onConfirm; the
 * listener is not null-checked, so it must be non-null.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

import com.example.pklibrary.utils.DialogUtil;

public final class DismissConfirmClickListener implements View.OnClickListener {
	public final Dialog dialog;
	public final DialogUtil.DialogListener listener;
	
	public DismissConfirmClickListener(Dialog dialog, DialogUtil.DialogListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}
	
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		listener.onConfirm();
	}
}
