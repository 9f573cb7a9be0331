/*
 * Acts as a LiveData observer whose int type decides how each emitted value is handled. Types 0, 1
 * and 2 pass the value unchanged to a Function1 target. Any other type treats the emission as a
 * finished delete on ForumPagerFragment: it clears loading, shows a success toast and removes the
 * article that was clicked.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.example.pklibrary.fragment.ForumPagerFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteResultObserver implements Observer {
    /**
     * Cases 0 to 2 behave identically. Only the default case needs a ForumPagerFragment target.
     */
    public final int type;
    public final Object target;

    public DeleteResultObserver(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                // target must be a Function1 here. A null target fails checkNotNullParameter on
                // each emission.
                Function1 function = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                break;
            }
            case 1: {
                Function1 function = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                break;
            }
            case 2: {
                Function1 function = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                break;
            }
            default: {
                ForumPagerFragment forumPagerFragment = (ForumPagerFragment) this.target;
                Intrinsics.checkNotNullParameter(forumPagerFragment, "this$0");
                forumPagerFragment.resetLoadingState();
                forumPagerFragment.showToast("删除成功");
                ForumPagerFragment.ForumArticleAdapter forumArticleAdapter = forumPagerFragment.adapter;
                int position = forumArticleAdapter.clickedPosition;
                // clickedPosition -1 means no row is pending. For example, with 3 the article at
                // index 3 is removed, the adapter is told about index 3, and the position is
                // reset. A repeated emission then only shows the toast and removes nothing.
                if (position >= 0) {
                    forumArticleAdapter.articles.remove(position);
                    forumArticleAdapter.notifyItemRemovedAt(forumArticleAdapter.clickedPosition);
                    forumArticleAdapter.clickedPosition = -1;
                    break;
                }
                break;
            }
        }
    }
}
