/*
 * Inflates a small image-select cell and binds its two image views: inflate looks up the image and
 * its delete image by id, in that order, and builds the binding only if both exist. Otherwise the
 * id of the first view not found is reported in a NullPointerException; getRoot returns the
 * ConstraintLayout root, left unattached for the caller to add.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.pklibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageSelectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView questionImage;
    @NonNull
    public final AppCompatImageView deleteImage;

    public ImageSelectBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull AppCompatImageView questionImage,
                              @NonNull AppCompatImageView deleteImage) {
        this.rootLayout = rootLayout;
        this.questionImage = questionImage;
        this.deleteImage = deleteImage;
    }

    @NonNull
    public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.mine_qa_service_ask_img_select, parent, false);
        // id is overwritten before each lookup, so at the throw it names the view whose check
        // failed; if ask_question_img is missing, ask_question_img_delete is never searched.
        int id = R.id.ask_question_img;
        AppCompatImageView questionImage = ViewBindings.findChildViewById(root, id);
        if (questionImage != null) {
            id = R.id.ask_question_img_delete;
            AppCompatImageView deleteImage = ViewBindings.findChildViewById(root, id);
            if (deleteImage != null) {
                // The cast requires the top-level element of the layout to be a ConstraintLayout.
                return new ImageSelectBinding((ConstraintLayout) root, questionImage, deleteImage);
            }
        }
        // getResourceName expands the int id into its full package:type/name string for the
        // message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
