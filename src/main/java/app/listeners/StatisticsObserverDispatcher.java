package app.listeners;

import androidx.lifecycle.Observer;

import com.example.pklibrary.activity.PreviewTemplateActivity;
import com.example.pklibrary.activity.StatisticsActivity;

public final class StatisticsObserverDispatcher implements Observer {
    public final s8.l_2 callback;
    public final int kind;

    public StatisticsObserverDispatcher(s8.l_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object object) {
        // Kind 0 and every other kind take separate branches. Both forward the value unchanged to
        // callback.
        int kind = this.kind;
        s8.l_2 callback = this.callback;
        if (kind != 0) {
            int defaultZero = StatisticsActivity.DEFAULT_ZERO;
            t8.g_2.e(callback, "$tmp0");
            callback.invoke(object);
            return;
        }
        PreviewTemplateActivity.Companion companion = PreviewTemplateActivity.companion;
        t8.g_2.e(callback, "$tmp0");
        callback.invoke(object);
    }
}
