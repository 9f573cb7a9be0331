/*
 * Inflates one course row and binds its image and three text views, checking each by id before
 * use. The first view absent ends the lookup and raises NullPointerException naming that id, so
 * inflate does not return a binding with a null field. When all four are found, the root is cast
 * to LinearLayout and stored with them.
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
 * Binds R.layout.media_item_course_list, one course row of ClassListFragment.
 */
public final class MediaItemCourseListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvLearn;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvPhase;

    public MediaItemCourseListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
            @NonNull TextView tvLearn, @NonNull TextView tvNum, @NonNull TextView tvPhase) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.tvLearn = tvLearn;
        this.tvNum = tvNum;
        this.tvPhase = tvPhase;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaItemCourseListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row comes back unattached; with attachToParent true it is added to parent right
        // after, which needs parent to be non-null.
        View rootView = inflater.inflate(R.layout.media_item_course_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The order of the checks decides which id the error names: iv_img first, then
            // tv_learn, tv_num and tv_phase, so a layout lacking both tv_num and tv_phase reports
            // tv_num.
            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_learn;
            TextView tvLearn = ViewBindings.findChildViewById(rootView, id);
            if (tvLearn == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_phase;
            TextView tvPhase = ViewBindings.findChildViewById(rootView, id);
            if (tvPhase == null) {
                break missingId;
            }

            return new MediaItemCourseListBinding((LinearLayout) rootView, ivImg, tvLearn, tvNum,
                tvPhase);
        }
        // id holds the last id tried, which is the missing one, since every successful path has
        // already returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
