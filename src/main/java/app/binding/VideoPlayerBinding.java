/*
 * Binds five views of a video player built on the kmedia library: a PlayerView that serves as
 * root, a ControlLayerView and three ImageViews, all set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jcodeing.kmedia.video.ControlLayerView;
import com.jcodeing.kmedia.video.PlayerView;

import androidx.viewbinding.ViewBinding;

public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final ControlLayerView controlLayer;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView playImage;
    @NonNull
    public final ImageView fullscreenImage;

    /**
     * coverImage, playImage and fullscreenImage are all ImageView, so their argument order alone
     * decides which field each one lands in.
     */
    public VideoPlayerBinding(@NonNull PlayerView playerView,
                              @NonNull ControlLayerView controlLayer,
                              @NonNull ImageView coverImage,
                              @NonNull ImageView playImage,
                              @NonNull ImageView fullscreenImage) {
        this.playerView = playerView;
        this.controlLayer = controlLayer;
        this.coverImage = coverImage;
        this.playImage = playImage;
        this.fullscreenImage = fullscreenImage;
    }

    /**
     * The root here is the PlayerView itself rather than a layout, so adding getRoot() to a parent
     * adds the player and whatever it contains.
     */
    @NonNull
    @Override
    public View getRoot() {
        return playerView;
    }
}
