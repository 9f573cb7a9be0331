/*
 * Sends each LiveData change to a Kotlin callback. The which field chooses among eight branches: 0
 * to 6, plus a default for every other value. Each branch reads one static value from a screen
 * class, null-checks callback and invokes it with the changed value, so the callback receives the
 * same thing whichever branch runs.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.example.pklibrary.activity.ClassListActivity;
import com.example.pklibrary.activity.ErrorQuestionActivity;
import com.example.pklibrary.activity.LoginActivity;
import com.example.pklibrary.activity.OrderListActivity;
import com.example.pklibrary.activity.RadarChartActivity;
import com.example.pklibrary.activity.SelectQuestionActivity;
import com.example.pklibrary.activity.StudyActivity;
import com.example.pklibrary.fragment.HomeFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationObserver implements Observer {
    public final int which;
    /**
     * Receives whatever the LiveData emits, including null when the LiveData holds null; a null
     * callback makes any branch throw before the call.
     */
    public final Function1 callback;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // A negative which, or one above 6, goes to the default branch rather than raising an
        // error.
        switch (this.which) {
            case 0:
                Function1 function1 = this.callback;
                ClassListActivity.Companion companion = ClassListActivity.INSTANCE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = this.callback;
                int i = ErrorQuestionActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            case 2:
                Function1 function13 = this.callback;
                int i2 = LoginActivity.defaultValue;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            case 3:
                Function1 function14 = this.callback;
                int i3 = OrderListActivity.initialState;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
            case 4:
                Function1 function15 = this.callback;
                int i4 = RadarChartActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(obj);
                return;
            case 5:
                Function1 function16 = this.callback;
                int i5 = SelectQuestionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                function16.invoke(obj);
                return;
            case 6:
                Function1 function17 = this.callback;
                StudyActivity.StudyArgs studyArgs = StudyActivity.COMPANION;
                Intrinsics.checkNotNullParameter(function17, "$tmp0");
                function17.invoke(obj);
                return;
            default:
                Function1 function18 = this.callback;
                // The default branch is the only one that reads a boolean instead of an int or a
                // companion object.
                boolean z = HomeFragment.sHasPendingTemplate;
                Intrinsics.checkNotNullParameter(function18, "$tmp0");
                function18.invoke(obj);
                return;
        }
    }

    /**
     * Both fields are final, so each instance always uses one branch and one callback; a different
     * branch needs a new observer.
     */
    public NavigationObserver(Function1 function1, int i) {
        this.which = i;
        this.callback = function1;
    }
}
