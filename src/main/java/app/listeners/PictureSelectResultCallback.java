package app.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.example.pklibrary.activity.AddArticleActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Permission result callback of an AddArticleActivity image slot.
 * Shows a toast if a permission is denied; otherwise an empty slot opens
 * the picture selector and a filled one previews the selected images.
 */
public final class PictureSelectResultCallback implements ActivityResultCallback {

    private final AddArticleActivity activity;
    private final AddArticleActivity.ImageAdapter.ImageHolder holder;

    public PictureSelectResultCallback(AddArticleActivity activity, AddArticleActivity.ImageAdapter.ImageHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onActivityResult(Object result) {
        AddArticleActivity self = this.activity;
        AddArticleActivity.ImageAdapter.ImageHolder imageHolder = this.holder;
        // The result maps each requested permission to whether it was granted.
        Map<String, Boolean> map = (Map) result;
        Intrinsics.checkNotNullParameter(self, "this$0");
        Intrinsics.checkNotNullParameter(imageHolder, "this$1");
        Iterator<Boolean> it = map.values().iterator();
        while (it.hasNext()) {
            // The first denied permission shows the toast and stops the loop; entries after it are
            // never looked at.
            if (!it.next().booleanValue()) {
                self.showToast("为了能正常发布文章或心情，我们需要您授予使用相机、访问相册以及访问本地数据的权限。");
                break;
            }
            // 8 is View.GONE. A hidden delete button marks an empty slot, which opens the
            // selector; a filled slot goes to the preview below.
            if (imageHolder.binding.deleteImage.getVisibility() == 8) {
                Reference weakReference = new WeakReference<>(self);
                Reference weakReference2 = new WeakReference<>(null);
                // The config is a static instance, so these writes carry over to whatever reads it
                // next.
                PictureSelectionConfig INSTANCE = PictureSelectionConfig.b_2.a;
                INSTANCE.a = 1;
                INSTANCE.b = false;
                INSTANCE.i = R.style.picture_default_style;
                INSTANCE.j = 2;
                INSTANCE.k = 9;
                INSTANCE.l = 0;
                INSTANCE.m = 1;
                INSTANCE.n = 90;
                INSTANCE.o = 0;
                INSTANCE.p = 0;
                INSTANCE.q = 60;
                INSTANCE.r = 100;
                INSTANCE.s = 4;
                INSTANCE.t = 0;
                INSTANCE.u = 0;
                INSTANCE.B = false;
                INSTANCE.v = 0;
                INSTANCE.w = 0;
                INSTANCE.y = 0;
                INSTANCE.z = 0;
                INSTANCE.C = true;
                INSTANCE.D = false;
                INSTANCE.E = true;
                INSTANCE.F = true;
                INSTANCE.G = true;
                INSTANCE.H = false;
                INSTANCE.I = false;
                INSTANCE.J = false;
                INSTANCE.K = false;
                INSTANCE.L = false;
                INSTANCE.M = true;
                INSTANCE.N = true;
                INSTANCE.O = true;
                INSTANCE.P = true;
                INSTANCE.Q = true;
                INSTANCE.R = false;
                INSTANCE.S = true;
                INSTANCE.A = true;
                INSTANCE.T = true;
                INSTANCE.c = "";
                INSTANCE.d = "";
                INSTANCE.h = ".JPEG";
                INSTANCE.x = 0.5f;
                INSTANCE.U = new ArrayList<>();

                // This second pass overwrites some of the values just set. It writes a, j, E, C, A
                // and r again with the same values, changes k, l and s, and gives i the activity's
                // theme.
                INSTANCE.a = 1;
                INSTANCE.i = self.themeStyleId;
                INSTANCE.k = 3;
                INSTANCE.l = 1;
                INSTANCE.s = 3;
                INSTANCE.j = 2;
                INSTANCE.E = true;
                INSTANCE.C = true;
                INSTANCE.A = true;
                INSTANCE.r = 100;

                if (!a1.a_2.d()) {
                    Activity activity = (Activity) weakReference.get();
                    // If the activity has already been collected, nothing opens for this entry.
                    if (activity == null) {
                        continue;
                    }
                    Intent intent = new Intent(activity, PictureSelectorActivity.class);
                    // weakReference2 always holds null, so the activity itself starts the
                    // selector.
                    Fragment fragment = (Fragment) weakReference2.get();
                    if (fragment != null) {
                        // The result comes back tagged with request code 188.
                        fragment.startActivityForResult(intent, 188);
                    } else {
                        activity.startActivityForResult(intent, 188);
                    }
                    // Called right after the start so that the enter animation applies to the
                    // selector.
                    activity.overridePendingTransition(R.anim.a5, 0);
                }
                continue;
            }
            // A filled slot is previewed with the activity theme over the whole imageList.
            new x5.f_2(self).c(self.themeStyleId).a(imageHolder.f(), self.imageList);
        }
    }
}
