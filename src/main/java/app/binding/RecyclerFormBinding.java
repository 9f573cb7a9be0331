/*
 * Holds a LinearLayout root with a RecyclerView, an EditText, an inner LinearLayout container, a
 * RadioGroup and a title TextView. Each is supplied to the constructor and stored in a public
 * final field.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final TextView titleText;

    /**
     * container has the same type as rootView, so swapping the first and fourth arguments
     * compiles; getRoot returns whichever view was passed first.
     */
    public RecyclerFormBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull EditText editText,
            @NonNull LinearLayout container, @NonNull RadioGroup radioGroup,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.editText = editText;
        this.container = container;
        this.radioGroup = radioGroup;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
