/*
 * Gives typed access to the publish screen. inflate finds the title input, the content input and
 * the image RecyclerView in that order, and wraps them with the root LinearLayout. The checks are
 * nested rather than placed in a labelled block, but the effect is the same: the first view not
 * found stops the lookups, and its id goes into the thrown message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;

/**
 * Holds the publish screen (activity_add_article): the title and content inputs and the picked
 * images.
 */
public final class AddArticleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final EditText titleInput;
    @NonNull
    public final EditText contentInput;
    @NonNull
    public final RecyclerView imageList;

    public AddArticleBinding(@NonNull LinearLayout rootView, @NonNull EditText titleInput,
            @NonNull EditText contentInput, @NonNull RecyclerView imageList) {
        this.rootView = rootView;
        this.titleInput = titleInput;
        this.contentInput = contentInput;
        this.imageList = imageList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AddArticleBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_add_article, null, false);
        // id is updated before each lookup, so on failure it holds the id being searched; for
        // example, R.id.aaa_content when the title is found but the content input is not.
        int id = R.id.aaa_title;
        EditText titleInput = ViewBindings.findChildViewById(root, id);
        if (titleInput != null) {
            id = R.id.aaa_content;
            EditText contentInput = ViewBindings.findChildViewById(root, id);
            if (contentInput != null) {
                id = R.id.aaa_rv;
                RecyclerView imageList = ViewBindings.findChildViewById(root, id);
                if (imageList != null) {
                    return new AddArticleBinding((LinearLayout) root, titleInput, contentInput, imageList);
                }
            }
        }
        // Reached when any of the three lookups returns null; the resource name of the failed id
        // makes the message readable.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
