/*
 * Holds the answer card screen's three LinearLayouts, its three RecyclerViews and its submit text,
 * all passed to the constructor and kept in final fields; getRoot returns the root LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.activity_question_card that QuestionCardActivity keeps.
 */
public final class QuestionCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Fields come in matching numbered pairs, aqcParentN with aqcRvN, but the constructor takes
     * all three parents before the three lists, so the argument order differs from the pairing.
     */
    @NonNull
    public final LinearLayout aqcParent1;

    @NonNull
    public final LinearLayout aqcParent2;

    @NonNull
    public final LinearLayout aqcParent3;

    @NonNull
    public final RecyclerView aqcRv1;

    @NonNull
    public final RecyclerView aqcRv2;

    @NonNull
    public final RecyclerView aqcRv3;

    @NonNull
    public final TextView aqcSubmit;

    /**
     * Nothing is checked here; a null passed for any view is stored and only fails when that view
     * is used.
     */
    public QuestionCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aqcParent1,
            @NonNull LinearLayout aqcParent2, @NonNull LinearLayout aqcParent3,
            @NonNull RecyclerView aqcRv1, @NonNull RecyclerView aqcRv2,
            @NonNull RecyclerView aqcRv3, @NonNull TextView aqcSubmit) {
        this.rootView = rootView;
        this.aqcParent1 = aqcParent1;
        this.aqcParent2 = aqcParent2;
        this.aqcParent3 = aqcParent3;
        this.aqcRv1 = aqcRv1;
        this.aqcRv2 = aqcRv2;
        this.aqcRv3 = aqcRv3;
        this.aqcSubmit = aqcSubmit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
