/*
 * Relays each value emitted by the observed LiveData to a single Kotlin function, with no
 * filtering or conversion.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * ObjectQuestionObserver — ObjectQuestionFragment 中的 LiveData 观察者，将值转发给回调。
 */
public final class ObjectQuestionObserver implements Observer {

    public final Function1 callback;

    public ObjectQuestionObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onChanged(Object value) {
        Function1 callback = this.callback;
        callback.invoke(value);
    }
}
