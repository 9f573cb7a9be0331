/*
 * Binds the item_schedule_new layout: an icon and a label over four rows, each a LinearLayout with
 * a ProgressBar and a value text. It also holds a fifth ProgressBar that has no row or value of
 * its own. inflate is the entry point. It inflates the layout, attaches it to parent when asked,
 * then resolves all fifteen child views by id in layout order. It either passes them with the root
 * to the constructor or throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;

public final class ProgressListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Rows one to four each follow the row, progress, value pattern, so code that fills them can
   * treat them as four parallel slots. fifthProgress breaks this pattern and must be handled on
   * its own.
   */
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final ProgressBar firstProgress;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final ProgressBar secondProgress;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final ProgressBar thirdProgress;

  @NonNull
  public final TextView thirdValue;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final ProgressBar fourthProgress;

  @NonNull
  public final TextView fourthValue;

  @NonNull
  public final ProgressBar fifthProgress;

  /**
   * Takes sixteen views, the root plus the fifteen children, in the same order inflate finds them.
   * Many neighbouring arguments share a type, so a swapped pair compiles but binds the wrong bar
   * or text.
   */
  public ProgressListBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull LinearLayout firstRow,
      @NonNull ProgressBar firstProgress, @NonNull TextView firstValue,
      @NonNull LinearLayout secondRow, @NonNull ProgressBar secondProgress,
      @NonNull TextView secondValue, @NonNull LinearLayout thirdRow,
      @NonNull ProgressBar thirdProgress, @NonNull TextView thirdValue,
      @NonNull LinearLayout fourthRow, @NonNull ProgressBar fourthProgress,
      @NonNull TextView fourthValue, @NonNull ProgressBar fifthProgress) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.firstRow = firstRow;
    this.firstProgress = firstProgress;
    this.firstValue = firstValue;
    this.secondRow = secondRow;
    this.secondProgress = secondProgress;
    this.secondValue = secondValue;
    this.thirdRow = thirdRow;
    this.thirdProgress = thirdProgress;
    this.thirdValue = thirdValue;
    this.fourthRow = fourthRow;
    this.fourthProgress = fourthProgress;
    this.fourthValue = fourthValue;
    this.fifthProgress = fifthProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view while still letting parent shape the layout
    // parameters. Attaching is left to the explicit step below.
    View rootView = inflater.inflate(R.layout.item_schedule_new, parent, false);
    // attachToParent true requires a non-null parent. The root is added before any lookup, so if a
    // later lookup throws, the view is already in parent.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if the layout lacks isn_third_value, the first ten lookups succeed and id is left
    // as R.id.isn_third_value. Control then jumps past the return, and the message names that id.
    missingId: {
      id = R.id.isn_law_img;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.isn_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.isn_first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.isn_first_progress;
      ProgressBar firstProgress = ViewBindings.findChildViewById(rootView, id);
      if (firstProgress == null) {
        break missingId;
      }

      id = R.id.isn_first_value;
      TextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.isn_second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.isn_second_progress;
      ProgressBar secondProgress = ViewBindings.findChildViewById(rootView, id);
      if (secondProgress == null) {
        break missingId;
      }

      id = R.id.isn_second_value;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.isn_third_row;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.isn_third_progress;
      ProgressBar thirdProgress = ViewBindings.findChildViewById(rootView, id);
      if (thirdProgress == null) {
        break missingId;
      }

      id = R.id.isn_third_value;
      TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      id = R.id.isn_fourth_row;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.isn_fourth_progress;
      ProgressBar fourthProgress = ViewBindings.findChildViewById(rootView, id);
      if (fourthProgress == null) {
        break missingId;
      }

      id = R.id.isn_fourth_value;
      TextView fourthValue = ViewBindings.findChildViewById(rootView, id);
      if (fourthValue == null) {
        break missingId;
      }

      // Checked last, after the fourth row. Like every other view here it is required, so the
      // method throws if it is absent.
      id = R.id.isn_fifth_progress;
      ProgressBar fifthProgress = ViewBindings.findChildViewById(rootView, id);
      if (fifthProgress == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ProgressListBinding((LinearLayout) rootView, icon, label, firstRow,
        firstProgress, firstValue, secondRow, secondProgress, secondValue, thirdRow,
        thirdProgress, thirdValue, fourthRow, fourthProgress, fourthValue, fifthProgress);
    }
    // Reached only through break. getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
