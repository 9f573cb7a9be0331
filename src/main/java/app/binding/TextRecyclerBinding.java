/*
 * Inflates the activity_schedule layout and binds its LinearLayout root, four TextViews and a
 * RecyclerView. inflate looks up schedule_finish, schedule_rate, schedule_rv, schedule_count_day
 * and schedule_study_day in that order. It stops at the first id that returns null and throws with
 * its name, so a binding is built only when all five are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;

public final class TextRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    /**
     * Four TextView parameters share one type, so only position keeps them apart. schedule_finish
     * and schedule_rate fill firstText and secondText, schedule_count_day and schedule_study_day
     * fill thirdText and fourthText, and the RecyclerView sits between the two pairs.
     */
    public TextRecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull RecyclerView recyclerView,
            @NonNull TextView thirdText, @NonNull TextView fourthText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.recyclerView = recyclerView;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the inflated tree detached; the caller attaches getRoot() itself.
        View rootView = inflater.inflate(R.layout.activity_schedule, null, false);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.schedule_finish;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.schedule_rate;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.schedule_rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.schedule_count_day;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.schedule_study_day;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root element; any other root type throws
            // ClassCastException instead of the missing-view error.
            return new TextRecyclerBinding((LinearLayout) rootView, firstText, secondText,
                recyclerView, thirdText, fourthText);
        }
        // id holds the last assignment before the break. If the first three views are found and
        // schedule_count_day is not, the message names schedule_count_day, and schedule_study_day
        // is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
