/*
 * Speed-option click handler that reports 1.25 to the listener and then closes the dialog; the
 * Reset and Small variants report 1.0 and 0.75 the same way.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

import com.example.pklibrary.utils.DialogUtil;

public final class ScaleLargeClickListener implements View.OnClickListener {
	public final DialogUtil.SpeedListener listener;
	public final Dialog dialog;
	
	public ScaleLargeClickListener(DialogUtil.SpeedListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		listener.onSpeedSelected(1.25f);
		dialog.dismiss();
	}
}
