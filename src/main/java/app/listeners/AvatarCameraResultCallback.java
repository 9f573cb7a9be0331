/*
 * Receives the result of a camera-and-storage permission request made while changing the avatar,
 * as a map from permission name to granted flag. If any flag is false, it shows a toast and stops.
 * When the last entry has been reached with every flag true, it checks both permissions again
 * through EasyPermissions. It then either starts the camera to write a fixed temp file, or
 * requests the permissions again with request code 123.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.FileProvider;

import com.example.pklibrary.R;
import com.example.pklibrary.activity.UserActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import pub.devrel.easypermissions.EasyPermissions;

public final class AvatarCameraResultCallback implements ActivityResultCallback {
    /**
     * Supplies the toasts, the files directory, the package name and the activity launch.
     */
    public final UserActivity activity;

    public AvatarCameraResultCallback(UserActivity userActivity) {
        this.activity = userActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        UserActivity activity = this.activity;
        Map map = (Map) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only the last entry triggers an action. A false value ends the loop after the toast, and
        // a true value that is not last just moves on. An empty map does nothing.
        Iterator it = map.values().iterator();
        while (it.hasNext()) {
            if (!((Boolean) it.next()).booleanValue()) {
                activity.showToast("为了能正常更换头像，我们需要您授予使用相机、访问相册以及访问本地数据的权限。");
                break;
            }
            if (it.hasNext()) {
                continue;
            }
            String[] strArr = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
            if (EasyPermissions.hasPermissions(activity, (String[]) Arrays.copyOf(strArr, 2))) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The file name is fixed, so each capture overwrites the previous temp image in
                // the app's external pictures directory.
                File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp_head_image.jpg");
                // "mounted" is the value of Environment.MEDIA_MOUNTED. Without mounted external
                // storage, only the "no SD card" toast is shown.
                if (Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted")) {
                    int i = Build.VERSION.SDK_INT;
                    Uri uri = null;
                    if (i >= 24) {
                        uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                        Intrinsics.checkNotNullExpressionValue(uri, "{\n                FilePr\u2026ntent\u7c7b\u578b\u7684Uri\n            }");
                    } else {
                        Uri fromFile = Uri.fromFile(file);
                        Intrinsics.checkNotNullExpressionValue(fromFile, "{\n                Uri.fromFile(file)\n            }");
                        uri = fromFile;
                    }
                    if (i >= 24) {
                        // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the camera
                        // app access the content Uri.
                        intent.addFlags(1);
                    }
                    StringBuilder asda = new StringBuilder();
                    asda.append("asdaaa --> imageUri = ").append(uri);
                    System.out.println(asda);
                    // "output" is the MediaStore.EXTRA_OUTPUT key, so the camera writes the full
                    // image to the Uri. The activity's result handling must match request code
                    // 161.
                    intent.putExtra("output", uri);
                    activity.startActivityForResult(intent, 161);
                    continue;
                }
                activity.showToast("没有SDCard!");
                continue;
            }
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_camera), 123, (String[]) Arrays.copyOf(strArr, 2));
        }
    }
}
