/*
 * Gives typed access to the study screen's views. inflate parses the layout with no parent and
 * looks up each of sixteen required child views by id. Only when every lookup succeeds does it
 * pass the views and the root to the constructor, which stores them in final fields. The first id
 * that finds no view ends the lookups, and inflate throws rather than return a partly filled
 * binding. getRoot returns the root LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;

/**
 * Binds R.layout.activity_study, the study steps of one knowledge point.
 */
public final class ActivityStudyBinding implements ViewBinding {
    /**
     * inflate casts the inflated view to this type, so the top element of the layout must be a
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView asBottomTips;

    @NonNull
    public final TextView asNext;

    /**
     * The practice, study and test steps each use the same trio: a LinearLayout parent, an
     * ImageView icon and a TextView label, so a change to one step's views usually has a
     * counterpart in the other two.
     */
    @NonNull
    public final ImageView asPracticeIv;

    @NonNull
    public final LinearLayout asPracticeParent;

    @NonNull
    public final TextView asPracticeTv;

    @NonNull
    public final TextView asSectionChart;

    @NonNull
    public final TextView asSectionName;

    @NonNull
    public final TextView asSectionReport;

    @NonNull
    public final TextView asSectionTips;

    @NonNull
    public final TextView asStudy2Tips;

    @NonNull
    public final ImageView asStudyIv;

    @NonNull
    public final LinearLayout asStudyParent;

    @NonNull
    public final TextView asStudyTv;

    @NonNull
    public final ImageView asTestIv;

    @NonNull
    public final LinearLayout asTestParent;

    @NonNull
    public final TextView asTestTv;

    /**
     * Stores each argument as it is, with no lookup or null check, so a caller other than inflate
     * must pass the views in this parameter order; most are TextViews, so swapped arguments still
     * compile.
     */
    public ActivityStudyBinding(@NonNull LinearLayout rootView, @NonNull TextView asBottomTips,
            @NonNull TextView asNext, @NonNull ImageView asPracticeIv,
            @NonNull LinearLayout asPracticeParent, @NonNull TextView asPracticeTv,
            @NonNull TextView asSectionChart, @NonNull TextView asSectionName,
            @NonNull TextView asSectionReport, @NonNull TextView asSectionTips,
            @NonNull TextView asStudy2Tips, @NonNull ImageView asStudyIv,
            @NonNull LinearLayout asStudyParent, @NonNull TextView asStudyTv,
            @NonNull ImageView asTestIv, @NonNull LinearLayout asTestParent,
            @NonNull TextView asTestTv) {
        this.rootView = rootView;
        this.asBottomTips = asBottomTips;
        this.asNext = asNext;
        this.asPracticeIv = asPracticeIv;
        this.asPracticeParent = asPracticeParent;
        this.asPracticeTv = asPracticeTv;
        this.asSectionChart = asSectionChart;
        this.asSectionName = asSectionName;
        this.asSectionReport = asSectionReport;
        this.asSectionTips = asSectionTips;
        this.asStudy2Tips = asStudy2Tips;
        this.asStudyIv = asStudyIv;
        this.asStudyParent = asStudyParent;
        this.asStudyTv = asStudyTv;
        this.asTestIv = asTestIv;
        this.asTestParent = asTestParent;
        this.asTestTv = asTestTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root gets no layout params from a
     * container and is not attached to anything; whoever uses the binding places the root.
     */
    @NonNull
    public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_study, null, false);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each id is stored before its lookup, so after a break it still names the view that
        // failed. For example, if as_bottom_tips is found but as_next is not, the block ends after
        // the second lookup with id equal to R.id.as_next, and the later fourteen views are never
        // searched for.
        missingId: {
            id = R.id.as_bottom_tips;
            // ViewBindings.findChildViewById searches the root's descendants for the id and
            // returns null when no view matches.
            TextView asBottomTips = ViewBindings.findChildViewById(rootView, id);
            if (asBottomTips == null) {
                break missingId;
            }

            id = R.id.as_next;
            TextView asNext = ViewBindings.findChildViewById(rootView, id);
            if (asNext == null) {
                break missingId;
            }

            id = R.id.as_practice_iv;
            ImageView asPracticeIv = ViewBindings.findChildViewById(rootView, id);
            if (asPracticeIv == null) {
                break missingId;
            }

            id = R.id.as_practice_parent;
            LinearLayout asPracticeParent = ViewBindings.findChildViewById(rootView, id);
            if (asPracticeParent == null) {
                break missingId;
            }

            id = R.id.as_practice_tv;
            TextView asPracticeTv = ViewBindings.findChildViewById(rootView, id);
            if (asPracticeTv == null) {
                break missingId;
            }

            id = R.id.as_section_chart;
            TextView asSectionChart = ViewBindings.findChildViewById(rootView, id);
            if (asSectionChart == null) {
                break missingId;
            }

            id = R.id.as_section_name;
            TextView asSectionName = ViewBindings.findChildViewById(rootView, id);
            if (asSectionName == null) {
                break missingId;
            }

            id = R.id.as_section_report;
            TextView asSectionReport = ViewBindings.findChildViewById(rootView, id);
            if (asSectionReport == null) {
                break missingId;
            }

            id = R.id.as_section_tips;
            TextView asSectionTips = ViewBindings.findChildViewById(rootView, id);
            if (asSectionTips == null) {
                break missingId;
            }

            id = R.id.as_study2_tips;
            TextView asStudy2Tips = ViewBindings.findChildViewById(rootView, id);
            if (asStudy2Tips == null) {
                break missingId;
            }

            id = R.id.as_study_iv;
            ImageView asStudyIv = ViewBindings.findChildViewById(rootView, id);
            if (asStudyIv == null) {
                break missingId;
            }

            id = R.id.as_study_parent;
            LinearLayout asStudyParent = ViewBindings.findChildViewById(rootView, id);
            if (asStudyParent == null) {
                break missingId;
            }

            id = R.id.as_study_tv;
            TextView asStudyTv = ViewBindings.findChildViewById(rootView, id);
            if (asStudyTv == null) {
                break missingId;
            }

            id = R.id.as_test_iv;
            ImageView asTestIv = ViewBindings.findChildViewById(rootView, id);
            if (asTestIv == null) {
                break missingId;
            }

            id = R.id.as_test_parent;
            LinearLayout asTestParent = ViewBindings.findChildViewById(rootView, id);
            if (asTestParent == null) {
                break missingId;
            }

            id = R.id.as_test_tv;
            TextView asTestTv = ViewBindings.findChildViewById(rootView, id);
            if (asTestTv == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed; the cast of the root throws
            // ClassCastException if the layout's top element is not a LinearLayout.
            return new ActivityStudyBinding((LinearLayout) rootView, asBottomTips, asNext,
                asPracticeIv, asPracticeParent, asPracticeTv, asSectionChart, asSectionName,
                asSectionReport, asSectionTips, asStudy2Tips, asStudyIv, asStudyParent, asStudyTv,
                asTestIv, asTestParent, asTestTv);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the missing view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null makes a layout that lacks a required view fail
        // at inflate time, before any field could be read as null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
