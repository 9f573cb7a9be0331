/*
 * Observer for four screens that null-checks the stored callback and passes it each observed value
 * unchanged. Kind is tested in a nested if chain, where 0, 1 and 2 each have a branch and every
 * other value takes the innermost one.
 */
package app.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import com.example.pklibrary.activity.BindPhoneActivity;
import com.example.pklibrary.activity.ScheduleActivity;
import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.base.BaseActivity;

import java.util.ArrayList;

public final class ObserverDispatcherThree
implements Observer {
    public final Function1 callback;
    public final int kind;

    public ObserverDispatcherThree(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object object) {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Reading from the outside in: kind 0 skips all three tests and runs the final lines. Kind
        // 1 fails only the first test, and kind 2 fails the first two. Kind 5 fails all three and
        // runs the innermost block.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    int noFlags = BaseActivity.NO_FLAGS;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(object);
                    return;
                }
                ArrayList<String> yearList = UserActivity.yearList;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            int defaultValue = ScheduleActivity.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(callback, "$tmp0");
            callback.invoke(object);
            return;
        }
        BindPhoneActivity.Companion companion = BindPhoneActivity.Companion;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(object);
    }
}
