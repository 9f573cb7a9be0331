/*
 * Keeps six views of a true-or-false question page together with their NestedScrollView root,
 * which getRoot returns. The constructor only stores what it is given; finding the views is up to
 * the caller, and no argument is checked for null at run time.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.fragment_true_or_false_question that TrueOrFalseFragment keeps.
 */
public final class FragmentTrueOrFalseQuestionBinding implements ViewBinding {
    /**
     * Root of the page; getRoot returns it, so this is the view a caller attaches.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final RecyclerView lvAnswer;

    @NonNull
    public final TextView questionAnalyze;

    @NonNull
    public final TextView questionRealAnswerText;

    @NonNull
    public final LinearLayout questionUserAnswer;

    @NonNull
    public final TextView questionUserAnswerText;

    @NonNull
    public final TextView tvContent;

    /**
     * Parameters are matched to fields only by position; swapping two TextView arguments would
     * compile and bind the wrong views.
     */
    public FragmentTrueOrFalseQuestionBinding(@NonNull NestedScrollView rootView,
            @NonNull RecyclerView lvAnswer, @NonNull TextView questionAnalyze,
            @NonNull TextView questionRealAnswerText, @NonNull LinearLayout questionUserAnswer,
            @NonNull TextView questionUserAnswerText, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.lvAnswer = lvAnswer;
        this.questionAnalyze = questionAnalyze;
        this.questionRealAnswerText = questionRealAnswerText;
        this.questionUserAnswer = questionUserAnswer;
        this.questionUserAnswerText = questionUserAnswerText;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
