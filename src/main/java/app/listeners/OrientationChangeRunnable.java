/*
 * Switches MediaVideoActivity between a full-screen landscape layout and a normal portrait layout,
 * based on a captured Configuration. Landscape hides the tabs and the video's full-view control,
 * makes the container fill its parent and sets the fullscreen window flag. Portrait reverses each
 * step in the opposite order. Each binding access is null-checked, so a missing binding skips the
 * view changes but the window and status-bar calls still run.
 */
package app.listeners;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.example.pklibrary.activity.MediaVideoActivity;
import com.example.pklibrary.weight.CustomVideoView;

import app.binding.VideoTabsBinding;
import kotlin.jvm.internal.Intrinsics;

public final class OrientationChangeRunnable implements Runnable {
    /**
     * Captured when the runnable is built, so the orientation read in run is the one from that
     * moment.
     */
    public final Configuration newConfig;

    public final MediaVideoActivity activity;

    public OrientationChangeRunnable(Configuration configuration, MediaVideoActivity mediaVideoActivity) {
        this.newConfig = configuration;
        this.activity = mediaVideoActivity;
    }

    @Override
    public final void run() {
        Configuration configuration = this.newConfig;
        MediaVideoActivity mediaVideoActivity = this.activity;
        Intrinsics.checkNotNullParameter(configuration, "$newConfig");
        Intrinsics.checkNotNullParameter(mediaVideoActivity, "this$0");
        int orientation = configuration.orientation;
        // 2 is Configuration.ORIENTATION_LANDSCAPE and 1 is ORIENTATION_PORTRAIT. Undefined (0)
        // matches neither branch and changes nothing.
        if (orientation == 2) {
            mediaVideoActivity.setStatusBarColor(0);
            // 8 is View.GONE, so the tabs and the full-view control are hidden in landscape.
            mediaVideoActivity.setTabsVisibility(8);
            VideoTabsBinding videoTabsBinding = (VideoTabsBinding) mediaVideoActivity.binding;
            CustomVideoView customVideoView = videoTabsBinding != null ? videoTabsBinding.videoView : null;
            if (customVideoView != null) {
                customVideoView.setFullViewVisibility(8);
            }
            VideoTabsBinding videoTabsBinding2 = (VideoTabsBinding) mediaVideoActivity.binding;
            View container = videoTabsBinding2 != null ? videoTabsBinding2.container : null;
            ViewGroup.LayoutParams layoutParams = container != null ? container.getLayoutParams() : null;
            if (layoutParams != null) {
                // -1 is MATCH_PARENT, so the video container takes the whole height.
                layoutParams.height = -1;
            }
            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN. It is added in landscape and
            // cleared first in portrait.
            mediaVideoActivity.getWindow().addFlags(1024);
            return;
        }
        if (orientation == 1) {
            mediaVideoActivity.getWindow().clearFlags(1024);
            VideoTabsBinding videoTabsBinding3 = (VideoTabsBinding) mediaVideoActivity.binding;
            View container2 = videoTabsBinding3 != null ? videoTabsBinding3.container : null;
            ViewGroup.LayoutParams layoutParams2 = container2 != null ? container2.getLayoutParams() : null;
            if (layoutParams2 != null) {
                // -2 is WRAP_CONTENT, so the container returns to its content's height.
                layoutParams2.height = -2;
            }
            VideoTabsBinding videoTabsBinding4 = (VideoTabsBinding) mediaVideoActivity.binding;
            CustomVideoView customVideoView2 = videoTabsBinding4 != null ? videoTabsBinding4.videoView : null;
            if (customVideoView2 != null) {
                customVideoView2.setFullViewVisibility(0);
            }
            mediaVideoActivity.setTabsVisibility(0);
            // -1 as a colour is opaque white, in contrast to the 0 (transparent) used in
            // landscape.
            mediaVideoActivity.setStatusBarColor(-1);
        }
    }
}
