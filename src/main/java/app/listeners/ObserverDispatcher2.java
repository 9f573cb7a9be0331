package app.listeners;

import androidx.lifecycle.Observer;

import com.example.pklibrary.activity.ObjectQuestionActivity;
import com.example.pklibrary.activity.QuestionActivity;
import com.example.pklibrary.activity.StudyKindActivity;
import com.example.pklibrary.fragment.AiAnsweringFragment;
import com.example.pklibrary.fragment.ReportListFragment;

/**
 * Observer that forwards each value to a callback; kind selects the owning screen.
 */
public final class ObserverDispatcher2 implements Observer {
    /**
     * Each value the observed data emits is passed to this callback.
     */
    public final s8.l_2 callback;
    /**
     * Kinds 0 to 3 have their own branch; any other value, including a negative one, falls to the
     * default branch.
     */
    public final int kind;

    public ObserverDispatcher2(s8.l_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object object) {
        // Every branch forwards the value unchanged to callback, so kind only changes which screen
        // class is read before the call.
        switch (this.kind) {
            case 0: {
                s8.l_2 callback = this.callback;
                ObjectQuestionActivity.ArgsBuilder argsBuilder = ObjectQuestionActivity.ARGS;
                t8.g_2.e(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            case 1: {
                s8.l_2 callback = this.callback;
                int zero = QuestionActivity.ZERO;
                t8.g_2.e(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            case 2: {
                s8.l_2 callback = this.callback;
                int defaultKind = StudyKindActivity.DEFAULT_KIND;
                t8.g_2.e(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            case 3: {
                s8.l_2 callback = this.callback;
                AiAnsweringFragment.Companion companion = AiAnsweringFragment.companion;
                t8.g_2.e(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            default: {
                s8.l_2 callback = this.callback;
                ReportListFragment.Companion companion = ReportListFragment.companion;
                t8.g_2.e(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
        }
    }
}
