package app.listeners;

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
        // The binding must be set, otherwise this throws before any orientation change.
        Objects.requireNonNull(viewBinding);
        int height = ((RelativeImageBinding) viewBinding).imageView.getHeight();
        Object viewBinding2 = imageActivity.binding;
        Objects.requireNonNull(viewBinding2);

        // 1 and 0 are SCREEN_ORIENTATION_PORTRAIT and SCREEN_ORIENTATION_LANDSCAPE. A height larger
        // than the width requests portrait, otherwise landscape.
        int i = height > ((RelativeImageBinding) viewBinding2).imageView.getWidth() ? 1 : 0;
        imageActivity.setRequestedOrientation(i);
    }
}
