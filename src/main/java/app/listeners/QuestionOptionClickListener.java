/*
 * Handles clicks for two kinds of RecyclerView item. With kind 0 the owner is FeedBackActivity:
 * tapping an image tile requests camera and storage permissions, and the result goes to
 * PictureSelectionResultCallback. With any other kind the owner is an OptionAdapter: tapping an
 * option row changes the current question's user answers, unless that question is done, and then
 * refreshes the list.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.activity.FeedBackActivity;
import com.example.pklibrary.base.BaseActivity;
import com.example.pklibrary.bean.QuestionDataBean;
import com.example.pklibrary.bean.TkXx;

import app.pk.ui.OptionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionOptionClickListener implements View.OnClickListener {
    /**
     * The tapped row. Its adapter position selects the option, or identifies the image tile.
     */
    public final RecyclerView.ViewHolder holder;
    public final int kind;
    public final Object owner;

    public QuestionOptionClickListener(Object obj, RecyclerView.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.owner = obj;
        this.holder = viewHolder;
    }

    @Override
    // onClick
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                OptionAdapter optionAdapter = (OptionAdapter) this.owner;
                RecyclerView.ViewHolder optionViewHolder = (OptionAdapter.OptionViewHolder) this.holder;
                int i = OptionAdapter.OptionViewHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(optionAdapter, "this$0");
                Intrinsics.checkNotNullParameter(optionViewHolder, "this$1");
                // Every lookup uses optionAdapter.position, the current question's index, and must
                // return non-null, or checkNotNull throws.
                QuestionDataBean questionDataBean = optionAdapter.viewModel.questionAt(optionAdapter.position);
                Intrinsics.checkNotNull(questionDataBean);
                // The option is indexed by the row's adapter position, so the option list and the
                // rows must be in the same order.
                TkXx tkXx = (TkXx) questionDataBean.getTkXxList().get(optionViewHolder.getAdapterPosition());
                QuestionDataBean questionDataBean2 = optionAdapter.viewModel.questionAt(optionAdapter.position);
                Intrinsics.checkNotNull(questionDataBean2);
                QuestionDataBean questionDataBean3 = optionAdapter.viewModel.questionAt(optionAdapter.position);
                Intrinsics.checkNotNull(questionDataBean3);
                // Whether the option was already chosen is read before any change, and both
                // branches below rely on that value.
                boolean contains = questionDataBean3.getUserAnswer().contains(tkXx.getXh());
                // Once isDone is true for this question, taps change nothing and nothing is
                // redrawn.
                if (!optionAdapter.viewModel.isDone(optionAdapter.position)) {
                    String xzms = questionDataBean2.getXzms();
                    // With xzms "1" or "4" at most one answer is kept. The list is cleared, and
                    // the tapped option is added back only if it was not already chosen. So with
                    // answers [A], tapping B gives [B] and tapping A gives [].
                    if (Intrinsics.areEqual(xzms, "1") ? true : Intrinsics.areEqual(xzms, "4")) {
                        questionDataBean2.getUserAnswer().clear();
                        if (!contains) {
                            questionDataBean2.getUserAnswer().add(tkXx.getXh());
                        }
                    } else {
                        // For other xzms values each tap toggles one option. With answers [A],
                        // tapping B gives [A, B] and then tapping A gives [B].
                        if (contains) {
                            questionDataBean2.getUserAnswer().remove(tkXx.getXh());
                        } else {
                            questionDataBean2.getUserAnswer().add(tkXx.getXh());
                        }
                    }
                    // The whole list is redrawn, because in the single-answer case other rows lose
                    // their selection too.
                    optionAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 0:
                FeedBackActivity feedBackActivity = (FeedBackActivity) this.owner;
                FeedBackActivity.ImageAdapter.ImageViewHolder imageViewHolder = (FeedBackActivity.ImageAdapter.ImageViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(feedBackActivity, "this$0");
                Intrinsics.checkNotNullParameter(imageViewHolder, "this$1");
                // The holder is passed along so the callback can decide between picking and
                // previewing once the result arrives.
                feedBackActivity.requestMultiplePermissions(feedBackActivity, "为了能正常上传图片，我们需要您授予使用相机、访问相册以及访问本地数据的权限。", new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, new PictureSelectionResultCallback(feedBackActivity, imageViewHolder));
                return;
        }
    }
}
