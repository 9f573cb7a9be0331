/*
 * Wraps a Kotlin Function1 as a LiveData Observer: each new value is passed unchanged to callback.
 * mode has no effect on behaviour, because all five branches make the same call.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

// 各编号对应不同页面的观察者，都把数据交给回调处理
public final class ObserverAdapter implements Observer {
    /**
     * Called without a null check in every branch. It receives null whenever the observed value is
     * null.
     */
    public final Function1 callback;
    public final int mode;

    public ObserverAdapter(Function1 function1, int n) {
        this.mode = n;
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.mode) {
            default: {
                Function1 function1 = this.callback;
                function1.invoke(object);
                break;
            }
            case 3: {
                Function1 messageCallback = this.callback;
                messageCallback.invoke(object);
                break;
            }
            case 2: {
                Function1 studyCallback = this.callback;
                studyCallback.invoke(object);
                break;
            }
            case 1: {
                Function1 loginCallback = this.callback;
                loginCallback.invoke(object);
                break;
            }
            case 0: {
                Function1 errorQuestionCallback = this.callback;
                errorQuestionCallback.invoke(object);
                break;
            }
        }
    }
}
