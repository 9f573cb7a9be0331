/*
 * Acts on the avatar source choice. The "拍照" option asks for camera and storage permissions and
 * hands the result to AvatarCameraResultCallback. Any other value, including null, asks for
 * storage alone and uses PermissionResultCallback.
 */
package app.listeners;

import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.base.BaseActivity;

import org.jetbrains.annotations.Nullable;

import dialog.SourceSelectListener;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarSourceListener implements SourceSelectListener {
    /**
     * Passed to whichever result callback is created, and used to make the permission request.
     */
    public final UserActivity activity;

    public AvatarSourceListener(UserActivity userActivity) {
        this.activity = userActivity;
    }

    @Override
    public final void onSourceSelected(@Nullable String str) {
        UserActivity activity = this.activity;
        if (Intrinsics.areEqual(str, "拍照")) {
            activity.requestMultiplePermissions(activity, "为了能正常更换头像，我们需要您授予使用相机、访问相册以及访问本地数据的权限。", new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, new AvatarCameraResultCallback(activity));
        } else {
            activity.requestMultiplePermissions(activity, "为了能正常更换头像，我们需要您授予使用相机、访问相册以及访问本地数据的权限。", new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionResultCallback(activity));
        }
    }
}
