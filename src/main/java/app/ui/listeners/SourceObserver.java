/*
 * LiveData observer that forwards each value to a Kotlin function; the mode is stored, but all
 * three branches make the same call, so the mode does not change the result.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class SourceObserver implements Observer {
    public final int mode;
    public final Function1 callback;

    public SourceObserver(Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object p0) {
        // CSFragment, HandoutListFragment and KnowledgePointsFragment all forward the value
        if (mode == 0) {
            callback.invoke(p0);
        } else if (mode == 1) {
            callback.invoke(p0);
        } else {
            callback.invoke(p0);
        }
    }
}
