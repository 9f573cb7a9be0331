package app.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.example.pklibrary.activity.FeedBackActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.R$anim;
import com.luck.picture.lib.R$style;
import com.luck.picture.lib.config.PictureSelectionConfig;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import helper.FastClickUtils;
import kotlin.jvm.internal.Intrinsics;
import picture.PictureSelectorUtils;

/**
 * Handles the permission result on the feedback screen by opening the picture picker or previewing
 * the chosen images.
 */
public final class PictureSelectionResultCallback implements ActivityResultCallback {
    public final FeedBackActivity activity;
    public final FeedBackActivity.ImageAdapter.ImageViewHolder holder;

    public PictureSelectionResultCallback(FeedBackActivity feedBackActivity, FeedBackActivity.ImageAdapter.ImageViewHolder imageViewHolder) {
        this.activity = feedBackActivity;
        this.holder = imageViewHolder;
    }

    @Override
    public final void onActivityResult(Object obj) {
        FeedBackActivity feedBackActivity = this.activity;
        FeedBackActivity.ImageAdapter.ImageViewHolder imageViewHolder = this.holder;
        Map map = (Map) obj;
        Intrinsics.checkNotNullParameter(feedBackActivity, "this$0");
        Intrinsics.checkNotNullParameter(imageViewHolder, "this$1");
        // The first denial shows the toast and ends the loop; an empty map does nothing.
        Iterator it = map.values().iterator();
        while (it.hasNext()) {
            if (!((Boolean) it.next()).booleanValue()) {
                feedBackActivity.showToast("为了能正常上传图片，我们需要您授予使用相机、访问相册以及访问本地数据的权限。");
                break;
            }
            // 8 is View.GONE. With the holder's add button hidden the picker opens; otherwise
            // selectedImages are shown through PictureSelectorUtils.
            if (imageViewHolder.binding.addButton.getVisibility() == 8) {
                Reference<FeedBackActivity> reference = new WeakReference<>(feedBackActivity);
                // The fragment reference is always empty, so the activity starts the picker below.
                Reference<Fragment> reference2 = new WeakReference<>(null);
                PictureSelectionConfig config = PictureSelectionConfig.b_2.a;
                // Every field is written here first, so nothing from an earlier setup of this
                // object survives. Later assignments override some of them: k goes from 9 to 3, s
                // from 4 to 3, and i from picture_default_style to the activity's themeStyle.
                config.a = 1;
                config.b = false;
                config.i = R$style.picture_default_style;
                config.j = 2;
                config.k = 9;
                config.l = 0;
                config.m = 1;
                config.n = 90;
                config.o = 0;
                config.p = 0;
                config.q = 60;
                config.r = 100;
                config.s = 4;
                config.t = 0;
                config.u = 0;
                config.B = false;
                config.v = 0;
                config.w = 0;
                config.y = 0;
                config.z = 0;
                config.C = true;
                config.D = false;
                config.E = true;
                config.F = true;
                config.G = true;
                config.H = false;
                config.I = false;
                config.J = false;
                config.K = false;
                config.L = false;
                config.M = true;
                config.N = true;
                config.O = true;
                config.P = true;
                config.Q = true;
                config.R = false;
                config.S = true;
                config.A = true;
                config.T = true;
                config.c = "";
                config.d = "";
                config.h = ".JPEG";
                config.x = 0.5f;
                config.U = new ArrayList<>();
                config.a = 1;
                config.i = feedBackActivity.themeStyle;
                config.k = 3;
                config.l = 1;
                config.s = 3;
                config.j = 2;
                config.E = true;
                config.C = true;
                config.A = true;
                config.r = 100;
                // When isFastClick() returns true, the picker is not started.
                if (!FastClickUtils.isFastClick()) {
                    Activity activityOrNull = (Activity) reference.get();
                    if (activityOrNull == null) {
                        continue;
                    }
                    Intent intent = new Intent(activityOrNull, PictureSelectorActivity.class);
                    Fragment fragment = (Fragment) reference2.get();
                    if (fragment != null) {
                        // The result returns under request code 188.
                        fragment.startActivityForResult(intent, 188);
                    } else {
                        activityOrNull.startActivityForResult(intent, 188);
                    }
                    // This must come right after starting the activity to apply to that
                    // transition.
                    activityOrNull.overridePendingTransition(R$anim.a5, 0);
                }
                continue;
            }
            new PictureSelectorUtils(feedBackActivity).setTheme(feedBackActivity.themeStyle).show(imageViewHolder.f(), feedBackActivity.selectedImages);
        }
    }
}
