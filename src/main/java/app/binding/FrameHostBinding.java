/*
 * Wraps a FrameLayout root together with three nested objects of types FightingBinding,
 * IncludedBindingTwo and IncludedBindingThree, each supplied by the caller and kept in a public
 * final field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameHostBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FightingBinding firstInclude;

    @NonNull
    public final IncludedBindingTwo secondInclude;

    @NonNull
    public final IncludedBindingThree thirdInclude;

    /**
     * Stores the references as given, without lookups or null checks.
     */
    public FrameHostBinding(@NonNull FrameLayout rootView, @NonNull FightingBinding firstInclude,
            @NonNull IncludedBindingTwo secondInclude,
            @NonNull IncludedBindingThree thirdInclude) {
        this.rootView = rootView;
        this.firstInclude = firstInclude;
        this.secondInclude = secondInclude;
        this.thirdInclude = thirdInclude;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
