/*
 * Passes each value from an observed LiveData to a stored Kotlin function. The kind number selects
 * one of three branches, yet every branch runs the same callback call, so the value is forwarded
 * identically for kind 0, kind 1 and any other kind.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * MediaHomeMineObserver — HomeFragment / MediaListFragment / MineFragment 的 LiveData 观察者，将值转发给回调。
 */
public final class MediaHomeMineObserver implements Observer {

    public final int kind;
    public final Function1 callback;

    public MediaHomeMineObserver(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onChanged(Object value) {
        // The callback receives the raw value, which may be null if the LiveData holds null.
        switch (kind) {
            case 0: {
                Function1 callback = this.callback;
                callback.invoke(value);
                break;
            }
            case 1: {
                Function1 callback = this.callback;
                callback.invoke(value);
                break;
            }
            default: {
                Function1 callback = this.callback;
                callback.invoke(value);
                break;
            }
        }
    }
}
