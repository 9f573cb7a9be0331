/*
 * Handles a click in one of three ways picked by the int given at construction, and casts the
 * untyped ref and extra to whatever that case expects. Type 0 reads the question row under a
 * QuestionAdapter view holder and asks the adapter's actionListener to collect it or cancel its
 * collection. Type 1 dismisses a dialog and calls its listener's cancel at once. Any other type
 * dismisses the dialog and posts cancel through a CancelDialogTask 200 ms later.
 */
package app.pk.ui;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.example.pklibrary.bean.QuestionBean;
import com.example.pklibrary.utils.DialogUtil;

import app.util.CancelDialogTask;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object ref;
    public final Object extra;

    /**
     * Arguments come as (ref, extra, type), not in field order, and the objects must match the
     * casts of the chosen type or the click throws ClassCastException.
     */
    public ActionClickListener(Object obj, Object obj2, int i) {
        this.type = i;
        this.ref = obj;
        this.extra = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // type 0: 收藏/取消收藏, 1: 弹窗取消, 其他: 延迟回调
        switch (this.type) {
            case 0:
                QuestionAdapter questionAdapter = (QuestionAdapter) this.ref;
                QuestionAdapter.QuestionViewHolder questionViewHolder = (QuestionAdapter.QuestionViewHolder) this.extra;
                // A holder that is unbound or being removed reports a negative position, so the
                // click is dropped before the list lookup.
                if (questionViewHolder.getAdapterPosition() < 0) {
                    return;
                }
                QuestionBean questionBean = (QuestionBean) questionAdapter.questions.get(questionViewHolder.getAdapterPosition());
                // Only a collection value of 0 leads to collect; any other value, such as 1, leads
                // to cancelCollect.
                if (questionBean.getCollection() == 0) {
                    QuestionAdapter.QuestionActionListener questionActionListener = questionAdapter.actionListener;
                    if (questionActionListener == null) {
                        return;
                    }
                    int position = questionViewHolder.getAdapterPosition();
                    String questionsId = questionBean.getQuestionsId();
                    // Only a null questionsId falls back to getId, and only a null pkType falls
                    // back to getLawId.
                    String id = questionsId == null ? questionBean.getId() : questionsId;
                    String pkType = questionBean.getPkType();
                    questionActionListener.collect(position, id, pkType == null ? questionBean.getLawId() : pkType, questionBean.getXzms());
                    return;
                }
                QuestionAdapter.QuestionActionListener questionActionListener2 = questionAdapter.actionListener;
                if (questionActionListener2 == null) {
                    return;
                }
                int position2 = questionViewHolder.getAdapterPosition();
                String questionsId2 = questionBean.getQuestionsId();
                String id2 = questionsId2 == null ? questionBean.getId() : questionsId2;
                String pkType2 = questionBean.getPkType();
                questionActionListener2.cancelCollect(position2, id2, pkType2 == null ? questionBean.getLawId() : pkType2);
                return;
            case 1:
                Dialog dialog = (Dialog) this.ref;
                DialogUtil.DialogListener dialogListener = (DialogUtil.DefaultDialogListener) this.extra;
                dialog.dismiss();
                dialogListener.cancel();
                return;
            default:
                Dialog dialog2 = (Dialog) this.ref;
                DialogUtil.DialogListener dialogListener2 = (DialogUtil.DialogListener) this.extra;
                dialog2.dismiss();
                // new Handler() uses the clicking thread's Looper, so cancel runs on that thread
                // after the dialog is already gone.
                new Handler().postDelayed(new CancelDialogTask(dialogListener2), 200L);
                return;
        }
    }
}
