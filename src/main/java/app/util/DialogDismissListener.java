package app.util;

import android.content.DialogInterface;

import app.binding.RecyclerPanelBinding;

/**
 * Releases the list of a list dialog (its adapter) when the dialog closes.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
	public final RecyclerPanelBinding binding;
	
	public DialogDismissListener(RecyclerPanelBinding binding) {
		this.binding = binding;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		binding.recyclerView.setAdapter(null);
	}
}
