/*
 * Binds the item_extend_second layout: two text views for a count and a name and a nested
 * RecyclerView, on a ConstraintLayout root. inflate inflates the layout without attaching it and
 * resolves the three children by id in that order. It either returns a binding or throws with the
 * resource name of the first id whose lookup returned null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;

public final class ItemExtendSecondBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView name;

  /**
   * A RecyclerView nested inside this item. It shows nothing until it has been given an adapter
   * and a layout manager.
   */
  @NonNull
  public final RecyclerView typeList;

  public ItemExtendSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView count, @NonNull TextView name, @NonNull RecyclerView typeList) {
    this.rootView = rootView;
    this.count = count;
    this.name = name;
    this.typeList = typeList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtendSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_extend_second, parent, false);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_count;
      TextView count = ViewBindings.findChildViewById(root, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView name = ViewBindings.findChildViewById(root, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.type_list;
      RecyclerView typeList = ViewBindings.findChildViewById(root, id);
      if (typeList == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast needs the layout's root to be a
      // ConstraintLayout.
      return new ItemExtendSecondBinding((ConstraintLayout) root, count, name, typeList);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
