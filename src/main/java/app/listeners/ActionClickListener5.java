package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.pk.ui.ImageAdapter;
import com.example.pklibrary.activity.PreviewTemplateActivity;
import com.example.pklibrary.bean.PreviewTemplateBean;
import com.example.pklibrary.utils.DialogUtil;
import com.luck.picture.lib.PictureSelector;

/**
 * Kind 0 expects a PreviewTemplateActivity.PreviewAdapter and its LawViewHolder, kind 1 an
 * ImageAdapter and its ImageHolder, any other kind a SpeedListener and its Dialog.
 */
public final class ActionClickListener5 implements View.OnClickListener {
    public final Object owner;
    public final Object target;
    public final int kind;

    public ActionClickListener5(Object owner, Object target, int kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Opens or closes the tapped law's list of weights.
                PreviewTemplateActivity.PreviewAdapter adapter = (PreviewTemplateActivity.PreviewAdapter) owner;
                int position = ((PreviewTemplateActivity.PreviewAdapter.LawViewHolder) target).getAdapterPosition();
                PreviewTemplateBean bean = adapter.getItems().get(position);
                bean.setShowChild(!bean.isShowChild());
                adapter.notifyItemChanged(position);
                return;
            }
            case 1: {
                // Shows the tapped image, and the others beside it, in the picture preview.
                ImageAdapter adapter = (ImageAdapter) owner;
                int position = ((ImageAdapter.ImageHolder) target).getAdapterPosition();
                PictureSelector.create((Activity) view.getContext()).themeStyle(adapter.styleRes)
                        .openExternalPreview(position, adapter.media);
                return;
            }
            default: {
                ((DialogUtil.SpeedListener) owner).onSpeedSelected(2.0f);
                ((Dialog) target).dismiss();
            }
        }
    }
}
