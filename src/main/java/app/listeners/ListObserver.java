/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, passing every change to the stored
 * handler as received. The index picks one of five branches, but each branch reads a static member
 * of a different screen class and then invokes the same handler with the same value. All indexes
 * therefore deliver values identically and differ only in which class they touch.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.example.pklibrary.activity.AiAnswerDetailsActivity;
import com.example.pklibrary.activity.ScheduleActivity;
import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.fragment.HandoutListFragment;
import com.example.pklibrary.fragment.KnowledgePointsFragment;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ListObserver implements Observer<Object> {
    /**
     * Receives each emitted value as its only argument; whatever it returns is discarded.
     */
    public final Function1 handler;
    /**
     * Values 0 to 3 have their own branches; anything else runs the default branch.
     */
    public final int index;

    @Override
    public final void onChanged(Object obj) {
        switch (index) {
            case 0:
                Function1 function1 = handler;
                AiAnswerDetailsActivity.Companion companion = AiAnswerDetailsActivity.companion;
                function1.invoke(obj);
                return;
            case 1:
                Function1 tmp0 = handler;
                int defaultValue = ScheduleActivity.DEFAULT_VALUE;
                tmp0.invoke(obj);
                return;
            case 2:
                Function1 tmp1 = handler;
                ArrayList<String> arrayList = UserActivity.yearList;
                tmp1.invoke(obj);
                return;
            case 3:
                Function1 tmp2 = handler;
                HandoutListFragment.Factory factory = HandoutListFragment.factory;
                tmp2.invoke(obj);
                return;
            default:
                Function1 tmp3 = handler;
                KnowledgePointsFragment.Companion companion2 = KnowledgePointsFragment.companion;
                tmp3.invoke(obj);
                return;
        }
    }

    public ListObserver(Function1 function1, int i) {
        this.index = i;
        this.handler = function1;
    }
}
