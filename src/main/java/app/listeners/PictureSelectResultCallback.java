package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.example.pklibrary.activity.AddArticleActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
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
            if (it.hasNext()) {
                continue;
            }
            // A hidden delete button marks an empty slot, which opens the selector; a filled slot
            // goes to the preview below.
            if (imageHolder.binding.deleteImage.getVisibility() == View.GONE) {
                // The result returns under request code 188.
                PictureSelector.create(self)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(self.themeStyleId)
                        .maxSelectNum(3)
                        .minSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isPreviewImage(true)
                        .isCamera(true)
                        .isCompress(true)
                        .minimumCompressSize(100)
                        .forResult(188);
                continue;
            }
            // A filled slot is previewed with the activity theme over the whole imageList.
            PictureSelector.create(self).themeStyle(self.themeStyleId).openExternalPreview(imageHolder.getAdapterPosition(), self.imageList);
        }
    }
}
