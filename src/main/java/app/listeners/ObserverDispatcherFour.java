/*
 * A LiveData observer shared by eight screens and fragments: kinds 0 through 6 each have a case,
 * and any other kind falls to the default. In every branch the stored callback is null-checked and
 * then invoked with the observed value as delivered, null included. Kind only decides which screen
 * class the branch touches, not what happens to the value.
 */
package app.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import com.example.pklibrary.activity.BindPhoneActivity;
import com.example.pklibrary.activity.FightingActivity;
import com.example.pklibrary.activity.HomeActivity;
import com.example.pklibrary.activity.ObjectQuestionActivity;
import com.example.pklibrary.activity.ResetPasswordActivity;
import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.fragment.CSFragment;
import com.example.pklibrary.fragment.HandoutListFragment;

import java.util.ArrayList;

public final class ObserverDispatcherFour
implements Observer {
    /**
     * Function1 that receives each observed value. LiveData calls observers on the main thread, so
     * the callback runs there too.
     */
    public final Function1 callback;
    /**
     * Fixed at construction. Values above 6 or below 0 all run the default branch.
     */
    public final int kind;

    public ObserverDispatcherFour(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                Function1 callback = this.callback;
                BindPhoneActivity.Companion companion = BindPhoneActivity.Companion;
                // The null check happens on delivery: a null callback passes the constructor and
                // throws only when the first value arrives.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            case 1: {
                Function1 callback = this.callback;
                int defaultIndex = FightingActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            case 2: {
                Function1 callback = this.callback;
                int defaultTabIndex = HomeActivity.defaultTabIndex;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            case 3: {
                Function1 callback = this.callback;
                ObjectQuestionActivity.ArgsBuilder argsBuilder = ObjectQuestionActivity.ARGS;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            case 4: {
                Function1 callback = this.callback;
                int defaultIndex = ResetPasswordActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            case 5: {
                Function1 callback = this.callback;
                ArrayList<String> yearList = UserActivity.yearList;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            case 6: {
                Function1 callback = this.callback;
                CSFragment.Factory factory = CSFragment.factory;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            // For example, kind 7 or -1 lands here and forwards the value exactly like the
            // numbered cases.
            default: {
                Function1 callback = this.callback;
                HandoutListFragment.Factory factory = HandoutListFragment.factory;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
        }
    }
}
