/*
 * Wraps a dialog listener as a Runnable whose run calls the listener's cancel callback, so the
 * cancel can be posted or run later.
 */
package app.util;

import com.example.pklibrary.utils.DialogUtil;

public final class CancelDialogTask implements Runnable {
	public final DialogUtil.DialogListener listener;
	
	public CancelDialogTask(DialogUtil.DialogListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		listener.cancel();
	}
}
