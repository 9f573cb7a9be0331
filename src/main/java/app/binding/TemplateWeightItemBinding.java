/*
 * Inflates one weight row of the template editor and binds its seven TextViews. inflate looks the
 * views up from an id array in one loop and throws at the first id absent, naming it. The order of
 * that array is what maps each found view onto its constructor slot. The row is returned
 * unattached to parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;

/**
 * Holds the views of R.layout.item_create_template, one weight row of the template editor: its
 * title, and the weight and the score per question, each with its minus and plus buttons.
 */
public final class TemplateWeightItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView weightSubView;

    @NonNull
    public final TextView weightScoreView;

    @NonNull
    public final TextView weightAddView;

    @NonNull
    public final TextView eachSubView;

    @NonNull
    public final TextView eachScoreView;

    @NonNull
    public final TextView eachAddView;

    public TemplateWeightItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull TextView weightSubView, @NonNull TextView weightScoreView,
            @NonNull TextView weightAddView, @NonNull TextView eachSubView,
            @NonNull TextView eachScoreView, @NonNull TextView eachAddView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.weightSubView = weightSubView;
        this.weightScoreView = weightScoreView;
        this.weightAddView = weightAddView;
        this.eachSubView = eachSubView;
        this.eachScoreView = eachScoreView;
        this.eachAddView = eachAddView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateWeightItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // parent only supplies the layout params; passing false keeps the inflated LinearLayout as
        // the return value for the cast below.
        View rootView = inflater.inflate(R.layout.item_create_template, parent, false);
        // Index i here is constructor slot i: 0 title, 1 weight minus, 2 weight score, 3 weight
        // plus, 4 each minus, 5 each score, 6 each plus. Moving one id without moving the matching
        // argument binds views into the wrong fields.
        int[] ids = {R.id.ict_title, R.id.ict_weight_sub, R.id.ict_weight, R.id.ict_weight_add,
                R.id.ict_each_sub, R.id.ict_each, R.id.ict_each_add};
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // If ict_each is missing, views[0] to views[4] were found and the loop stops at i
                // = 5, reporting ict_each.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new TemplateWeightItemBinding((LinearLayout) rootView, views[0], views[1], views[2], views[3],
                views[4], views[5], views[6]);
    }
}
