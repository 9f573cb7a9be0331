/*
 * Handles the permission result for a single image tile on the feedback screen. If any permission
 * is denied, it shows a toast and stops. Once the last entry has been reached with every flag
 * true, the tile's delete button decides what happens. A hidden button opens a gallery picker for
 * 1 to 3 images with request code 188. A visible one opens a preview of selectedImages at the
 * tile's position.
 */
package app.listeners;

import android.view.View;
import androidx.activity.result.ActivityResultCallback;

import com.example.pklibrary.activity.FeedBackActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import util.ImageLoader;

public final class PictureSelectionResultCallback implements ActivityResultCallback {
    public final FeedBackActivity activity;
    /**
     * The tile that was tapped. Its delete button visibility and adapter position are read only
     * when the permission result arrives.
     */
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
        Iterator it = map.values().iterator();
        // As in the avatar callback, only the last entry acts: a false value shows the toast and
        // ends the loop, and an empty map does nothing.
        while (it.hasNext()) {
            if (!((Boolean) it.next()).booleanValue()) {
                feedBackActivity.showToast("为了能正常上传图片，我们需要您授予使用相机、访问相册以及访问本地数据的权限。");
                break;
            }
            if (it.hasNext()) {
                continue;
            }
            // With the holder's delete button hidden (the add tile) the picker opens; otherwise
            // selectedImages are shown in the picture preview.
            if (imageViewHolder.getBinding().deleteImage.getVisibility() == View.GONE) {
                PictureSelector.create(feedBackActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(ImageLoader.INSTANCE)
                        .theme(feedBackActivity.getPictureStyle())
                        .maxSelectNum(3)
                        .minSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isPreviewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .minimumCompressSize(100)
                        .forResult(188);
                continue;
            }
            // The tile's adapter position is used as the starting index into selectedImages, so
            // tile order must match the list order.
            PictureSelector.create(feedBackActivity).themeStyle(feedBackActivity.getPictureStyle()).imageEngine(ImageLoader.INSTANCE).openExternalPreview(imageViewHolder.getAdapterPosition(), feedBackActivity.selectedImages);
        }
    }
}
