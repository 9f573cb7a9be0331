package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds every view of the profile screen: the header and avatar, the name, bio, gender, level and
 * coin texts, and the rows from info through wallet.
 */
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
     * Arguments are matched only by position. Fourteen are RelativeLayout and six are TextView, so
     * swapping two of the same type still compiles but binds one row's field to another row's
     * view. Keep every caller in exactly this order.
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
        // The whole-screen LinearLayout is returned here; headerLayout is a separate field and
        // never the root.
        return rootLayout;
    }
}
