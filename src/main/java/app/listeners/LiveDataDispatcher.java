package app.listeners;

import androidx.lifecycle.Observer;

import com.example.pklibrary.activity.ArticleDetailsActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer wrappers for LiveData observation, dispatched by the "kind" value.
 * Kinds 0-3 forward the value to a wrapped function; any other kind handles
 * a successful comment in ArticleDetailsActivity.
 */
public final class LiveDataDispatcher implements Observer {

    private final int kind;
    private final Object target;

    public LiveDataDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        // Kinds 0 to 3 behave the same; the kind only says which screen the callback belongs to.
        // Any other kind, negatives included, takes the default arm and needs an
        // ArticleDetailsActivity target.
        switch (kind) {

            // ── kind=0: CollectQuestionListActivity observer ────
            case 0 -> {
                Function1 callback = (Function1) target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // The value is passed on as is, null included. The target must be a Function1 or
                // the cast throws.
                callback.invoke(value);
            }

            // ── kind=1: JudgementQuestionActivity observer ──────────────
            case 1 -> {
                Function1 callback = (Function1) target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
            }

            // ── kind=2: MediaVideoActivity observer ──────────────
            case 2 -> {
                Function1 callback = (Function1) target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
            }

            // ── kind=3: StatisticsActivity observer ─────
            case 3 -> {
                Function1 callback = (Function1) target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
            }

            // ── default: ArticleDetailsActivity comment result ───────────────
            default -> {
                ArticleDetailsActivity articleDetailsActivity = (ArticleDetailsActivity) target;
                Intrinsics.checkNotNullParameter(articleDetailsActivity, "this$0");
                // The observed value is ignored, so any emission counts as a successful comment.
                // Loading is hidden before the toast, then refreshComments runs.
                articleDetailsActivity.hideLoading();
                articleDetailsActivity.showToast("评论成功");
                articleDetailsActivity.refreshComments();
            }
        }
    }
}
