/*
 * Forwards every LiveData change to a stored one-argument function. The index chooses among four
 * branches that differ only in which screen class's static field they read before calling the
 * handler with the value as received.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.example.pklibrary.activity.CollectQuestionListActivity;
import com.example.pklibrary.activity.JhjlActivity;
import com.example.pklibrary.activity.MediaVideoActivity;
import com.example.pklibrary.activity.StatisticsActivity;

import kotlin.jvm.functions.Function1;

public final class StatusObserver implements Observer<Object> {
    /**
     * Called once per change with the emitted object; its result is ignored.
     */
    public final Function1 handler;
    /**
     * Values 0, 1 and 2 have their own branches; any other value runs the default one.
     */
    public final int index;

    @Override
    public final void onChanged(Object obj) {
        switch (index) {
            case 0:
                Function1 function1 = handler;
                int initialPage = CollectQuestionListActivity.INITIAL_PAGE;
                function1.invoke(obj);
                return;
            case 1:
                Function1 tmp0 = handler;
                int defaultCode = JhjlActivity.DEFAULT_CODE;
                tmp0.invoke(obj);
                return;
            case 2:
                Function1 tmp1 = handler;
                MediaVideoActivity.Companion companion = MediaVideoActivity.Companion;
                tmp1.invoke(obj);
                return;
            default:
                Function1 tmp2 = handler;
                int defaultZero = StatisticsActivity.DEFAULT_ZERO;
                tmp2.invoke(obj);
                return;
        }
    }

    public StatusObserver(Function1 function1, int i) {
        this.index = i;
        this.handler = function1;
    }
}
