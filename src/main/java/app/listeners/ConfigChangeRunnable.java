/*
 * Switches the video screen between a full-screen landscape layout and its normal portrait layout,
 * using the orientation in the configuration passed at construction. Landscape hides the info
 * card, title and list, sets the video view's full view visibility to GONE, stretches the
 * container to the parent's height and sets the window's full-screen flag. Portrait undoes each of
 * these steps in reverse order. Every step re-reads the activity's binding and skips itself when
 * the binding or the view is null, so running before the binding exists changes nothing.
 * Orientation values that are neither landscape nor portrait also change nothing.
 */
package app.listeners;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.VideoDetailBinding;

import com.example.pklibrary.activity.VideoActivity;
import com.example.pklibrary.weight.CustomVideoView;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigChangeRunnable implements Runnable {

    /**
     * run reads this stored configuration, not the activity's current one.
     */
    public final Configuration newConfig;
    public final VideoActivity activity;

    public ConfigChangeRunnable(Configuration configuration,
                                VideoActivity videoActivity) {
        newConfig = configuration;
        activity = videoActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Configuration configuration = newConfig;
        VideoActivity videoActivity = activity;
        VideoActivity.Companion companion = VideoActivity.Companion;
        Intrinsics.checkNotNullParameter(configuration, "$newConfig");
        Intrinsics.checkNotNullParameter(videoActivity, "this$0");
        // 2 is Configuration.ORIENTATION_LANDSCAPE and 1 is ORIENTATION_PORTRAIT;
        // ORIENTATION_UNDEFINED and any other value match neither branch.
        int i = configuration.orientation;
        if (i == 2) {
            // Landscape: hide the surrounding views and let the video fill the screen.
            VideoDetailBinding videoDetailBinding = (VideoDetailBinding) videoActivity.binding;
            ViewGroup.LayoutParams params = null;
            View view2 = videoDetailBinding == null ? null : videoDetailBinding.infoCard;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
            VideoDetailBinding videoDetailBinding2 = (VideoDetailBinding) videoActivity.binding;
            View view3 = videoDetailBinding2 == null ? null : videoDetailBinding2.title;
            if (view3 != null) {
                view3.setVisibility(View.GONE);
            }
            VideoDetailBinding videoDetailBinding3 = (VideoDetailBinding) videoActivity.binding;
            View view4 = videoDetailBinding3 == null ? null : videoDetailBinding3.list;
            if (view4 != null) {
                view4.setVisibility(View.GONE);
            }
            VideoDetailBinding videoDetailBinding4 = (VideoDetailBinding) videoActivity.binding;
            if (videoDetailBinding4 != null) {
                CustomVideoView customVideoView = videoDetailBinding4.video;
                if (customVideoView != null) {
                    // 8 equals View.GONE.
                    customVideoView.setFullViewVisibility(8);
                }
            }
            VideoDetailBinding videoDetailBinding5 = (VideoDetailBinding) videoActivity.binding;
            if (videoDetailBinding5 != null) {
                View view5 = videoDetailBinding5.container;
                if (view5 != null) {
                    params = view5.getLayoutParams();
                }
            }
            if (params != null) {
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the container takes the parent's
                // full height. Only the params field is changed; nothing here calls
                // setLayoutParams or requestLayout, so the new height shows on the next layout
                // pass.
                params.height = -1;
            }
            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar while
            // the video fills the screen.
            videoActivity.getWindow().addFlags(1024);
        } else if (i == 1) {
            // Restores the status bar before the views are brought back.
            videoActivity.getWindow().clearFlags(1024);
            VideoDetailBinding videoDetailBinding6 = (VideoDetailBinding) videoActivity.binding;
            View view6;
            ViewGroup.LayoutParams layoutParams2 = (videoDetailBinding6 == null || (view6 = videoDetailBinding6.container) == null) ? null : view6.getLayoutParams();
            if (layoutParams2 != null) {
                // -2 is WRAP_CONTENT, so the container again sizes to its content.
                layoutParams2.height = -2;
            }
            VideoDetailBinding videoDetailBinding7 = (VideoDetailBinding) videoActivity.binding;
            if (videoDetailBinding7 != null) {
                CustomVideoView customVideoView2 = videoDetailBinding7.video;
                if (customVideoView2 != null) {
                    // 0 equals View.VISIBLE and undoes the 8 set in landscape.
                    customVideoView2.setFullViewVisibility(0);
                }
            }
            VideoDetailBinding videoDetailBinding8 = (VideoDetailBinding) videoActivity.binding;
            View view7 = videoDetailBinding8 == null ? null : videoDetailBinding8.list;
            if (view7 != null) {
                view7.setVisibility(View.VISIBLE);
            }
            VideoDetailBinding videoDetailBinding9 = (VideoDetailBinding) videoActivity.binding;
            View view8 = videoDetailBinding9 == null ? null : videoDetailBinding9.title;
            if (view8 != null) {
                view8.setVisibility(View.VISIBLE);
            }
            VideoDetailBinding videoDetailBinding10 = (VideoDetailBinding) videoActivity.binding;
            ConstraintLayout layout = null;
            if (videoDetailBinding10 != null) {
                layout = videoDetailBinding10.infoCard;
            }
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
        }
    }
}
