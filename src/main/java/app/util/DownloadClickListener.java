/*
 * Click handler for a download dialog: while downloading it shows a progress label and keeps the
 * dialog open, otherwise it closes the dialog, and both paths then confirm to the listener after
 * 200 ms.
 */
package app.util;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.example.pklibrary.utils.DialogUtil;

public final class DownloadClickListener implements View.OnClickListener {
	public final boolean downloading;
	public final TextView downloadTv;
	public final Dialog dialog;
	public final DialogUtil.DialogListener listener;
	
	public DownloadClickListener(boolean downloading, TextView downloadTv, Dialog dialog, DialogUtil.DialogListener listener) {
		this.downloading = downloading;
		this.downloadTv = downloadTv;
		this.dialog = dialog;
		this.listener = listener;
	}
	
	@Override
	public final void onClick(View view) {
		if (downloading) {
			downloadTv.setText("正在下载...");
		} else {
			dialog.dismiss();
		}
		// The Handler is bound to the Looper of the clicking thread, so the confirm callback runs
		// on that thread 200 ms after the label change or dismiss.
		new Handler().postDelayed(new ConfirmRunnable(listener), 200);
	}
}
