/*
 * Forwards each value emitted by a LiveData to a stored Function1, unchanged, including null. All
 * seven switch branches run the same code, so the type value does not change behaviour. A null
 * callback is caught only when a value arrives, because checkNotNullParameter runs inside
 * onChanged rather than in the constructor.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataForwarder implements Observer {
    /**
     * Values 0 to 5 and the default case all invoke the callback the same way, so any int works.
     */
    public final int type;

    /**
     * Stored without a null check. A null callback throws NullPointerException on the first
     * emission.
     */
    public final Function1 callback;

    public LiveDataForwarder(Function1 callback, int type) {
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
            case 1: {
                Function1 function = this.callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                break;
            }
            case 2: {
                Function1 function = this.callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                break;
            }
            case 3: {
                Function1 function = this.callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                break;
            }
            case 4: {
                Function1 function = this.callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                break;
            }
            case 5: {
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
