/*
 * Inflates the mine-tab layout and collects its twenty-three named child views, plus the root,
 * into one holder of final fields. inflate is the entry point: it inflates without attaching,
 * optionally adds the root to the parent, then looks each id up in a fixed order. It either builds
 * the binding or throws, naming the first absent id. The constructor and fields are plain storage,
 * and getRoot returns the LinearLayout root that inflate cast and passed in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.example.pklibrary.R;

/**
 * Binds R.layout.fragment_mine, the "mine" tab.
 */
public final class FragmentMineBinding implements ViewBinding {
    /**
     * Root of the inflated layout; inflate casts the inflated view to LinearLayout, so the
     * layout's top element must be one.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout fmChangeMode;

    @NonNull
    public final LinearLayout fmChangeTemplate;

    @NonNull
    public final TextView fmCjwt;

    @NonNull
    public final TextView fmContactHdfc;

    @NonNull
    public final TextView fmContactUs;

    @NonNull
    public final TextView fmCtb;

    @NonNull
    public final TextView fmJh;

    @NonNull
    public final TextView fmLogout;

    @NonNull
    public final TextView fmMode;

    @NonNull
    public final TextView fmName;

    @NonNull
    public final TextView fmOrder;

    @NonNull
    public final TextView fmScb;

    @NonNull
    public final TextView fmStudySchedule;

    @NonNull
    public final TextView fmStudyStatistics;

    @NonNull
    public final TextView fmSysMsg;

    @NonNull
    public final TextView fmTemplate;

    @NonNull
    public final TextView fmTips;

    @NonNull
    public final TextView fmTipsChange;

    @NonNull
    public final TextView fmToRadarChart;

    @NonNull
    public final ShapeableImageView fmUserHead;

    @NonNull
    public final LinearLayout fmUserMsg;

    @NonNull
    public final TextView fmValidDate;

    @NonNull
    public final TextView fmVisionCode;

    /**
     * Stores the views unchecked; inflate is the path that confirms each one is present before
     * calling this.
     */
    public FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fmChangeMode,
            @NonNull LinearLayout fmChangeTemplate, @NonNull TextView fmCjwt,
            @NonNull TextView fmContactHdfc, @NonNull TextView fmContactUs, @NonNull TextView fmCtb,
            @NonNull TextView fmJh, @NonNull TextView fmLogout, @NonNull TextView fmMode,
            @NonNull TextView fmName, @NonNull TextView fmOrder, @NonNull TextView fmScb,
            @NonNull TextView fmStudySchedule, @NonNull TextView fmStudyStatistics,
            @NonNull TextView fmSysMsg, @NonNull TextView fmTemplate, @NonNull TextView fmTips,
            @NonNull TextView fmTipsChange, @NonNull TextView fmToRadarChart,
            @NonNull ShapeableImageView fmUserHead, @NonNull LinearLayout fmUserMsg,
            @NonNull TextView fmValidDate, @NonNull TextView fmVisionCode) {
        this.rootView = rootView;
        this.fmChangeMode = fmChangeMode;
        this.fmChangeTemplate = fmChangeTemplate;
        this.fmCjwt = fmCjwt;
        this.fmContactHdfc = fmContactHdfc;
        this.fmContactUs = fmContactUs;
        this.fmCtb = fmCtb;
        this.fmJh = fmJh;
        this.fmLogout = fmLogout;
        this.fmMode = fmMode;
        this.fmName = fmName;
        this.fmOrder = fmOrder;
        this.fmScb = fmScb;
        this.fmStudySchedule = fmStudySchedule;
        this.fmStudyStatistics = fmStudyStatistics;
        this.fmSysMsg = fmSysMsg;
        this.fmTemplate = fmTemplate;
        this.fmTips = fmTips;
        this.fmTipsChange = fmTipsChange;
        this.fmToRadarChart = fmToRadarChart;
        this.fmUserHead = fmUserHead;
        this.fmUserMsg = fmUserMsg;
        this.fmValidDate = fmValidDate;
        this.fmVisionCode = fmVisionCode;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns a binding whose fields are all non-null, or throws. Example: with attachToParent
     * true and a ViewGroup parent, the root is added as that parent's last child; with false, the
     * caller must add getRoot() itself. parent may be null only when attachToParent is false,
     * because the true branch calls parent.addView.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding by hand below keeps the inflater from attaching, while a
        // non-null parent still supplies the layout parameters generated for the root.
        View rootView = inflater.inflate(R.layout.fragment_mine, parent, false);
        // Attaching happens before any lookup, so if a required view is missing the root is
        // already inside the parent when the exception is thrown.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is written before each search rather than after, so a break leaves the failed value
        // in place: if fm_cjwt is missing, id equals R.id.fm_cjwt when control reaches the throw,
        // and no later id is searched.
        missingId: {
            id = R.id.fm_change_mode;
            // findChildViewById looks for the id among the views under rootView and returns null
            // when nothing matches; the result is typed by this assignment, so a view of another
            // class under this id fails with ClassCastException.
            LinearLayout fmChangeMode = ViewBindings.findChildViewById(rootView, id);
            if (fmChangeMode == null) {
                break missingId;
            }

            id = R.id.fm_change_template;
            LinearLayout fmChangeTemplate = ViewBindings.findChildViewById(rootView, id);
            if (fmChangeTemplate == null) {
                break missingId;
            }

            id = R.id.fm_cjwt;
            TextView fmCjwt = ViewBindings.findChildViewById(rootView, id);
            if (fmCjwt == null) {
                break missingId;
            }

            id = R.id.fm_contact_hdfc;
            TextView fmContactHdfc = ViewBindings.findChildViewById(rootView, id);
            if (fmContactHdfc == null) {
                break missingId;
            }

            id = R.id.fm_contact_us;
            TextView fmContactUs = ViewBindings.findChildViewById(rootView, id);
            if (fmContactUs == null) {
                break missingId;
            }

            id = R.id.fm_ctb;
            TextView fmCtb = ViewBindings.findChildViewById(rootView, id);
            if (fmCtb == null) {
                break missingId;
            }

            id = R.id.fm_jh;
            TextView fmJh = ViewBindings.findChildViewById(rootView, id);
            if (fmJh == null) {
                break missingId;
            }

            id = R.id.fm_logout;
            TextView fmLogout = ViewBindings.findChildViewById(rootView, id);
            if (fmLogout == null) {
                break missingId;
            }

            id = R.id.fm_mode;
            TextView fmMode = ViewBindings.findChildViewById(rootView, id);
            if (fmMode == null) {
                break missingId;
            }

            id = R.id.fm_name;
            TextView fmName = ViewBindings.findChildViewById(rootView, id);
            if (fmName == null) {
                break missingId;
            }

            id = R.id.fm_order;
            TextView fmOrder = ViewBindings.findChildViewById(rootView, id);
            if (fmOrder == null) {
                break missingId;
            }

            id = R.id.fm_scb;
            TextView fmScb = ViewBindings.findChildViewById(rootView, id);
            if (fmScb == null) {
                break missingId;
            }

            id = R.id.fm_study_schedule;
            TextView fmStudySchedule = ViewBindings.findChildViewById(rootView, id);
            if (fmStudySchedule == null) {
                break missingId;
            }

            id = R.id.fm_study_statistics;
            TextView fmStudyStatistics = ViewBindings.findChildViewById(rootView, id);
            if (fmStudyStatistics == null) {
                break missingId;
            }

            id = R.id.fm_sys_msg;
            TextView fmSysMsg = ViewBindings.findChildViewById(rootView, id);
            if (fmSysMsg == null) {
                break missingId;
            }

            id = R.id.fm_template;
            TextView fmTemplate = ViewBindings.findChildViewById(rootView, id);
            if (fmTemplate == null) {
                break missingId;
            }

            id = R.id.fm_tips;
            TextView fmTips = ViewBindings.findChildViewById(rootView, id);
            if (fmTips == null) {
                break missingId;
            }

            id = R.id.fm_tips_change;
            TextView fmTipsChange = ViewBindings.findChildViewById(rootView, id);
            if (fmTipsChange == null) {
                break missingId;
            }

            id = R.id.fm_to_radar_chart;
            TextView fmToRadarChart = ViewBindings.findChildViewById(rootView, id);
            if (fmToRadarChart == null) {
                break missingId;
            }

            // The head is a ShapeableImageView and fm_user_msg a LinearLayout; if the layout
            // changes a view's class, the local and field types here must change with it.
            id = R.id.fm_user_head;
            ShapeableImageView fmUserHead = ViewBindings.findChildViewById(rootView, id);
            if (fmUserHead == null) {
                break missingId;
            }

            id = R.id.fm_user_msg;
            LinearLayout fmUserMsg = ViewBindings.findChildViewById(rootView, id);
            if (fmUserMsg == null) {
                break missingId;
            }

            id = R.id.fm_valid_date;
            TextView fmValidDate = ViewBindings.findChildViewById(rootView, id);
            if (fmValidDate == null) {
                break missingId;
            }

            id = R.id.fm_vision_code;
            TextView fmVisionCode = ViewBindings.findChildViewById(rootView, id);
            if (fmVisionCode == null) {
                break missingId;
            }

            // Reached only when all 23 lookups returned non-null; the cast of rootView to
            // LinearLayout is the last check and throws ClassCastException if the layout root is
            // another type.
            return new FragmentMineBinding((LinearLayout) rootView, fmChangeMode, fmChangeTemplate,
                fmCjwt, fmContactHdfc, fmContactUs, fmCtb, fmJh, fmLogout, fmMode, fmName, fmOrder,
                fmScb, fmStudySchedule, fmStudyStatistics, fmSysMsg, fmTemplate, fmTips,
                fmTipsChange, fmToRadarChart, fmUserHead, fmUserMsg, fmValidDate, fmVisionCode);
        }
        // getResourceName turns the numeric id into its full resource name for the message, of the
        // form package:id/fm_vision_code when the last lookup was the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException carrying that name, so a layout lacking a
        // required id fails at inflate time instead of leaving a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
