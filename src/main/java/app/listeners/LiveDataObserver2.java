package app.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that hands every emitted value straight to callback. Both switch branches do the same
 * thing, so type only chooses between identical paths.
 */
public final class LiveDataObserver2 implements Observer {
    public final int type;

    public final Function1 callback;

    public LiveDataObserver2(Function1 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                Function1 function = this.callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                break;
            }
            default: {
                Function1 function = this.callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                break;
            }
        }
    }
}
