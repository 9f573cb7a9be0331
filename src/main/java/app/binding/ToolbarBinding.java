/*
 * Attaches typed references to a toolbar block that already exists in a view tree: a back image, a
 * right-hand text, the Toolbar itself and a title text. bind is the entry point. It takes an
 * inflated view, looks up five ids in order, and either returns the binding or throws a
 * NullPointerException naming the first id it could not find. The root is stored as a plain View,
 * so any container type works.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  public ToolbarBinding(@NonNull View rootView, @NonNull AppCompatImageView backButton,
      @NonNull TextView rightText, @NonNull Toolbar toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.rightText = rightText;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Nothing is inflated or attached here. rootView must already contain all five ids, and the
   * first one that is absent decides the exception message.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rightImg;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.rightTv;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolBar_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // No cast is needed, because the constructor takes rootView as a plain View.
      return new ToolbarBinding(rootView, backButton, rightText, toolbar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
