/*
 * Holds a LinearLayout root with a ConstraintLayout container, a CustomVideoView, an
 * AppCompatImageView cover, an ImageView icon and a title text. The constructor stores the six
 * views unchanged and getRoot returns the root. Starting playback is left to whoever holds the
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.pklibrary.weight.CustomVideoView;

public final class VideoPlayerBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomVideoView video;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  public VideoPlayerBinding2(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CustomVideoView video,
      @NonNull AppCompatImageView cover, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.video = video;
    this.cover = cover;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
