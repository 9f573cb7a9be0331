/*
 * Holds the views of a screen built on a LinearLayout root. It has a CustomVideoView, a
 * RelativeLayout container, a RecyclerView list, a title, a ConstraintLayout info card, an avatar,
 * an image and two more text views. The constructor stores the root and nine child views
 * unchanged, and getRoot returns the root. Playback and list setup stay with the code that holds
 * the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.pklibrary.weight.CustomVideoView;

public final class VideoDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomVideoView video;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout infoCard;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView footer;

  /**
   * title, subtitle and footer are all TextViews, so their order in the call is the only thing
   * that keeps them apart.
   */
  public VideoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CustomVideoView video, @NonNull RelativeLayout container,
      @NonNull RecyclerView list, @NonNull TextView title, @NonNull ConstraintLayout infoCard,
      @NonNull AppCompatImageView avatar, @NonNull ImageView image, @NonNull TextView subtitle,
      @NonNull TextView footer) {
    this.rootView = rootView;
    this.video = video;
    this.container = container;
    this.list = list;
    this.title = title;
    this.infoCard = infoCard;
    this.avatar = avatar;
    this.image = image;
    this.subtitle = subtitle;
    this.footer = footer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
