package app.concurrent;

import org.jetbrains.annotations.NotNull;

import t8.Intrinsics;

public final class AsyncUtilsKt {
    @NotNull
    public static final Object getValue(@NotNull ValueSupplier supplier, @NotNull a9.j_2 p) {
        Intrinsics.e(supplier, "<this>");
        Intrinsics.e(p, "p");
        return supplier.invoke();
    }
}
