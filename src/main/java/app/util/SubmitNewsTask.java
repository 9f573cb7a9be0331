/*
 * Runnable that passes an EditText's current text to a text callback when run and skips the
 * callback if it is null; DispatchRunnable with kind 0 does the same.
 */
package app.util;

import android.widget.EditText;

import callback.TextCallback;

public final class SubmitNewsTask implements Runnable {
	public final TextCallback listener;
	public final EditText news;
	
	public SubmitNewsTask(TextCallback listener, EditText news) {
		this.listener = listener;
		this.news = news;
	}
	
	@Override
	public final void run() {
		if (listener != null) {
			listener.onText(news.getText().toString());
		}
	}
}
