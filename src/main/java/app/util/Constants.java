/*
 * Holds two shared static objects: the Kotlin Metadata class reference and a plain Object instance
 * usable as a monitor.
 */
package app.util;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

public final class Constants {
    @NotNull
    public static final Class<Metadata> metadataClass = Metadata.class;
    @NotNull
    public static final Object lock = new Object();
}
