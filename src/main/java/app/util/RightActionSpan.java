/*
 * Clickable text span whose tap calls the extended listener's onDismissAction, mirroring
 * LeftActionSpan, which calls onAction.
 */
package app.util;

import android.text.style.ClickableSpan;
import android.view.View;

import com.example.pklibrary.utils.DialogUtil;

import org.jetbrains.annotations.NotNull;

public final class RightActionSpan extends ClickableSpan {
	public final DialogUtil.ExtendedDialogListener listener;
	
	public RightActionSpan(DialogUtil.ExtendedDialogListener listener) {
		super();
		this.listener = listener;
	}
	
	@Override
	public final void onClick(@NotNull View widget) {
		listener.onDismissAction();
	}
}
