/*
 * LiveData observer whose mode decides what data holds: in modes 0 to 2 it is a Kotlin function
 * that receives the value, and in any other mode it is a HomeFragment that refreshes its data and
 * ignores the value.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.example.pklibrary.fragment.HomeFragment;

import kotlin.jvm.functions.Function1;

public final class TabObserver implements Observer {
    public final int mode;
    public final Object data;

    public TabObserver(Object data, int mode) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final void onChanged(Object p0) {
        if (mode == 0) {
            ((Function1) data).invoke(p0);
        } else if (mode == 1) {
            ((Function1) data).invoke(p0);
        } else if (mode == 2) {
            ((Function1) data).invoke(p0);
        } else {
            ((HomeFragment) data).refreshData();
        }
    }
}
