/*
 * Two small helpers: one gets a LayoutInflater bound to a parent view's context, and the other
 * joins three values into a new StringBuilder.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class LayoutUtils {
    public static final LayoutInflater inflaterFrom(ViewGroup parent, String tag) {
        // The tag serves as the parameter name in the null-check failure message.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, tag);
        return LayoutInflater.from(parent.getContext());
    }

    public static final StringBuilder concatParts(String str, Object dateProgress, String str2) {
        StringBuilder builder = new StringBuilder();
        builder.append(str);
        // A null part is appended as the text "null".
        builder.append(dateProgress);
        builder.append(str2);
        return builder;
    }
}
