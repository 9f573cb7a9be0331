package app.pk.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.binding.ItemQuestionSelectBinding;

import com.example.pklibrary.R;
import com.example.pklibrary.bean.PkMessageBean;
import com.example.pklibrary.bean.TkXx;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.base.BaseRecyclerAdapter;
import app.callback.Callback;
import app.listeners.OptionClickHandler;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lists the options of one question and grades the selection. question must be set before any
 * bind. getItemCount returns 0 while question or its option list is null.
 */
public final class QuestionOptionAdapter extends BaseRecyclerAdapter {
    @Nullable
    public Callback<PkMessageBean.UserMsg> onSubmit;
    @Nullable
    public PkMessageBean.Question question;
    public boolean showAnswer;

    @Override // app.adapter.BaseRecyclerAdapter
    @NotNull
    public final ViewBinding createBinding(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemQuestionSelectBinding inflate = ItemQuestionSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return inflate;
    }

    @Override // app.adapter.BaseRecyclerAdapter
    public final void attachClickListener(@NotNull ViewBinding binding, @NotNull BaseRecyclerAdapter.BaseViewHolder holder) {
        ItemQuestionSelectBinding itemQuestionSelectBinding = (ItemQuestionSelectBinding) binding;
        Intrinsics.checkNotNullParameter(itemQuestionSelectBinding, "binding");
        Intrinsics.checkNotNullParameter(holder, "holder");
        itemQuestionSelectBinding.optionText.setOnClickListener(new OptionClickHandler(this, holder, 1));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(BaseRecyclerAdapter.BaseViewHolder holder, int i) {
        ItemQuestionSelectBinding itemQuestionSelectBinding = (ItemQuestionSelectBinding) holder.binding;
        PkMessageBean.Question question = this.question;
        // Throws NullPointerException if question is null.
        Intrinsics.checkNotNull(question);
        TkXx tkXx = question.getTkXxList().get(i);
        itemQuestionSelectBinding.optionText.setBackgroundResource(R.color.white);
        itemQuestionSelectBinding.optionText.setText(tkXx.getContent());
        if (!this.showAnswer) {
            if (tkXx.isSelect()) {
                itemQuestionSelectBinding.optionText.setBackgroundResource(R.drawable.bg_item_option_select);
                return;
            } else {
                itemQuestionSelectBinding.optionText.setBackgroundResource(R.drawable.bg_item_option_unselect);
                return;
            }
        }
        // With the answer shown: a selected option is marked right or wrong, an unselected one is marked only if it belongs to the answer.
        if (tkXx.isSelect()) {
            PkMessageBean.Question current = this.question;
            Intrinsics.checkNotNull(current);
            // String.valueOf turns a null answer or a null option number into the text "null"
            // before the contains check.
            if (String.valueOf(current.getANSWER()).contains(String.valueOf(tkXx.getXh()))) {
                itemQuestionSelectBinding.optionText.setBackgroundResource(R.drawable.bg_item_option_select);
                return;
            } else {
                itemQuestionSelectBinding.optionText.setBackgroundResource(R.drawable.bg_item_option_select_error);
                return;
            }
        }
        String xh = tkXx.getXh();
        // An unselected option with a null or empty number always gets the unselected background.
        if (!(xh == null || xh.length() == 0)) {
            PkMessageBean.Question current = this.question;
            Intrinsics.checkNotNull(current);
            if (String.valueOf(current.getANSWER()).contains(String.valueOf(tkXx.getXh()))) {
                itemQuestionSelectBinding.optionText.setBackgroundResource(R.drawable.bg_item_option_select);
                return;
            }
        }
        itemQuestionSelectBinding.optionText.setBackgroundResource(R.drawable.bg_item_option_unselect);
    }

    /**
     * Rebinds all rows so each background switches between the selection view and the answer view.
     */
    public final synchronized void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
        notifyDataSetChanged();
    }

    // Grades the selected options once, reports the result and then reveals the answer.
    public final synchronized void submit() {
        // Once the answer is shown, further calls return early, so a result is reported at most
        // once per reveal.
        if (this.showAnswer) {
            return;
        }
        PkMessageBean.UserMsg userMsg = new PkMessageBean.UserMsg();
        PkMessageBean.Question question = this.question;
        Intrinsics.checkNotNull(question);
        userMsg.setQuestionId(question.getID());
        PkMessageBean.Question options = this.question;
        Intrinsics.checkNotNull(options);
        for (TkXx tkXx : options.getTkXxList()) {
            // Once isRight is FALSE it stays FALSE for the remaining options. Otherwise an option
            // found in the answer sets isRight to its own selection state, and any other selected option
            // sets FALSE. For example, passing option A selected with failing option B unselected
            // gives TRUE, while selecting B too gives FALSE. If no option passes the check and
            // none is selected, isRight keeps its initial value.
            if (!Intrinsics.areEqual(userMsg.isRight(), Boolean.FALSE)) {
                PkMessageBean.Question current = this.question;
                Intrinsics.checkNotNull(current);
                String answer = current.getANSWER();
                if (answer == null) {
                    // A null answer becomes "-1" and a null option number becomes "" before the
                    // check.
                    answer = "-1";
                }
                String xh = tkXx.getXh();
                if (xh == null) {
                    xh = "";
                }
                if (answer.contains(xh)) {
                    userMsg.setRight(Boolean.valueOf(tkXx.isSelect()));
                } else {
                    if (tkXx.isSelect()) {
                        userMsg.setRight(Boolean.FALSE);
                    }
                }
            }
        }
        Callback<PkMessageBean.UserMsg> callback = this.onSubmit;
        if (callback != null) {
            callback.onResult(userMsg);
        }
        // The result is reported before the answer is revealed. Without onSubmit the result is
        // dropped, but the answer still shows.
        setShowAnswer(true);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        PkMessageBean.Question question = this.question;
        if (question == null) {
            return 0;
        }
        List<TkXx> tkXxList = question.getTkXxList();
        if (tkXxList == null) {
            return 0;
        }
        return tkXxList.size();
    }
}
