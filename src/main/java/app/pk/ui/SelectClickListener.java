/*
 * Routes a click to one of two actions, chosen by the integer passed to the constructor.
 * YearAdapter uses case 0, passing itself and a year holder. Any other value treats the references
 * as a speed listener and a dialog, passes 1.75 to the listener and closes the dialog.
 */
package app.pk.ui;

import android.app.Dialog;
import android.view.View;

import com.example.pklibrary.utils.DialogUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/* Shared click listener: case 0 reports the clicked year, the default case picks the 1.75 option of a dialog. */
public final class SelectClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object target;
    public final int caseId;

    public SelectClickListener(Object owner, Object target, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                // In case 0 the owner must be a YearAdapter and the target one of its holders, or
                // the casts throw.
                YearAdapter this$0 = (YearAdapter) this.owner;
                YearAdapter.YearHolder this$1 = (YearAdapter.YearHolder) this.target;
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                Function1<String, Unit> function1 = this$0.onYearSelected;
                if (function1 != null) {
                    // The year is looked up by the holder's layout position at click time, so
                    // position 0 sends the string "-1" even though its row shows a label.
                    function1.invoke(this$0.years.get(this$1.getLayoutPosition()));
                    return;
                }
                return;
            default:
                DialogUtil.SpeedListener dialogListener = (DialogUtil.SpeedListener) this.owner;
                Intrinsics.checkNotNullParameter(dialogListener, "$dialogListener");
                Dialog dialog = (Dialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialogListener.onSpeedSelected(1.75f);
                dialog.dismiss();
                return;
        }
    }
}
