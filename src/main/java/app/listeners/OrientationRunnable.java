/*
 * Sets the image activity's requested orientation from the measured size of its image view. The
 * sizes are valid only after layout: before layout both are 0, which selects landscape, and a
 * square view such as 800 by 800 also gets landscape. The activity's binding must be non-null, or
 * requireNonNull throws.
 */
package app.listeners;

import android.content.pm.ActivityInfo;

import app.binding.RelativeImageBinding;

import com.example.pklibrary.activity.ImageActivity;

import java.util.Objects;

public final class OrientationRunnable implements Runnable {
    public final ImageActivity activity;

    public OrientationRunnable(ImageActivity imageActivity) {
        this.activity = imageActivity;
    }

    @Override
    public final void run() {
        ImageActivity imageActivity = this.activity;
        Object viewBinding = imageActivity.binding;
        Objects.requireNonNull(viewBinding);
        int height = ((RelativeImageBinding) viewBinding).imageView.getHeight();
        Object viewBinding2 = imageActivity.binding;
        Objects.requireNonNull(viewBinding2);

        // A height larger than the width requests portrait, otherwise landscape.
        int i = height > ((RelativeImageBinding) viewBinding2).imageView.getWidth()
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        imageActivity.setRequestedOrientation(i);
    }
}
