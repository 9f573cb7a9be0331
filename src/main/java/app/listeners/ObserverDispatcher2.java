/*
 * Every branch does the same work: it null-checks the stored callback and passes it the observed
 * value unchanged. Kind only decides which screen class the branch reads from. Kinds 0 to 3 each
 * have a case, and every other kind, negatives included, runs the default branch.
 */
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
     * Invoked once per delivered value, null included. Its return value is discarded.
     */
    public final kotlin.jvm.functions.Function1 callback;
    public final int kind;

    public ObserverDispatcher2(kotlin.jvm.functions.Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object object) {
        // For example, kind 7 or -1 falls to the default branch and behaves like kinds 0 to 3.
        switch (this.kind) {
            case 0: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                ObjectQuestionActivity.ArgsBuilder argsBuilder = ObjectQuestionActivity.ARGS;
                // A null callback passes the constructor but throws here, with "$tmp0" as the
                // parameter name, when the first value arrives.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            case 1: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                int zero = QuestionActivity.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            case 2: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                int defaultKind = StudyKindActivity.DEFAULT_KIND;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            case 3: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                AiAnsweringFragment.Companion companion = AiAnsweringFragment.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            default: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                ReportListFragment.Companion companion = ReportListFragment.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
        }
    }
}
