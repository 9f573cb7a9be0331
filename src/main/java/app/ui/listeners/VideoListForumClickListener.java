/*
 * Handles a click for one of two fragments chosen by mode. Mode 0 asks the video fragment's
 * ForumViewModel to load the video menu. Any other mode toggles the forum fragment's action views:
 * if an animation is already pending it calls startPendingAnimations, otherwise it marks one as
 * pending and slides the views out. The pending flag and both cached animators are fields of the
 * fragment, so they are shared with its own startPendingAnimations and with
 * ForumActionClickListener, which calls that method before opening the editor.
 */
package app.ui.listeners;

import android.animation.ObjectAnimator;
import android.view.View;

import app.binding.RefreshGridBinding;
import app.viewmodel.ForumViewModel;

import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.fragment.ForumPagerFragment;
import com.example.pklibrary.fragment.VideoListFragment;
import com.google.android.material.imageview.ShapeableImageView;

public final class VideoListForumClickListener implements View.OnClickListener {

    public final int mode;
    public final BaseFragment fragment;

    public VideoListForumClickListener(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                VideoListFragment videoFragment = (VideoListFragment) fragment;
                ((ForumViewModel) videoFragment.getModel()).loadVideoMenu();
                break;
            }
            default: {
                ForumPagerFragment forumFragment = (ForumPagerFragment) fragment;
                // A first check without locks; the flag is checked again inside the locks, so two
                // clicks cannot both start the slide-out.
                boolean r = forumFragment.hasPendingAnimation;
                if (r) {
                    forumFragment.startPendingAnimations();
                } else {
                    try {
                        // The fragment is locked first and then the avatarOne view. A null binding
                        // throws here and is caught below, and the pending flag stays false.
                        synchronized(forumFragment) {
                            RefreshGridBinding binding = (RefreshGridBinding) forumFragment.binding;
                            ShapeableImageView addArticleView = binding.avatarOne;
                            synchronized(addArticleView) {
                                if (!forumFragment.hasPendingAnimation) {
                                    forumFragment.hasPendingAnimation = true;
                                    // move the two action views out by twice their width, creating each animator once
                                    RefreshGridBinding binding2 = (RefreshGridBinding) forumFragment.binding;
                                    if (binding2 != null)
                                        if (binding2.avatarTwo != null) {
                                            // The animator is built on the first slide-out and
                                            // reused after that, so its end value comes from the
                                            // view's width at that moment. Example: a width of 48
                                            // px gives translationX from 0 to -96 over 200 ms.
                                            if (forumFragment.likeAnimator == null) {
                                                View view1 = binding2.avatarTwo;
                                                if (view1 != null) {
                                                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(view1, "translationX", 0.0F, -(view1.getWidth() * 2));
                                                    forumFragment.likeAnimator = animator1;
                                                    animator1.setDuration(200L);
                                                }
                                            }

                                            ObjectAnimator likeAnimator = forumFragment.likeAnimator;
                                            if (likeAnimator != null) {
                                                likeAnimator.start();
                                            }
                                        }

                                    RefreshGridBinding binding4 = (RefreshGridBinding) forumFragment.binding;
                                    if (binding4 != null) {
                                        if (binding4.avatarThree != null) {
                                            // The second view is cached the same way but moves
                                            // along the y axis by twice its width: 40 px wide
                                            // gives translationY from 0 to -80.
                                            if (forumFragment.commentAnimator == null) {
                                                View view2 = binding4.avatarThree;
                                                if (view2 != null) {
                                                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(view2, "translationY", 0.0F, -(view2.getWidth() * 2));
                                                    forumFragment.commentAnimator = animator2;
                                                    animator2.setDuration(200L);
                                                }
                                            }

                                            ObjectAnimator commentAnimator = forumFragment.commentAnimator;
                                            if (commentAnimator != null) {
                                                commentAnimator.start();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Errors are printed between marker lines and not rethrown, so the click
                        // always returns normally.
                        System.out.println("################################################");
                        ex.printStackTrace();
                        System.out.println("################################################");
                    }
                }
                break;
            }
        }
    }

}
