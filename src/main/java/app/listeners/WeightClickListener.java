/*
 * Serves two unrelated click actions that each need two objects, which are passed as first and
 * second and cast by kind. Kind 0 increments the weight of the tapped template row and refreshes
 * its score text. Any other kind opens a notice web page from a dialog and then closes that
 * dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.pklibrary.activity.CreateTemplateActivity;
import com.example.pklibrary.activity.JsWebViewActivity;
import com.example.pklibrary.bean.TemplateWeightBean;
import common.NoticeUtil;

public final class WeightClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public WeightClickListener(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which host's click action runs
        switch(kind) {
            case 0:
                CreateTemplateActivity.TemplateAdapter adapter = (CreateTemplateActivity.TemplateAdapter)this.first;
                CreateTemplateActivity.TemplateAdapter.TemplateHolder holder = (CreateTemplateActivity.TemplateAdapter.TemplateHolder)this.second;
                // The position is read at click time with getLayoutPosition, so the item matches
                // the row as it is currently laid out even after the list has shifted.
                Object item = adapter.data.get(holder.getLayoutPosition());
                TemplateWeightBean bean = (TemplateWeightBean)item;
                // The score text is refreshed only when add reports that the weight changed.
                if (bean.add()) {
                    holder.binding.weightScoreView.setText(bean.getWeightScore());
                }
                break;
            default:
                Context context = (Context)this.first;
                Dialog dialog = (Dialog)this.second;
                // NoticeUtil is told that the notice was opened before the page starts.
                NoticeUtil.onNoticeOpened(context);
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://zb.pkstudy.example:8088/site/hd/resources/app/pk/pk_xuzhi.html");
                bundle.putString("title", "学习须知");
                bundle.putBoolean("showToolBar", true);
                Intent intent = new Intent(context, JsWebViewActivity.class);
                intent.putExtras(bundle);
                intent.addFlags(268435456);
                context.startActivity(intent);
                // The dialog is dismissed only after startActivity returns; if starting the page
                // throws, the dialog stays open.
                dialog.dismiss();
        }
    }
}
