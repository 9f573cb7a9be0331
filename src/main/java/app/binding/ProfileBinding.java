/*
 * Inflates the activity_mine layout and binds twenty-two of its views to final fields. inflate
 * searches the ids in a fixed order inside a labelled block; a failed lookup breaks out of the
 * block with id still set to the view just searched, and the code after the block turns that id
 * into a NullPointerException message. Only when every lookup succeeds does it call the
 * constructor, which copies each view into its field, and getRoot returns the LinearLayout root.
 * Field names do not follow the layout ids, so which id feeds which field is set only by the order
 * of lookups in inflate and of constructor parameters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.pklibrary.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final RelativeLayout infoRow;
    @NonNull
    public final TextView followText;
    @NonNull
    public final RelativeLayout followRow;
    @NonNull
    public final RelativeLayout fansRow;
    @NonNull
    public final RelativeLayout likesRow;
    @NonNull
    public final RelativeLayout collectRow;
    @NonNull
    public final RelativeLayout historyRow;
    @NonNull
    public final RelativeLayout settingsRow;
    @NonNull
    public final RelativeLayout feedbackRow;
    @NonNull
    public final RelativeLayout aboutRow;
    @NonNull
    public final RelativeLayout logoutRow;
    @NonNull
    public final RelativeLayout cacheRow;
    @NonNull
    public final RelativeLayout versionRow;
    @NonNull
    public final TextView bioText;
    @NonNull
    public final RelativeLayout vipRow;
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final RelativeLayout walletRow;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView genderText;

    /**
     * Fourteen parameters are RelativeLayout and six are TextView, so a reordered argument still
     * compiles and silently puts a view in the wrong field; this order must match the call in
     * inflate.
     */
    public ProfileBinding(@NonNull LinearLayout rootLayout,
                          @NonNull TextView nameText,
                          @NonNull ConstraintLayout headerLayout,
                          @NonNull RelativeLayout infoRow,
                          @NonNull TextView followText,
                          @NonNull RelativeLayout followRow,
                          @NonNull RelativeLayout fansRow,
                          @NonNull RelativeLayout likesRow,
                          @NonNull RelativeLayout collectRow,
                          @NonNull RelativeLayout historyRow,
                          @NonNull RelativeLayout settingsRow,
                          @NonNull RelativeLayout feedbackRow,
                          @NonNull RelativeLayout aboutRow,
                          @NonNull RelativeLayout logoutRow,
                          @NonNull RelativeLayout cacheRow,
                          @NonNull RelativeLayout versionRow,
                          @NonNull TextView bioText,
                          @NonNull RelativeLayout vipRow,
                          @NonNull ShapeableImageView avatar,
                          @NonNull RelativeLayout walletRow,
                          @NonNull TextView coinText,
                          @NonNull TextView levelText,
                          @NonNull TextView genderText) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.headerLayout = headerLayout;
        this.infoRow = infoRow;
        this.followText = followText;
        this.followRow = followRow;
        this.fansRow = fansRow;
        this.likesRow = likesRow;
        this.collectRow = collectRow;
        this.historyRow = historyRow;
        this.settingsRow = settingsRow;
        this.feedbackRow = feedbackRow;
        this.aboutRow = aboutRow;
        this.logoutRow = logoutRow;
        this.cacheRow = cacheRow;
        this.versionRow = versionRow;
        this.bioText = bioText;
        this.vipRow = vipRow;
        this.avatar = avatar;
        this.walletRow = walletRow;
        this.coinText = coinText;
        this.levelText = levelText;
        this.genderText = genderText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the LinearLayout that inflate cast from the inflated root.
        return rootLayout;
    }

    /**
     * Takes no parent, so the layout is inflated with a null root: LayoutInflater then ignores the
     * layout_ attributes on the top-level element, and the view belongs to nothing until the
     * caller adds it somewhere.
     */
    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_mine, null, false);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The block label and the String local declared after the block share the name missingId;
        // Java keeps labels and variables in separate namespaces, so they do not clash.
        missingId: {
            // For example, if fm_cancel and fm_change_mode exist but fm_contact_wtfk does not, the
            // third break leaves id at R.id.fm_contact_wtfk and every later lookup is skipped.
            id = R.id.fm_cancel;
            // The view under fm_cancel is stored as nameText; each lookup below pairs its id with
            // a field by position in the same way.
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.fm_change_mode;
            // The declared type requires a ConstraintLayout; a different view class under
            // fm_change_mode throws ClassCastException here instead of reaching the missing-view
            // message.
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.fm_contact_wtfk;
            RelativeLayout infoRow = ViewBindings.findChildViewById(rootView, id);
            if (infoRow == null) {
                break missingId;
            }

            id = R.id.fm_mode;
            TextView followText = ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingId;
            }

            id = R.id.mine_collect_question;
            RelativeLayout followRow = ViewBindings.findChildViewById(rootView, id);
            if (followRow == null) {
                break missingId;
            }

            id = R.id.mine_edit_phone;
            RelativeLayout fansRow = ViewBindings.findChildViewById(rootView, id);
            if (fansRow == null) {
                break missingId;
            }

            id = R.id.mine_error_question;
            RelativeLayout likesRow = ViewBindings.findChildViewById(rootView, id);
            if (likesRow == null) {
                break missingId;
            }

            id = R.id.mine_privacy_policy;
            RelativeLayout collectRow = ViewBindings.findChildViewById(rootView, id);
            if (collectRow == null) {
                break missingId;
            }

            id = R.id.mine_question;
            RelativeLayout historyRow = ViewBindings.findChildViewById(rootView, id);
            if (historyRow == null) {
                break missingId;
            }

            id = R.id.mine_rl_bind_wx;
            RelativeLayout settingsRow = ViewBindings.findChildViewById(rootView, id);
            if (settingsRow == null) {
                break missingId;
            }

            id = R.id.mine_rl_cxqx;
            RelativeLayout feedbackRow = ViewBindings.findChildViewById(rootView, id);
            if (feedbackRow == null) {
                break missingId;
            }

            id = R.id.mine_rl_name;
            RelativeLayout aboutRow = ViewBindings.findChildViewById(rootView, id);
            if (aboutRow == null) {
                break missingId;
            }

            id = R.id.mine_rl_pw;
            RelativeLayout logoutRow = ViewBindings.findChildViewById(rootView, id);
            if (logoutRow == null) {
                break missingId;
            }

            id = R.id.mine_rl_qk;
            RelativeLayout cacheRow = ViewBindings.findChildViewById(rootView, id);
            if (cacheRow == null) {
                break missingId;
            }

            id = R.id.mine_rl_qxgl;
            RelativeLayout versionRow = ViewBindings.findChildViewById(rootView, id);
            if (versionRow == null) {
                break missingId;
            }

            id = R.id.mine_tv_qk;
            TextView bioText = ViewBindings.findChildViewById(rootView, id);
            if (bioText == null) {
                break missingId;
            }

            id = R.id.mine_user_agreement;
            RelativeLayout vipRow = ViewBindings.findChildViewById(rootView, id);
            if (vipRow == null) {
                break missingId;
            }

            id = R.id.user_head;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.user_logout;
            RelativeLayout walletRow = ViewBindings.findChildViewById(rootView, id);
            if (walletRow == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView coinText = ViewBindings.findChildViewById(rootView, id);
            if (coinText == null) {
                break missingId;
            }

            id = R.id.user_tel;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.wx_name;
            TextView genderText = ViewBindings.findChildViewById(rootView, id);
            if (genderText == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups succeed; the cast requires the top-level
            // element of activity_mine to be a LinearLayout.
            return new ProfileBinding((LinearLayout) rootView, nameText, headerLayout, infoRow,
                followText, followRow, fansRow, likesRow, collectRow, historyRow, settingsRow,
                feedbackRow, aboutRow, logoutRow, cacheRow, versionRow, bioText, vipRow, avatar,
                walletRow, coinText, levelText, genderText);
        }
        // Runs only after a break; getResourceName expands the int id into its full
        // package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException even though nothing was dereferenced, so a
        // catching caller cannot tell this case from a real null access by type alone.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
