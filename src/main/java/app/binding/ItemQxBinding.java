/*
 * Binds the item_qx layout, a LinearLayout with a date text view and a name text view. inflate
 * inflates it without attaching it and looks up date, then name. It either returns the binding or
 * throws a NullPointerException carrying the resource name of the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;

public final class ItemQxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  public ItemQxBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.date = date;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, the result is the layout's own root, and the cast below needs it to
    // be a LinearLayout.
    View root = inflater.inflate(R.layout.item_qx, parent, false);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iq_date;
      TextView date = ViewBindings.findChildViewById(root, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.iq_name;
      TextView name = ViewBindings.findChildViewById(root, id);
      if (name == null) {
        break missingId;
      }

      return new ItemQxBinding((LinearLayout) root, date, name);
    }
    // The label and this local variable share the name missingId. Java keeps labels in a separate
    // namespace, so they don't clash.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
