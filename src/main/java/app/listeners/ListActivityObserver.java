/*
 * Passes each LiveData change to a Kotlin callback. The which field picks one of four branches,
 * but every branch null-checks callback and then invokes it with the new value, so all branches
 * behave the same. Any value other than 0, 1 or 2 reaches the default branch.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.example.pklibrary.activity.CollectQuestionActivity;
import com.example.pklibrary.activity.ErrorQuestionListActivity;
import com.example.pklibrary.activity.ForumFragment;
import com.example.pklibrary.activity.TemplateListActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListActivityObserver implements Observer {
    /**
     * Fixed at construction; case 2 is the only branch that reads no activity constant before the
     * call.
     */
    public final int which;
    public final Function1 callback;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.which) {
            case 0:
                Function1 function1 = this.callback;
                int i = CollectQuestionActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = this.callback;
                int i2 = ErrorQuestionListActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            case 2:
                Function1 function13 = this.callback;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            default:
                Function1 function14 = this.callback;
                int i4 = TemplateListActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
        }
    }

    /**
     * Takes the callback first and which second, in the same order as the other observers in this
     * package.
     */
    public ListActivityObserver(Function1 function1, int i) {
        this.which = i;
        this.callback = function1;
    }
}
