/*
 * Hands each LiveData value directly to a stored Kotlin function. The two switch branches contain
 * the same call, so kind does not alter behavior and every emitted value, null included, reaches
 * the callback unchanged.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * ListObserver — HandoutListFragment / VideoListFragment 的 LiveData 观察者，将值转发给回调。
 */
public final class ListObserver implements Observer {

    public final int kind; // 0: HandoutListFragment，其余: VideoListFragment
    public final Function1 callback;

    public ListObserver(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                Function1 callback = this.callback;
                callback.invoke(obj);
                break;
            }
            default: {
                Function1 callback = this.callback;
                callback.invoke(obj);
                break;
            }
        }
    }
}
