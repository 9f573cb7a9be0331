/*
 * Observer for five screens that, whatever kind is set, null-checks its callback and passes it the
 * observed value unchanged. Kinds 0 to 3 have their own case and every other kind runs the
 * default, so dispatchers built with kinds 4 and 9 act the same.
 */
package app.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import com.example.pklibrary.activity.BindPhoneActivity;
import com.example.pklibrary.activity.ObjectQuestionActivity;
import com.example.pklibrary.activity.QuestionActivity;
import com.example.pklibrary.activity.ResetPasswordActivity;
import com.example.pklibrary.activity.UserActivity;

import java.util.ArrayList;

public final class ObserverDispatcherTwo
implements Observer {
    /**
     * Invoked once per change with the value as delivered, null included. Its return value is
     * discarded.
     */
    public final Function1 callback;
    public final int kind;

    public ObserverDispatcherTwo(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                Function1 callback = this.callback;
                BindPhoneActivity.Companion companion = BindPhoneActivity.Companion;
                // Construction accepts a null callback; it is caught only here, when the first
                // value is delivered.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            case 1: {
                Function1 callback = this.callback;
                ObjectQuestionActivity.ArgsBuilder argsBuilder = ObjectQuestionActivity.ARGS;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            case 2: {
                Function1 callback = this.callback;
                int zero = QuestionActivity.ZERO;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            case 3: {
                Function1 callback = this.callback;
                int defaultIndex = ResetPasswordActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            // Kind 4 and every kind outside 0 to 3 run this branch.
            default: {
                Function1 callback = this.callback;
                ArrayList<String> yearList = UserActivity.yearList;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
        }
    }
}
