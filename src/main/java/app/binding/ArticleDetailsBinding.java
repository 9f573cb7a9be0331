/*
 * Gives typed access to the article screen. inflate finds, in order, the FrameLayout that holds
 * the article, the comment RecyclerView, the comment EditText and the send TextView, and wraps
 * them with the root LinearLayout. Each lookup runs only if the previous one succeeded, so the
 * first absent view ends the chain and its id is named in the thrown NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;

/**
 * Holds the article screen (activity_article_details): the article's frame, the comment list and
 * the comment input with its send button.
 */
public final class ArticleDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout articleContainer;
    @NonNull
    public final RecyclerView commentList;
    @NonNull
    public final EditText commentInput;
    @NonNull
    public final TextView sendButton;

    public ArticleDetailsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout articleContainer,
            @NonNull RecyclerView commentList, @NonNull EditText commentInput, @NonNull TextView sendButton) {
        this.rootView = rootView;
        this.articleContainer = articleContainer;
        this.commentList = commentList;
        this.commentInput = commentInput;
        this.sendButton = sendButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ArticleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root detached and without layout params
        // from a container; whoever uses the binding attaches it.
        View root = inflater.inflate(R.layout.activity_article_details, null, false);
        // id holds the id of the latest lookup. If aad_article is found but aad_rv is not, the
        // message names aad_rv, and aad_input and aad_send are never searched for.
        int id = R.id.aad_article;
        FrameLayout articleContainer = ViewBindings.findChildViewById(root, id);
        if (articleContainer != null) {
            id = R.id.aad_rv;
            RecyclerView commentList = ViewBindings.findChildViewById(root, id);
            if (commentList != null) {
                id = R.id.aad_input;
                EditText commentInput = ViewBindings.findChildViewById(root, id);
                if (commentInput != null) {
                    id = R.id.aad_send;
                    TextView sendButton = ViewBindings.findChildViewById(root, id);
                    if (sendButton != null) {
                        // The cast requires the layout's top element to be a LinearLayout; any
                        // other type throws ClassCastException here.
                        return new ArticleDetailsBinding((LinearLayout) root, articleContainer, commentList,
                                commentInput, sendButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
