/*
 * Groups the views of a LinearLayout that holds two ConstraintLayout items, each with its own
 * check box, plus a text label. Callers get the root through getRoot and reach the item rows and
 * check boxes through the public fields. The constructor only stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CheckableItemsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout firstItem;

  @NonNull
  public final CheckBox firstCheck;

  @NonNull
  public final ConstraintLayout secondItem;

  @NonNull
  public final CheckBox secondCheck;

  @NonNull
  public final TextView label;

  /**
   * firstItem goes with firstCheck and secondItem goes with secondCheck only by position, so
   * passing them crossed still compiles.
   */
  public CheckableItemsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout firstItem, @NonNull CheckBox firstCheck,
      @NonNull ConstraintLayout secondItem, @NonNull CheckBox secondCheck,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.firstCheck = firstCheck;
    this.secondItem = secondItem;
    this.secondCheck = secondCheck;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
