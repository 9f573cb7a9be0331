/*
 * Inflates one forum list item and binds it: inflate expands the item layout, looks up thirteen
 * child views by id in a fixed order and, only if all are found, passes them with the root to the
 * constructor. Each lookup is nested inside the success of the one before, so the first missing
 * view stops the search and its id is reported in a NullPointerException. The resulting fields are
 * final, and getRoot returns the ConstraintLayout root, which the caller attaches itself.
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
import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForumItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView commentCount;
    @NonNull
    public final LinearLayout commentsLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final ShapeableImageView headImage;
    @NonNull
    public final TextView likeText;
    @NonNull
    public final ImageView likeIcon;
    @NonNull
    public final LinearLayout likeLayout;
    @NonNull
    public final TextView lookText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView userImagesList;

    /**
     * Takes already-resolved views and stores them unchanged; no lookup or null check happens
     * here, so inflate is the path that ensures each view exists.
     */
    public ForumItemBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull TextView commentCount,
                            @NonNull LinearLayout commentsLayout,
                            @NonNull TextView dateText,
                            @NonNull ImageView deleteIcon,
                            @NonNull ShapeableImageView headImage,
                            @NonNull TextView likeText,
                            @NonNull ImageView likeIcon,
                            @NonNull LinearLayout likeLayout,
                            @NonNull TextView lookText,
                            @NonNull TextView nameText,
                            @NonNull TextView scoreText,
                            @NonNull TextView titleText,
                            @NonNull RecyclerView userImagesList) {
        this.rootLayout = rootLayout;
        this.commentCount = commentCount;
        this.commentsLayout = commentsLayout;
        this.dateText = dateText;
        this.deleteIcon = deleteIcon;
        this.headImage = headImage;
        this.likeText = likeText;
        this.likeIcon = likeIcon;
        this.likeLayout = likeLayout;
        this.lookText = lookText;
        this.nameText = nameText;
        this.scoreText = scoreText;
        this.titleText = titleText;
        this.userImagesList = userImagesList;
    }

    /**
     * parent may be null; because attachToRoot is false, LayoutInflater uses a given parent only
     * to build layout params for the root, and the returned root is not added to any parent.
     */
    @NonNull
    public static ForumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_forum, parent, false);
        // id always holds the id being searched when a check fails, which is what the final
        // exception reports; for example, if item_if_comments and item_if_comments_parent are
        // found but item_if_date is absent, id is left at R.id.item_if_date when control falls out
        // of the nesting.
        int id = R.id.item_if_comments;
        // A null result means no view with that id exists under root; a view that exists with a
        // class other than the declared type throws ClassCastException at this assignment instead
        // of reaching the missing-view message.
        TextView commentCount = ViewBindings.findChildViewById(root, id);
        if (commentCount != null) {
            id = R.id.item_if_comments_parent;
            LinearLayout commentsLayout = ViewBindings.findChildViewById(root, id);
            if (commentsLayout != null) {
                id = R.id.item_if_date;
                TextView dateText = ViewBindings.findChildViewById(root, id);
                if (dateText != null) {
                    id = R.id.item_if_delete;
                    ImageView deleteIcon = ViewBindings.findChildViewById(root, id);
                    if (deleteIcon != null) {
                        id = R.id.item_if_head;
                        ShapeableImageView headImage = ViewBindings.findChildViewById(root, id);
                        if (headImage != null) {
                            id = R.id.item_if_like;
                            TextView likeText = ViewBindings.findChildViewById(root, id);
                            if (likeText != null) {
                                id = R.id.item_if_like_iv;
                                ImageView likeIcon = ViewBindings.findChildViewById(root, id);
                                if (likeIcon != null) {
                                    id = R.id.item_if_like_parent;
                                    LinearLayout likeLayout = ViewBindings.findChildViewById(root, id);
                                    if (likeLayout != null) {
                                        id = R.id.item_if_look;
                                        TextView lookText = ViewBindings.findChildViewById(root, id);
                                        if (lookText != null) {
                                            id = R.id.item_if_name;
                                            TextView nameText = ViewBindings.findChildViewById(root, id);
                                            if (nameText != null) {
                                                id = R.id.item_if_score;
                                                TextView scoreText = ViewBindings.findChildViewById(root, id);
                                                if (scoreText != null) {
                                                    id = R.id.item_if_title;
                                                    TextView titleText = ViewBindings.findChildViewById(root, id);
                                                    if (titleText != null) {
                                                        id = R.id.item_if_user_img_parent;
                                                        RecyclerView userImagesList = ViewBindings.findChildViewById(root, id);
                                                        if (userImagesList != null) {
                                                            // Reached only when all thirteen lookups succeeded;
                                                            // the cast requires the top-level element of
                                                            // item_forum to be a ConstraintLayout and throws
                                                            // ClassCastException otherwise.
                                                            return new ForumItemBinding((ConstraintLayout) root, commentCount, commentsLayout, dateText, deleteIcon, headImage, likeText, likeIcon, likeLayout, lookText, nameText, scoreText, titleText, userImagesList);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any check above failed; getResourceName turns the stored int id into
        // its package:type/name form so the message names the missing view.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the root that inflate cast to ConstraintLayout.
        return rootLayout;
    }
}
