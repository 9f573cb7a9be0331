/*
 * Holds the answer report screen's views as final fields that the constructor sets once. There is
 * a root and two LinearLayouts, plus eleven TextViews: one for the point name, three per-round
 * texts, the total score, the submit time and the time used, and ones named for analyze-all,
 * analyze-error and next. There is no lookup here, so the caller passes each view in, and getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.activity_answer_report that AnswerReportActivity keeps.
 */
public final class AnswerReportBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout aarReportParent;

    /**
     * This is a TextView, while aarReportParent and reportQuestionParent are LinearLayouts, so it
     * has no child views to add to.
     */
    @NonNull
    public final TextView aarReportTestParent;

    @NonNull
    public final TextView reportAnalyzeAll;

    @NonNull
    public final TextView reportAnalyzeError;

    @NonNull
    public final TextView reportNext;

    @NonNull
    public final TextView reportPointName;

    @NonNull
    public final LinearLayout reportQuestionParent;

    @NonNull
    public final TextView reportRound1Text;

    @NonNull
    public final TextView reportRound2Text;

    @NonNull
    public final TextView reportRound3Text;

    @NonNull
    public final TextView reportScoreTotal;

    @NonNull
    public final TextView reportSubmitTime;

    @NonNull
    public final TextView reportSubmitUseTime;

    /**
     * Parameters follow the field order. Eleven of them are TextViews, so two swapped arguments
     * would compile and silently wire the wrong views.
     */
    public AnswerReportBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout aarReportParent, @NonNull TextView aarReportTestParent,
            @NonNull TextView reportAnalyzeAll, @NonNull TextView reportAnalyzeError,
            @NonNull TextView reportNext, @NonNull TextView reportPointName,
            @NonNull LinearLayout reportQuestionParent, @NonNull TextView reportRound1Text,
            @NonNull TextView reportRound2Text, @NonNull TextView reportRound3Text,
            @NonNull TextView reportScoreTotal, @NonNull TextView reportSubmitTime,
            @NonNull TextView reportSubmitUseTime) {
        this.rootView = rootView;
        this.aarReportParent = aarReportParent;
        this.aarReportTestParent = aarReportTestParent;
        this.reportAnalyzeAll = reportAnalyzeAll;
        this.reportAnalyzeError = reportAnalyzeError;
        this.reportNext = reportNext;
        this.reportPointName = reportPointName;
        this.reportQuestionParent = reportQuestionParent;
        this.reportRound1Text = reportRound1Text;
        this.reportRound2Text = reportRound2Text;
        this.reportRound3Text = reportRound3Text;
        this.reportScoreTotal = reportScoreTotal;
        this.reportSubmitTime = reportSubmitTime;
        this.reportSubmitUseTime = reportSubmitUseTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
