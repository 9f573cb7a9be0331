/*
 * Shows a list of question rows, each built on bind from the QuestionBean at its position in the
 * public questions list. onBindViewHolder writes the numbered question text with its type label,
 * the options, the right answer and the user's answer, the analysis and the collect button's text.
 * It shows the delete button only while isDelete is set. Each holder gets its collect and delete
 * click listeners once, when it is created. The screen acts through QuestionActionListener, whose
 * default methods forward to its three abstract callbacks.
 */
package app.pk.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.R;
import com.example.pklibrary.bean.QuestionBean;
import com.example.pklibrary.bean.TkXx;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The questions of a PK round or of the wrong-question book with their options, the right and the
 * user's answer and the analysis. Each row can be collected or uncollected and, with isDelete,
 * removed from the wrong-question book.
 */
public final class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    /** What the screen does for a row's buttons. */
    public interface QuestionActionListener {
        void onCollectionClicked(int position, @NotNull String qtId, @NotNull String lawId, @NotNull String qtType);

        void onUnCollectionClicked(int position, @NotNull String qtId, @NotNull String lawId);

        void onErrorDeleteClicked(int position, @NotNull String id);

        // The names the row click listeners call.
        default void collect(int position, String qtId, String lawId, String qtType) {
            // A null lawId or qtType becomes an empty string, because the abstract callbacks take
            // @NotNull strings; qtId is passed on as given.
            onCollectionClicked(position, qtId, lawId == null ? "" : lawId, qtType == null ? "" : qtType);
        }

        default void cancelCollect(int position, String qtId, String lawId) {
            onUnCollectionClicked(position, qtId, lawId == null ? "" : lawId);
        }

        default void onItemClick(int position, String id) {
            // Forwards to the delete callback with the same position and id.
            onErrorDeleteClicked(position, id);
        }
    }

    /**
     * The adapter never calls notify by itself, so code that changes this list or isDelete must
     * notify it for the rows to redraw.
     */
    @NotNull
    public final ArrayList<QuestionBean> questions = new ArrayList<>();
    @Nullable
    public QuestionActionListener actionListener;
    public boolean isDelete;

    @Nullable
    public QuestionActionListener getQuestionActionListener() {
        return actionListener;
    }

    public void setQuestionActionListener(@Nullable QuestionActionListener listener) {
        actionListener = listener;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @NotNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_content, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull QuestionViewHolder holder, int position) {
        QuestionBean bean = questions.get(position);
        // The xzms code picks the label: "1" single choice, "2" multiple choice, "3" indefinite
        // choice, "4" true/false; any other value or null gives no label.
        String type = "1".equals(bean.getXzms()) ? "[单选题] " : "2".equals(bean.getXzms()) ? "[多选题] "
                : "3".equals(bean.getXzms()) ? "[不定项] " : "4".equals(bean.getXzms()) ? "[判断题] " : "";
        // Rows are numbered from one: position 0 with xzms "2" and content "X" reads "1. [多选题] X";
        // a null content leaves only the number and label.
        holder.content.setText((position + 1) + ". " + type + (bean.getContent() == null ? "" : bean.getContent()));
        StringBuilder options = new StringBuilder();
        // Options go one per line with no trailing newline: options "A" and "B" give "A. …\nB. …".
        for (TkXx option : bean.getTkXxList()) {
            if (options.length() > 0) {
                options.append('\n');
            }
            options.append(option.getXh()).append(". ").append(option.getContent());
        }
        holder.options.setText(options);
        // text turns a null or empty value into "无" (none), so an unanswered question shows that
        // instead of a blank.
        holder.answer.setText("正确答案：" + text(bean.getQuestAnswer()) + "    你的答案：" + text(bean.getAnswer()));
        holder.analysis.setText("解析：" + text(bean.getWzjx()));
        // A collection value of 0 offers "收藏" (collect); any other value offers "取消收藏" (remove
        // from collection).
        holder.collect.setText(bean.getCollection() == 0 ? "收藏" : "取消收藏");
        // This is set on every bind, so a recycled row follows the current isDelete.
        holder.delete.setVisibility(isDelete ? View.VISIBLE : View.GONE);
    }

    private static String text(@Nullable String s) {
        return s == null || s.isEmpty() ? "无" : s;
    }

    public final class QuestionViewHolder extends RecyclerView.ViewHolder {
        public final TextView content;
        public final TextView options;
        public final TextView answer;
        public final TextView analysis;
        public final TextView collect;
        public final TextView delete;

        public QuestionViewHolder(@NotNull View view) {
            super(view);
            content = view.findViewById(R.id.iqc_content);
            options = view.findViewById(R.id.iqc_options);
            answer = view.findViewById(R.id.iqc_answer);
            analysis = view.findViewById(R.id.iqc_analysis);
            collect = view.findViewById(R.id.iqc_collect);
            delete = view.findViewById(R.id.iqc_delete);
            // The listeners are created once per holder rather than on each bind, and get the
            // adapter and this holder instead of a fixed position.
            collect.setOnClickListener(new ActionClickListener(QuestionAdapter.this, this, 0));
            delete.setOnClickListener(new MultiClickListener(QuestionAdapter.this, this, 0));
        }
    }
}
