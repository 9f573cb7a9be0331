/*
 * Binds the item_article_details layout on a ConstraintLayout root. It holds a ShapeableImageView
 * header, name, date and content text, a content image, a delete label, and a support LinearLayout
 * with its own image and text. inflate inflates the layout without attaching it, then resolves the
 * nine child views one by one in a fixed order. The first lookup that returns null ends the block,
 * and the method throws with that view's resource name. When all nine are found, they are passed
 * with the root to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemArticleDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ShapeableImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView supportImage;

  @NonNull
  public final LinearLayout supportParent;

  @NonNull
  public final TextView supportText;

  public ItemArticleDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull ImageView contentImage, @NonNull TextView date,
      @NonNull TextView delete, @NonNull ShapeableImageView head, @NonNull TextView name,
      @NonNull ImageView supportImage, @NonNull LinearLayout supportParent,
      @NonNull TextView supportText) {
    this.rootView = rootView;
    this.content = content;
    this.contentImage = contentImage;
    this.date = date;
    this.delete = delete;
    this.head = head;
    this.name = name;
    this.supportImage = supportImage;
    this.supportParent = supportParent;
    this.supportText = supportText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach option. parent may be null and, when present, only supplies layout
   * parameters; the caller adds getRoot to a view hierarchy itself.
   */
  @NonNull
  public static ItemArticleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_article_details, parent, false);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if iad_head is absent, content, contentImage, date and delete are found and head is
    // null. id still holds R.id.iad_head, so the thrown message ends with that id's resource name.
    missingId: {
      id = R.id.iad_content;
      TextView content = ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iad_content_iv;
      ImageView contentImage = ViewBindings.findChildViewById(root, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.iad_date;
      TextView date = ViewBindings.findChildViewById(root, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.iad_delete;
      TextView delete = ViewBindings.findChildViewById(root, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.iad_head;
      ShapeableImageView head = ViewBindings.findChildViewById(root, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iad_name;
      TextView name = ViewBindings.findChildViewById(root, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.iad_support_iv;
      ImageView supportImage = ViewBindings.findChildViewById(root, id);
      if (supportImage == null) {
        break missingId;
      }

      id = R.id.iad_support_parent;
      LinearLayout supportParent = ViewBindings.findChildViewById(root, id);
      if (supportParent == null) {
        break missingId;
      }

      id = R.id.iad_support_tv;
      TextView supportText = ViewBindings.findChildViewById(root, id);
      if (supportText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one or a
      // ClassCastException is thrown. The argument order matches the constructor, where several
      // TextViews sit side by side.
      return new ItemArticleDetailsBinding((ConstraintLayout) root, content, contentImage, date,
          delete, head, name, supportImage, supportParent, supportText);
    }
    // getResourceName gives the id in package:type/entry form, so the message points at the exact
    // view in the layout.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
