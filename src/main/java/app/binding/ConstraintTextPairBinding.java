/*
 * Wraps a ConstraintLayout and two text views, a title and a subtitle, behind the ViewBinding
 * interface. getRoot returns the layout passed as the first constructor argument.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Both text views share a type, so their order in the call decides which one is the title.
   */
  public ConstraintTextPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
