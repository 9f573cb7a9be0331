/*
 * Lets a NotNullLazyValue act as a Kotlin property delegate: getValue checks that both arguments
 * are non-null, then returns whatever the supplier's invoke yields and uses the property only for
 * that check.
 */
package app.concurrent;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;

public final class AsyncUtilsKt {
    @NotNull
    public static final Object getValue(@NotNull NotNullLazyValue supplier, @NotNull KProperty p) {
        Intrinsics.checkNotNullParameter(supplier, "<this>");
        Intrinsics.checkNotNullParameter(p, "p");
        return supplier.invoke();
    }
}
