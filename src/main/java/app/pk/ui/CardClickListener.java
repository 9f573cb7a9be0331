/*
 * Routes a click to one of two actions, chosen by the integer passed to the constructor. What the
 * two untyped references hold depends on that integer. QuestionCardAdapter builds one listener per
 * card holder with case 0. Any other value treats the references as a speed listener and its
 * dialog.
 */
package app.pk.ui;

import android.app.Dialog;
import android.view.View;

import com.example.pklibrary.bean.QuestionDataBean;
import com.example.pklibrary.utils.DialogUtil;

import app.callback.Callback;
import kotlin.jvm.internal.Intrinsics;

/* Shared click listener: case 0 reports the clicked question card, the default case picks the 1.5 option of a dialog. */
public final class CardClickListener implements View.OnClickListener {
    /**
     * Cast to QuestionCardAdapter in case 0 and to DialogUtil.SpeedListener otherwise, so a pair
     * that does not match the case throws ClassCastException on the click.
     */
    public final Object owner;
    public final Object target;
    public final int caseId;

    public CardClickListener(Object owner, Object target, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                QuestionCardAdapter this$0 = (QuestionCardAdapter) this.owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                QuestionCardAdapter.QuestionCardHolder this$1 = (QuestionCardAdapter.QuestionCardHolder) this.target;
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                // The index is the holder's layout position at click time, so if items have moved,
                // the question now at that position is reported, not the one first bound.
                QuestionDataBean questionDataBean = (QuestionDataBean) this$0.questions.get(this$1.getLayoutPosition());
                Callback<QuestionDataBean> callback = this$0.listener;
                if (callback != null) {
                    callback.onResult(questionDataBean);
                    return;
                }
                return;
            default:
                DialogUtil.SpeedListener dialogListener = (DialogUtil.SpeedListener) this.owner;
                Intrinsics.checkNotNullParameter(dialogListener, "$dialogListener");
                Dialog dialog = (Dialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialogListener.onSpeedSelected(1.5f);
                // The dialog is closed only after the listener has received the speed.
                dialog.dismiss();
                return;
        }
    }
}
