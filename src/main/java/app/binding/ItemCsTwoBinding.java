/*
 * Binds the item_cs_two layout, a ConstraintLayout with two text views held as lawName and qtNum.
 * inflate inflates it without attaching it and finds the two views by id in that order. It either
 * builds the binding or throws a NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;

public final class ItemCsTwoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView lawName;

  @NonNull
  public final TextView qtNum;

  public ItemCsTwoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lawName,
      @NonNull TextView qtNum) {
    this.rootView = rootView;
    this.lawName = lawName;
    this.qtNum = qtNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCsTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent, which may be null, only provides layout parameters, and
    // the caller attaches the root itself.
    View root = inflater.inflate(R.layout.item_cs_two, parent, false);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ico_lawName;
      TextView lawName = ViewBindings.findChildViewById(root, id);
      if (lawName == null) {
        break missingId;
      }

      id = R.id.ico_qtNum;
      TextView qtNum = ViewBindings.findChildViewById(root, id);
      if (qtNum == null) {
        break missingId;
      }

      return new ItemCsTwoBinding((ConstraintLayout) root, lawName, qtNum);
    }
    // Reached only through break. id holds R.id.ico_lawName if the first lookup failed, or
    // R.id.ico_qtNum if the first succeeded and the second failed.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
