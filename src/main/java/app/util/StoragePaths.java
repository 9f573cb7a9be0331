/*
 * Holds the app's external files path, built once at class load from the external storage root,
 * /Android/data/, the package name and /files, plus a changeable name for the update folder.
 */
package app.util;

import android.os.Environment;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class StoragePaths {
    @NotNull
    public static final String externalDir = (Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + com.blankj.utilcode.util.Utils.getApp().getPackageName() + "/files");

    @NotNull
    @JvmField
    public static String updateDirName = "update";
}
