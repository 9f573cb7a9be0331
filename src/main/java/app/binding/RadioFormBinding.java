/*
 * Holds a LinearLayout root with two TextViews, an EditText and a RadioGroup, all passed in by the
 * caller and kept unchanged in public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RadioFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final EditText editText;

    @NonNull
    public final RadioGroup radioGroup;

    /**
     * firstText and secondText share a type, so swapping those arguments compiles; the order after
     * the root is first text, second text, edit text, radio group.
     */
    public RadioFormBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull EditText editText,
            @NonNull RadioGroup radioGroup) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.editText = editText;
        this.radioGroup = radioGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
