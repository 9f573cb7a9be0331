/*
 * Shows numbered question cards, each colored by its state, and reports the tapped question
 * through listener. onBindViewHolder reads one QuestionDataBean per position, writes a number
 * starting at 1 and picks one of three drawables based on showResult and the bean's answer state.
 * The color and drawable fields are public so callers can restyle the cards. Rows already shown
 * change only after a notify. Clicks go through CardClickListener case 0, which reads questions
 * and listener back from this adapter.
 */
package app.pk.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.R;
import com.example.pklibrary.bean.QuestionDataBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.callback.Callback;
import app.listeners.LayoutUtils;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionCardAdapter extends RecyclerView.Adapter<QuestionCardAdapter.QuestionCardHolder> {
    @Nullable
    public Callback<QuestionDataBean> listener;
    @NotNull
    public final ArrayList<QuestionDataBean> questions = new ArrayList<>();
    /**
     * Applied to each row's whole item view, not to the number text.
     */
    public int cardBackgroundColor = Color.parseColor("#FFFFFF");
    public int rightBackground = R.drawable.bg_5fc363_radio_50;
    public int wrongBackground = R.drawable.bg_red_radio_50;
    /**
     * Used when showResult is set and isRight is neither TRUE nor FALSE. Also used when showResult
     * is off and the user answer is empty.
     */
    public int unansweredBackground = R.drawable.bg_b6bbc2_radio_50;
    public int textColor = Color.parseColor("#FFFFFF");
    /**
     * When false, the right-answer drawable only marks a question as answered, and no grading is
     * shown.
     */
    public boolean showResult = true;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.questions.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(final QuestionCardHolder holder, final int i) {
        Resources resources = holder.itemView.getResources();
        holder.itemView.setBackgroundColor(this.cardBackgroundColor);
        final QuestionDataBean questionDataBean = this.questions.get(i);
        Intrinsics.checkNotNullExpressionValue(questionDataBean, "questionIndexList[position]");
        QuestionDataBean bean = questionDataBean;
        TextView numberView = holder.numberText;
        if (numberView != null) {
            // The shown number is the serial number plus one, so serial 0 is displayed as 1.
            numberView.setText(String.valueOf(bean.getSerialNumber() + 1));
        }
        // With results shown the card is colored by right/wrong, otherwise only by answered/unanswered.
        if (this.showResult) {
            Boolean isRight = bean.isRight();
            // isRight may be null; areEqual compares without unboxing, so a null value falls
            // through to the unanswered drawable.
            if (Intrinsics.areEqual(isRight, Boolean.TRUE)) {
                TextView cardView = holder.numberText;
                if (cardView != null) {
                    cardView.setBackground(resources.getDrawable(this.rightBackground, null));
                }
            } else if (Intrinsics.areEqual(isRight, Boolean.FALSE)) {
                TextView cardView = holder.numberText;
                if (cardView != null) {
                    cardView.setBackground(resources.getDrawable(this.wrongBackground, null));
                }
            } else {
                TextView cardView = holder.numberText;
                if (cardView != null) {
                    cardView.setBackground(resources.getDrawable(this.unansweredBackground, null));
                }
            }
        } else if (bean.getUserAnswer().isEmpty()) {
            TextView cardView = holder.numberText;
            if (cardView != null) {
                cardView.setBackground(resources.getDrawable(this.unansweredBackground, null));
            }
        } else {
            TextView cardView = holder.numberText;
            if (cardView != null) {
                cardView.setBackground(resources.getDrawable(this.rightBackground, null));
            }
        }
        TextView colorView = holder.numberText;
        if (colorView != null) {
            colorView.setTextColor(this.textColor);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final QuestionCardHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated with attachToRoot false so that RecyclerView adds the view itself.
        View view = LayoutUtils.inflaterFrom(parent, "parent").inflate(R.layout.child_item_question_card, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new QuestionCardHolder(view);
    }

    public final class QuestionCardHolder extends RecyclerView.ViewHolder {
        @Nullable
        public TextView numberText;

        public QuestionCardHolder(@NotNull View view) {
            super(view);
            // Null if the layout lacks card_num, which is why every use of numberText is
            // null-checked.
            this.numberText = (TextView) view.findViewById(R.id.card_num);
            // One listener per holder; it reads this holder's position at the moment of the click.
            view.setOnClickListener(new CardClickListener(QuestionCardAdapter.this, this, 0));
        }
    }
}
