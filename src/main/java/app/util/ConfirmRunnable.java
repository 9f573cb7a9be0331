/*
 * Wraps a dialog listener as a Runnable whose run calls onConfirm; DownloadClickListener posts one
 * through a Handler to confirm after a delay.
 */
package app.util;

import com.example.pklibrary.utils.DialogUtil;

public final class ConfirmRunnable implements Runnable {
	public final DialogUtil.DialogListener listener;
	
	public ConfirmRunnable(DialogUtil.DialogListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		listener.onConfirm();
	}
}
