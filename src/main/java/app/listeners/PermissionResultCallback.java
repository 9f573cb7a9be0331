/*
 * Receives the result map of a multiple-permission request on UserActivity. A denied permission
 * shows a toast explaining why they are needed for changing the avatar. A granted one leads to the
 * image picker or a further storage-permission request. An empty map does nothing.
 */
package app.listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.example.pklibrary.R;
import com.example.pklibrary.activity.UserActivity;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import pub.devrel.easypermissions.EasyPermissions;

public final class PermissionResultCallback implements ActivityResultCallback {

    public final UserActivity activity;

    public PermissionResultCallback(UserActivity userActivity) {
        this.activity = userActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        UserActivity userActivity = this.activity;
        // Keys are permission names and values are whether each was granted. Only the values are
        // read.
        Map<String, Boolean> map = (Map) obj;
        Intrinsics.checkNotNullParameter(userActivity, "this$0");
        Iterator<Boolean> it = map.values().iterator();
        while (it.hasNext()) {
            // The first denied entry shows the toast and returns, which ends the loop there.
            if (!it.next().booleanValue()) {
                userActivity.showToast("为了能正常更换头像，我们需要您授予使用相机、访问相册以及访问本地数据的权限。");
                return;
            } else if (EasyPermissions.hasPermissions(userActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                userActivity.startActivityForResult(intent, 160);
            } else {
                EasyPermissions.requestPermissions(userActivity, userActivity.getString(R.string.rationale_photo), 124, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
    }
}
