/*
 * Handles clicks on rows of two lists, chosen by which. With 0, the target is the article activity
 * and the holder is an image row: the click requests camera and storage permissions with a
 * rationale message, and a PictureSelectResultCallback bound to that activity and row receives the
 * outcome. With any other value, the target is the template adapter: the click looks up the row's
 * item by layout position and, if that item's subMc returns true, writes its each-score text into
 * the row's score view.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.activity.AddArticleActivity;
import com.example.pklibrary.activity.CreateTemplateActivity;
import com.example.pklibrary.base.BaseActivity;
import com.example.pklibrary.bean.TemplateWeightBean;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {

    public final int which;
    public final Object target;
    /**
     * Must be the holder type that the branch for which expects, or the cast in onClick throws.
     */
    public final RecyclerView.ViewHolder holder;

    public ClickHandler(Object obj, RecyclerView.ViewHolder viewHolder,
                        int i) {
        this.which = i;
        this.target = obj;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                AddArticleActivity addArticleActivity = (AddArticleActivity) this.target;
                AddArticleActivity.ImageAdapter.ImageHolder pictureViewHolder =
                        (AddArticleActivity.ImageAdapter.ImageHolder) this.holder;
                Intrinsics.checkNotNullParameter(addArticleActivity, "this$0");
                Intrinsics.checkNotNullParameter(pictureViewHolder, "this$1");
                addArticleActivity.requestMultiplePermissions(addArticleActivity,
                        "为了能正常发布文章或心情，我们需要您授予使用相机、访问相册以及访问本地" +
                                "数据的权限。", new String[]{"android.permission.CAMERA",
                                "android.permission.WRITE_EXTERNAL_STORAGE"},
                        new PictureSelectResultCallback(addArticleActivity, pictureViewHolder));
                return;
            default:
                CreateTemplateActivity.TemplateAdapter weightAdapter = (CreateTemplateActivity.TemplateAdapter) this.target;
                CreateTemplateActivity.TemplateAdapter.TemplateHolder weightViewHolder =
                        (CreateTemplateActivity.TemplateAdapter.TemplateHolder) this.holder;
                int i = CreateTemplateActivity.TemplateAdapter.TemplateHolder.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(weightAdapter, "this$0");
                Intrinsics.checkNotNullParameter(weightViewHolder, "this$1");
                // Reads the current layout position, so the item matches where the row sits now; a
                // position outside data makes get throw.
                Object obj = weightAdapter.data.get(weightViewHolder.getLayoutPosition());
                Intrinsics.checkNotNullExpressionValue(obj, "data[layoutPosition]");
                TemplateWeightBean templateWeightBean = (TemplateWeightBean) obj;
                // When subMc returns false the score view keeps its previous text.
                if (!templateWeightBean.subMc()) {
                    return;
                }
                weightViewHolder.binding.eachScoreView.setText(templateWeightBean.getEachScore());
                return;
        }
    }
}
