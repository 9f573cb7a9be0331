/*
 * LiveData observer that hands each new value unchanged to a Kotlin one-argument function and
 * ignores what the function returns.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ObserverAdapter implements Observer {
    public final Function1 callback;

    public ObserverAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object p0) {
        callback.invoke(p0);
    }
}
