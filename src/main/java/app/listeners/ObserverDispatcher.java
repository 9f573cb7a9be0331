package app.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer wrappers for LiveData observation, dispatched by the "kind" value.
 * Each kind forwards the observed value to the wrapped function, for
 * ForumFragment, LoginActivity, RadarChartActivity, and StudyActivity.
 */
public final class ObserverDispatcher implements Observer {

    private final int kind;
    private final Function1 callback;

    public ObserverDispatcher(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onChanged(Object value) {
        // All four arms are identical, so the kind changes nothing at run time and any int is
        // accepted. A null callback throws before invoke, and the value, null included, is passed
        // on unchanged.
        switch (kind) {

            // kind=0: ForumFragment observer
            case 0 -> {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
            }

            // kind=1: LoginActivity observer
            case 1 -> {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
            }

            // kind=2: RadarChartActivity observer
            case 2 -> {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
            }

            // default: StudyActivity observer
            default -> {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
            }
        }
    }
}
