/*
 * Observer for two screens that null-checks its callback and passes it each observed value. Kind 0
 * takes the preview-template branch and any other kind the statistics branch, and both forward the
 * value the same way.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.example.pklibrary.activity.PreviewTemplateActivity;
import com.example.pklibrary.activity.StatisticsActivity;

public final class StatisticsObserverDispatcher implements Observer {
    public final kotlin.jvm.functions.Function1 callback;
    public final int kind;

    public StatisticsObserverDispatcher(kotlin.jvm.functions.Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object object) {
        int kind = this.kind;
        kotlin.jvm.functions.Function1 callback = this.callback;
        if (kind != 0) {
            int defaultZero = StatisticsActivity.DEFAULT_ZERO;
            // A null callback is accepted at construction and throws here on the first delivered
            // value.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
            callback.invoke(object);
            return;
        }
        PreviewTemplateActivity.Companion companion = PreviewTemplateActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(object);
    }
}
