/*
 * Relays every observed LiveData value to a stored Kotlin function without conversion. Both switch
 * branches run identical code, so the value reaches the callback whatever kind was given.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * HomeMineObserver — HomeFragment / MineFragment 的 LiveData 观察者，将值转发给回调。
 */
public final class HomeMineObserver implements Observer {

    public final int kind;
    public final Function1 callback;

    public HomeMineObserver(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onChanged(Object value) {
        // Kind 0 and every other kind behave the same; the callback receives the raw value, which
        // may be null if the LiveData holds null.
        switch (kind) {
            case 0: {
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
