/*
 * Adapts a Kotlin Function1 to an androidx.lifecycle Observer, so a screen can subscribe a lambda
 * and get each changed value passed to it unchanged.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Forwards every observed value to the callback of the screen that registered it;
 * {@code kind} tells which screen created the observer.
 */
public final class LiveDataObserver implements Observer {
    public final int kind;
    public final Function1 callback;

    public LiveDataObserver(Function1 function1, int i) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        // Every branch makes the same call, including the default for values outside 0 to 6, so
        // kind never changes what the callback receives and any int is accepted.
        switch (this.kind) {
            case 0:
                this.callback.invoke(obj);
                return;
            case 1:
                this.callback.invoke(obj);
                return;
            case 2:
                this.callback.invoke(obj);
                return;
            case 3:
                this.callback.invoke(obj);
                return;
            case 4:
                this.callback.invoke(obj);
                return;
            case 5:
                this.callback.invoke(obj);
                return;
            case 6:
                this.callback.invoke(obj);
                return;
            default:
                this.callback.invoke(obj);
                return;
        }
    }
}
