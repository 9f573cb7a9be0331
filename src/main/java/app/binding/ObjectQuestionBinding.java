/*
 * Holds the question screen's views for whoever builds it by passing the root and each child to
 * the constructor; nothing is looked up here. The included toolbar is kept as its own binding, so
 * its buttons are reached through aoqToolBar rather than as fields of this class.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the views of R.layout.activity_object_question that ObjectQuestionActivity keeps;
 * aoqToolBar binds its included toolbar.
 */
public final class ObjectQuestionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView aoqNext;

    /**
     * A nested binding, not a View; aoqToolBar.getRoot() gives the included toolbar's root when
     * the view itself is needed.
     */
    @NonNull
    public final ObjectQuestionToolBarBinding aoqToolBar;

    /**
     * Pages through the questions; its currentItem is what the collect tap in ClickListenerF reads
     * to pick the question shown.
     */
    @NonNull
    public final ViewPager2 aoqVp;

    @NonNull
    public final TextView questionPosition;

    @NonNull
    public final TextView questionSize;

    @NonNull
    public final TextView questionType;

    @NonNull
    public final TextView questionYear;

    public ObjectQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView aoqNext,
            @NonNull ObjectQuestionToolBarBinding aoqToolBar, @NonNull ViewPager2 aoqVp,
            @NonNull TextView questionPosition, @NonNull TextView questionSize,
            @NonNull TextView questionType, @NonNull TextView questionYear) {
        this.rootView = rootView;
        this.aoqNext = aoqNext;
        this.aoqToolBar = aoqToolBar;
        this.aoqVp = aoqVp;
        this.questionPosition = questionPosition;
        this.questionSize = questionSize;
        this.questionType = questionType;
        this.questionYear = questionYear;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
