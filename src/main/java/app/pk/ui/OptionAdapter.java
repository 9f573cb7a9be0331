/*
 * Lists the answer options of one question held by a QuestionViewModel, whose index is fixed at
 * construction. Each row shows an option's xh and content, then gets one of three looks based on
 * three checks: whether the question is done, whether the user's answer contains the option's xh,
 * and whether the option's sfda equals "1". The row count comes from the view model's
 * questionsData value and falls to 0 at any null on the way. Clicks go to a
 * QuestionOptionClickListener built once per view holder.
 */
package app.pk.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.TwoTextBinding;

import app.listeners.QuestionOptionClickListener;

import com.example.pklibrary.R;
import com.example.pklibrary.bean.QuestionDataBean;
import com.example.pklibrary.bean.TkXx;

import app.viewmodel.QuestionViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class OptionAdapter extends RecyclerView.Adapter {

    @NotNull
    public final QuestionViewModel viewModel;
    /**
     * Index of the question in the view model, not of an option row; in onBindViewHolder the
     * parameter of the same name is the option index and shadows it.
     */
    public final int position;

    public OptionAdapter(@NotNull QuestionViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_option, parent, false);
        int id = R.id.item_question_content;
        // id always holds the view being looked up, so when one is absent the exception below
        // names it.
        TextView contentView = (TextView) ViewBindings.findChildViewById(view, id);
        if (contentView != null) {
            id = R.id.item_question_xh;
            TextView xhView = (TextView) ViewBindings.findChildViewById(view, id);
            if (xhView != null) {
                TwoTextBinding binding = new TwoTextBinding((LinearLayout) view, contentView, xhView);
                return new OptionViewHolder(binding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
        // The question is fetched by this.position and the option by the bind position.
        QuestionDataBean questionData = viewModel.questionAt(this.position);
        TkXx optionData = questionData.getTkXxList().get(position);
        TextView xhTextView = optionViewHolder.binding.subtitleText;
        String xh = optionData.getXh();
        xhTextView.setText(xh);
        TextView textView = optionViewHolder.binding.titleText;
        String content = optionData.getContent();
        textView.setText(content);
        QuestionDataBean questionData2 = viewModel.questionAt(this.position);
        TkXx optionData2 = questionData2.getTkXxList().get(optionViewHolder.getAdapterPosition());
        QuestionDataBean questionData3 = viewModel.questionAt(this.position);
        // contains is called on the user's answer with the option's xh; this membership drives the
        // choice of look.
        boolean isSelected = questionData3.getUserAnswer().contains(optionData2.getXh());
        // TRUE: 高亮, FALSE: 选错, null: 默认
        Boolean status = (viewModel.isDone(this.position) && isSelected
                && Intrinsics.areEqual(optionData2.getSfda(), "1"))
                ? Boolean.TRUE
                : (viewModel.isDone(this.position) && isSelected
                        && !Intrinsics.areEqual(optionData2.getSfda(), "1"))
                        ? Boolean.FALSE
                        : (viewModel.isDone(this.position) && !isSelected
                                && Intrinsics.areEqual(optionData2.getSfda(), "1"))
                                ? Boolean.TRUE
                                : (!viewModel.isDone(this.position) && isSelected)
                                        ? Boolean.TRUE
                                        : null;
        // Status cases: done, picked and sfda "1" gives TRUE; done, picked and any other sfda
        // gives FALSE; done, not picked and sfda "1" gives TRUE; not done and picked gives TRUE;
        // anything else gives null. Example: on a done question, a picked option with sfda "0"
        // shows red and an unpicked one with sfda "1" shows blue. areEqual treats a null sfda as
        // not "1", and a null status falls to the last branch.
        if (Intrinsics.areEqual(status, Boolean.TRUE)) { // 选中或正确答案
            optionViewHolder.itemView.setBackgroundResource(R.drawable.bg_f2f8ff_radio_10);
            optionViewHolder.binding.subtitleText.setBackgroundResource(R.drawable.bg_378bf4_radio_4);
            optionViewHolder.binding.subtitleText.setTextColor(Color.parseColor("#ffffff"));
            optionViewHolder.binding.titleText.setTextColor(optionViewHolder.selectedTextColor);
        } else if (Intrinsics.areEqual(status, Boolean.FALSE)) { // 回答错误
            optionViewHolder.itemView.setBackgroundResource(R.drawable.bg_fef4f4_radio_10);
            optionViewHolder.binding.subtitleText.setBackgroundResource(R.drawable.bg_f15555_radio_4);
            optionViewHolder.binding.subtitleText.setTextColor(Color.parseColor("#ffffff"));
            optionViewHolder.binding.titleText.setTextColor(optionViewHolder.wrongTextColor);
        } else { // 默认样式
            // Each branch sets all four properties, since recycled holders keep whatever look
            // their last bind gave them.
            optionViewHolder.itemView.setBackgroundResource(R.drawable.bg_f5f5f5_radio_10);
            optionViewHolder.binding.subtitleText.setBackgroundResource(R.drawable.bg_f5f5f5_radio_10);
            optionViewHolder.binding.subtitleText.setTextColor(Color.parseColor("#4B545E"));
            optionViewHolder.binding.titleText.setTextColor(optionViewHolder.defaultTextColor);
        }
    }

    @Override
    public final int getItemCount() {
        // No data, a null question or a null option list each give 0 rows.
        List<QuestionDataBean> allData = (ArrayList) viewModel.questionsData.getValue();
        if (allData == null) {
            return 0;
        }
        QuestionDataBean questionBean = allData.get(position);
        if (questionBean == null) {
            return 0;
        }
        List<TkXx> tkXxList = questionBean.getTkXxList();
        return tkXxList == null ? 0 : tkXxList.size();
    }

    /**
     * Inner, not static, so it can hand OptionAdapter.this to the click listener.
     */
    public final class OptionViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT_VIEW_TYPE = 0;

        @NotNull
        public final TwoTextBinding binding;

        public final int defaultTextColor;
        public final int selectedTextColor;
        public final int wrongTextColor;

        public OptionViewHolder(@NotNull TwoTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.defaultTextColor = Color.parseColor("#707D8C");
            // Holds the same color as defaultTextColor, so a TRUE row differs from a plain one in
            // its backgrounds and xh text, not in its content text.
            this.selectedTextColor = Color.parseColor("#707D8C");
            this.wrongTextColor = Color.parseColor("#F15555");
            // Attached once when the holder is made rather than on each bind; the listener gets
            // both the adapter and this holder.
            binding.getRoot()
                    .setOnClickListener(new QuestionOptionClickListener(OptionAdapter.this, this, 1));
        }
    }
}
