/*
 * Applies a configuration change to SingleVideoActivity's player screen when run. For index 0 it
 * reads the new orientation. One branch hides the container, calls setFullViewVisibility(8), sets
 * status bar color 0 and adds window flag 1024. The other clears that flag, restores full-view
 * visibility and the container, then sets color -1. Other orientations and other indexes do
 * nothing.
 */
package app.listeners;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.view.View;

import com.example.pklibrary.activity.SingleVideoActivity;
import com.example.pklibrary.weight.CustomVideoView;
import com.luck.picture.lib.PictureSelectorActivity;

import app.binding.VideoPlayerBinding2;

public final class VideoRunnable implements Runnable {
    /**
     * Both values stay untyped until run casts them, so a wrong type surfaces only when the
     * runnable executes.
     */
    public final Object first;
    public final Object second;
    public final int index;

    /**
     * index decides how first and second are cast. 0 expects a Configuration and a
     * SingleVideoActivity. No screen of the app uses another index.
     */
    @Override
    public final void run() {
        switch (index) {
            case 0:
                Configuration newConfig = (Configuration) first;
                SingleVideoActivity activity = (SingleVideoActivity) second;
                SingleVideoActivity.Companion companion = SingleVideoActivity.Companion;
                // Orientation 2 is Configuration's landscape value and 1 its portrait value; any
                // other value returns without changes.
                int i = newConfig.orientation;
                View container = null;
                if (i == 2) {
                    activity.setStatusBarColor(0);
                    // The binding is re-read and null-checked before each use, so without a
                    // binding the status bar and window-flag changes still happen.
                    VideoPlayerBinding2 binding = (VideoPlayerBinding2) activity.binding;
                    if (binding != null) {
                        container = binding.container;
                    }
                    if (container != null) {
                        container.setVisibility(View.GONE);
                    }
                    VideoPlayerBinding2 binding2 = (VideoPlayerBinding2) activity.binding;
                    if (binding2 != null) {
                        CustomVideoView customVideoView = binding2.video;
                        if (customVideoView != null) {
                            customVideoView.setFullViewVisibility(8);
                        }
                    }
                    activity.getWindow().addFlags(1024);
                    return;
                } else if (i == 1) {
                    // Clearing flag 1024 here undoes the landscape branch's addFlags, so rotating
                    // back restores the window change.
                    activity.getWindow().clearFlags(1024);
                    VideoPlayerBinding2 binding = (VideoPlayerBinding2) activity.binding;
                    if (binding != null) {
                        CustomVideoView customVideoView2 = binding.video;
                        if (customVideoView2 != null) {
                            customVideoView2.setFullViewVisibility(0);
                        }
                    }
                    VideoPlayerBinding2 binding2 = (VideoPlayerBinding2) activity.binding;
                    if (binding2 != null) {
                        container = binding2.container;
                    }
                    if (container != null) {
                        container.setVisibility(View.VISIBLE);
                    }
                    activity.setStatusBarColor(-1);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    public VideoRunnable(Object obj, Object obj2, int i) {
        this.index = i;
        this.first = obj;
        this.second = obj2;
    }
}
