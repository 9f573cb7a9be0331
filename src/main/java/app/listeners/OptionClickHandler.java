/*
 * Handles clicks on list rows in two modes. Mode 0 toggles a template checkbox and keeps the
 * adapter's selected positions in step with it. Any other mode selects or deselects an answer
 * option in a question adapter. For that question, an XZMS of "1" submits at once: a UserMsg is
 * built by comparing the option's Xh with the question's ANSWER and handed to onSubmit; otherwise
 * only the row is redrawn. owner and holder mean different things per mode, so callers must pass
 * them in the order each branch casts them.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseRecyclerAdapter;
import app.callback.Callback;
import app.pk.ui.QuestionOptionAdapter;
import com.example.pklibrary.R;
import com.example.pklibrary.activity.TemplateListActivity;
import com.example.pklibrary.bean.PkMessageBean;
import com.example.pklibrary.bean.TkXx;

import java.util.Objects;

public final class OptionClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public final Object holder;

    public OptionClickHandler(Object owner, Object holder, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                TemplateListActivity.TemplateAdapter.TemplateViewHolder viewHolder = (TemplateListActivity.TemplateAdapter.TemplateViewHolder) this.owner;
                TemplateListActivity.TemplateAdapter adapter = (TemplateListActivity.TemplateAdapter) this.holder;

                // Clicks are ignored while the checkbox is hidden. The position is removed by
                // value through Integer.valueOf, because remove(int) would treat it as an index.
                if (viewHolder.binding.select.getVisibility() == View.VISIBLE){
                    boolean check =viewHolder.binding.select.isChecked();
                    viewHolder.binding.select.setChecked(!check);
                    if(!check)
                        adapter.getSelectedPositions().add(viewHolder.getAdapterPosition());
                    else
                        adapter.getSelectedPositions().remove(Integer.valueOf(viewHolder.getAdapterPosition()));
                }
                break;

            }
            default: {
                QuestionOptionAdapter adapter = (QuestionOptionAdapter) this.owner;

                RecyclerView.ViewHolder holder = (BaseRecyclerAdapter.BaseViewHolder) this.holder;

                // true ^ showAnswer equals !showAnswer, so once answers are revealed, clicks
                // change nothing.
                if (true^adapter.showAnswer) {
                        // Starts as the unselected background. It switches to the selected one
                        // only when this click turns the option on.
                        int i = R.drawable.bg_item_option_unselect;
                        int i2 = holder.getAdapterPosition();
                        TkXx TkXx = null;
                        PkMessageBean.Question question = adapter.question;
                        Objects.requireNonNull(question);
                        // A position past the end of the option list skips the toggle and leaves
                        // TkXx null, which is later compared as an empty Xh.
                        if (i2 < question.getTkXxList().size()) {
                            PkMessageBean.Question question2 = adapter.question;
                            Objects.requireNonNull(question2);


                            TkXx = (TkXx) question2.getTkXxList().get(holder.getAdapterPosition());
                            boolean z2 = TkXx.isSelect();
                            // An unselected option becomes selected and gets the selected
                            // background. A selected one is cleared and keeps the unselected
                            // background.
                            if (!z2) {
                                if (!z2) {
                                    PkMessageBean.Question question3 = adapter.question;
                                    Objects.requireNonNull(question3);

                                    ((TkXx) question3.getTkXxList().get(holder.getAdapterPosition())).setSelect(true);
                                    i = R.drawable.bg_item_option_select;
                                }
                            } else {
                                PkMessageBean.Question question4 = adapter.question;
                                Objects.requireNonNull(question4);

                                ((TkXx) question4.getTkXxList().get(holder.getAdapterPosition())).setSelect(false);
                            }
                        }
                        PkMessageBean.Question question5 = adapter.question;

                        // An XZMS of "1" submits on the first click; any other value only redraws
                        // the row.
                        if (TextUtils.equals(question5 == null ? null : question5.getXZMS(), "1")) {
                            PkMessageBean.UserMsg userMsg = new PkMessageBean.UserMsg();

                            PkMessageBean.Question question6 = adapter.question;
                            Objects.requireNonNull(question6);

                            userMsg.setQuestionId(question6.getID());

                            // A missing Xh becomes "" and a missing ANSWER becomes "-1", so the
                            // two never match. Example: Xh "B" against ANSWER "B" gives right =
                            // true, while Xh "" against a null ANSWER compares "" with "-1" and
                            // gives false.
                            TkXx TkXx2 = TkXx;
                            String str5 = TkXx2 == null ? null : TkXx2.getXh();
                            String str6 = str5;
                            if (str5 == null) {
                                str6 = "";
                            }

                            PkMessageBean.Question question7 = adapter.question;
                            Objects.requireNonNull(question7);
                            String str8 = question7.getANSWER();
                            if (str8 == null) {
                                str8 = "-1";
                            }

                            userMsg.setRight(TextUtils.equals(str6, str8));
                            // When onSubmit is null, the answer is still revealed but nothing is
                            // reported.
                            Callback<PkMessageBean.UserMsg> singleConsumer = adapter.onSubmit;
                            if (singleConsumer != null) {
                                singleConsumer.onResult(userMsg);
                            }
                            // Revealing answers also blocks later clicks through the showAnswer
                            // check above.
                            adapter.setShowAnswer(true);
                        } else {
                            // Sets the background directly and also refreshes the item with
                            // payload -1 for a partial bind.
                            view.setBackgroundResource(i);
                            adapter.notifyItemChanged(holder.getAdapterPosition(),-1);
                        }
                }
                }
        }
    }
}
