/*
 * Stores a LinearLayout root and five text views from a result screen, and getRoot returns the
 * root. Nothing is looked up or checked here, so the caller must supply views it has already
 * found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.activity_information_result that InformationResultActivity
 * keeps.
 */
public final class InformationResultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView airAgain;

    @NonNull
    public final TextView airProgress;

    @NonNull
    public final TextView airReStart;

    @NonNull
    public final TextView airTitle;

    @NonNull
    public final TextView airUseTime;

    /**
     * All five non-root parameters are TextViews, so argument order is the only thing tying each
     * to its field; a swap compiles silently.
     */
    public InformationResultBinding(@NonNull LinearLayout rootView, @NonNull TextView airAgain,
            @NonNull TextView airProgress, @NonNull TextView airReStart, @NonNull TextView airTitle,
            @NonNull TextView airUseTime) {
        this.rootView = rootView;
        this.airAgain = airAgain;
        this.airProgress = airProgress;
        this.airReStart = airReStart;
        this.airTitle = airTitle;
        this.airUseTime = airUseTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
