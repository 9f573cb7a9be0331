/*
 * Bundles a question page's LinearLayout root, three text views and a ViewPager2; getRoot returns
 * the root, and the constructor stores the views unchecked.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the views of R.layout.activity_judgement_question that JudgementQuestionActivity keeps.
 */
public final class JudgementQuestionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView aoqNext;

    @NonNull
    public final TextView questionPosition;

    @NonNull
    public final TextView questionSize;

    /**
     * Held only as a view; this class sets no adapter and does not tie the pager's position to
     * questionPosition or questionSize.
     */
    @NonNull
    public final ViewPager2 viewpager;

    public JudgementQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView aoqNext,
            @NonNull TextView questionPosition, @NonNull TextView questionSize,
            @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.aoqNext = aoqNext;
        this.questionPosition = questionPosition;
        this.questionSize = questionSize;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
