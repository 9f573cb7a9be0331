/*
 * Passes each LiveData change to a Kotlin callback, with which choosing between 0 and every other
 * value. Both branches null-check callback and then invoke it with the changed value, so which
 * does not change what the callback receives.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.example.pklibrary.activity.ProductActivity;
import com.example.pklibrary.activity.StudyKindActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProductStudyObserver implements Observer {
    public final int which;
    public final Function1 callback;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.which) {
            case 0:
                Function1 function1 = this.callback;
                ProductActivity.Companion companion = ProductActivity.Companion;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            default:
                Function1 function12 = this.callback;
                int i = StudyKindActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
        }
    }

    /**
     * Takes the callback first and which second; because the types differ, swapping them at a call
     * site does not compile.
     */
    public ProductStudyObserver(Function1 function1, int i) {
        this.which = i;
        this.callback = function1;
    }
}
