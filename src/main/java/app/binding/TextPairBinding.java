/*
 * Wraps a LinearLayout and two text views, first and second. Both share a type, so the
 * constructor's argument order alone decides which view is which.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView second;

  public TextPairBinding(@NonNull LinearLayout rootView, @NonNull TextView first,
      @NonNull TextView second) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
