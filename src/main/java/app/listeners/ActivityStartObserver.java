/*
 * Forwards each LiveData change to a Kotlin callback. The which field picks one of five branches,
 * and every branch does the same work: it null-checks callback and invokes it with the new value.
 * One class serves several screens, told apart by which, so any value outside 0 to 3 lands in the
 * default branch instead of failing.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.example.pklibrary.activity.AddArticleActivity;
import com.example.pklibrary.activity.CreateTemplateActivity;
import com.example.pklibrary.activity.ObjectQuestionActivity;
import com.example.pklibrary.activity.QuestionActivity;
import com.example.pklibrary.activity.ResetPasswordActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityStartObserver implements Observer {
    /**
     * Fixed at construction: 0 to 3 each have their own branch, and any other value takes the
     * default one.
     */
    public final int which;
    /**
     * Receives the observed value; a null callback makes onChanged throw from
     * checkNotNullParameter before anything is invoked.
     */
    public final Function1 callback;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.which) {
            case 0:
                Function1 function1 = this.callback;
                AddArticleActivity.Companion companion = AddArticleActivity.Companion;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = this.callback;
                int i = CreateTemplateActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            case 2:
                Function1 function13 = this.callback;
                ObjectQuestionActivity.ArgsBuilder argsBuilder = ObjectQuestionActivity.ARGS;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            case 3:
                Function1 function14 = this.callback;
                int i2 = QuestionActivity.ZERO;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
            default:
                Function1 function15 = this.callback;
                int i3 = ResetPasswordActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(obj);
                return;
        }
    }

    /**
     * Takes the callback first and which second, and both fields are final, so an instance keeps
     * the same branch and callback for its whole life.
     */
    public ActivityStartObserver(Function1 function1, int i) {
        this.which = i;
        this.callback = function1;
    }
}
