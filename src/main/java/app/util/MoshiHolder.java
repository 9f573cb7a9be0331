/*
 * Holds one shared Moshi built with the Kotlin reflection adapter factory so Kotlin classes can be
 * read and written, plus an empty generic TypeReference base class.
 */
package app.util;

import com.squareup.moshi.Moshi;

import org.jetbrains.annotations.NotNull;

public final class MoshiHolder {
    @NotNull
    public static final MoshiHolder instance = new MoshiHolder();

    @NotNull
    public static final Moshi moshi = new Moshi.Builder().add(new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory()).build();

    public abstract static class TypeReference<T> {
    }
}
