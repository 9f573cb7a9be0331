/*
 * Wraps a Kotlin one-argument function as a LiveData Observer, so a lambda can be registered with
 * observe(); each change is passed to callback unchanged. All five branches of onChanged make the
 * same call, so kind tags the instance without changing what it does.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ActivityObserver implements Observer {
    /**
     * Called on every change; if it is null, onChanged throws NullPointerException.
     */
    public final Function1 callback;
    public final int kind;

    public ActivityObserver(Function1 function, int i) {
        this.callback = function;
        this.kind = i;
    }

    @Override
    public final void onChanged(Object value) {
        // Each kind belongs to a different host; all forward the value
        switch(kind) {
            case 0:
                Function1 function = this.callback;
                function.invoke(value);
                break;
            case 1:
                function = this.callback;
                function.invoke(value);
                break;
            case 2:
                function = this.callback;
                function.invoke(value);
                break;
            case 3:
                function = this.callback;
                function.invoke(value);
                break;
            default:
                function = this.callback;
                function.invoke(value);
        }
    }
}
