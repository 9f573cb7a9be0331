package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a LinearLayout root with an icon, a label and five ProgressBars. Rows one to four each
 * pair a LinearLayout row, a ProgressBar and a value TextView. The fifth ProgressBar has no row or
 * value field.
 */
public final class ProgressListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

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
   * Takes sixteen arguments in field order. Many share a type, so a misplaced row, bar or value
   * still compiles and binds the wrong view.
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
}
