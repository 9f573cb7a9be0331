/*
 * Inflates one lesson row and binds its five required children, so a list adapter can fill the row
 * without further lookups. inflate checks the children in a fixed order and stops at the first one
 * absent, throwing with its resource name. When all five are found, it builds the binding from the
 * LinearLayout root and the five views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;

/**
 * Binds R.layout.media_item_player_rv_ver, one lesson row of MediaListFragment.
 */
public final class MediaItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView ikptFree;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvTimeAndProgress;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvZhang;

    public MediaItemBinding(@NonNull LinearLayout rootView, @NonNull TextView ikptFree,
            @NonNull ImageView ivStatus, @NonNull TextView tvTimeAndProgress,
            @NonNull TextView tvTitle, @NonNull TextView tvZhang) {
        this.rootView = rootView;
        this.ikptFree = ikptFree;
        this.ivStatus = ivStatus;
        this.tvTimeAndProgress = tvTimeAndProgress;
        this.tvTitle = tvTitle;
        this.tvZhang = tvZhang;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the row itself, which the lookups and the
        // LinearLayout cast below need; with true, inflate would return parent instead.
        View rootView = inflater.inflate(R.layout.media_item_player_rv_ver, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Checks run ikpt_free, iv_status, tv_time_and_progress, tv_title, tv_zhang in that
            // order. If tv_title and tv_zhang are both absent, id still holds tv_title when the
            // block is left, so only tv_title is named.
            id = R.id.ikpt_free;
            TextView ikptFree = ViewBindings.findChildViewById(rootView, id);
            if (ikptFree == null) {
                break missingId;
            }

            id = R.id.iv_status;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.tv_time_and_progress;
            TextView tvTimeAndProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeAndProgress == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_zhang;
            TextView tvZhang = ViewBindings.findChildViewById(rootView, id);
            if (tvZhang == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast requires the layout's root
            // element to be a LinearLayout.
            return new MediaItemBinding((LinearLayout) rootView, ikptFree, ivStatus,
                tvTimeAndProgress, tvTitle, tvZhang);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
