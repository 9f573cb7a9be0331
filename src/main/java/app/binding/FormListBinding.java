/*
 * Holds a LinearLayout root with a title TextView, two LinearLayout containers, an EditText and a
 * RecyclerView, all handed in by the caller and stored once in public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FormListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout firstContainer;

    @NonNull
    public final EditText editText;

    @NonNull
    public final LinearLayout secondContainer;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * firstContainer and secondContainer have the same type as rootView, so mixing up these three
     * arguments compiles without complaint; the EditText sits between the two containers in the
     * argument order.
     */
    public FormListBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull LinearLayout firstContainer, @NonNull EditText editText,
            @NonNull LinearLayout secondContainer, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.firstContainer = firstContainer;
        this.editText = editText;
        this.secondContainer = secondContainer;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
