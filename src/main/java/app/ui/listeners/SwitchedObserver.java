/*
 * LiveData observer that hands every new value to a Kotlin one-argument function; its four mode
 * branches make the same call, so any mode value, including one above 2, behaves the same.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class SwitchedObserver implements Observer {
    public final int mode;
    public final Function1 callback;

    public SwitchedObserver(Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object p0) {
        // ForumPagerFragment, HomeFragment, KnowledgeLawFragment and MineFragment all forward the value
        if (mode == 0) {
            callback.invoke(p0);
        } else if (mode == 1) {
            callback.invoke(p0);
        } else if (mode == 2) {
            callback.invoke(p0);
        } else {
            callback.invoke(p0);
        }
    }
}
