/*
 * Handles a second set of click actions, and the int kind picks one: opening a chart from a study
 * screen's data, deleting or adding templates on the template list, or asking to log out on the
 * user screen. Each branch casts the stored BaseActivity to one activity class, so the kind must
 * match that class. The delete request only starts loading and sends the request; its outcome
 * comes back through the model under the "deleteTemplates" key.
 */
package app.listeners;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import android.os.Bundle;
import android.view.View;

import model.TemplateListModel;
import network.ApiRequest;
import app.util.JsonUtil;
import app.viewmodel.StudyViewModel;
import app.viewmodel.TemplateListViewModel;
import com.example.pklibrary.activity.ChartActivity;
import com.example.pklibrary.activity.StudyActivity;
import com.example.pklibrary.activity.TemplateListActivity;
import com.example.pklibrary.activity.TemplateModeActivity;
import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.base.BaseActivity;
import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.HomeBean;
import com.example.pklibrary.utils.DialogUtil;

import java.util.Collection;
import java.util.List;

public final class TemplateActionClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public TemplateActionClickListener(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                StudyActivity studyActivity = (StudyActivity) this.activity;
                Collection data = (Collection) ((StudyViewModel) studyActivity.getViewModel()).chartData.getValue();
                // A null or empty chartData value makes the click do nothing, so ChartActivity
                // never opens without points.
                if (!(data == null || data.isEmpty())) {
                    List list = (List) ((StudyViewModel) studyActivity.getViewModel()).chartData.getValue();
                    // The list is turned into a JSON string with JsonUtil's List adapter and
                    // passed under "json", so ChartActivity has to parse it back.
                    Bundle bundle = BundleKt.bundleOf(new Pair<>("json", JsonUtil.toJson(JsonUtil.adapterFactory.adapter(List.class), list)));
                    HomeBean.CurrentLearn current = studyActivity.currentLearn;
                    // The title is null when there is no currentLearn, and the chart still opens.
                    bundle.putString("title", current != null ? current.getZhishiName() : null);
                    studyActivity.navigateTo(ChartActivity.class, bundle, false, true);
                }
                return;
            }
            case 1: {
                TemplateListActivity listActivity = (TemplateListActivity) this.activity;
                TemplateListActivity.TemplateAdapter adapter = listActivity.adapter;
                // In edit mode the button deletes the selected templates, otherwise it opens the template modes.
                if (adapter != null && adapter.getSelectionMode()) {
                    String ids = adapter.getSelectedIds();
                    // getSelectedIds returns one String, and an empty one means nothing is
                    // selected, so a toast is shown and no request is sent.
                    if (ids.length() == 0) {
                        listActivity.showToast("\u8bf7\u5148\u9009\u62e9\u8981\u5220\u9664\u7684\u6a21\u7248");
                    } else {
                        listActivity.showLoading();
                        BaseModel model = (TemplateListModel) ((TemplateListViewModel) listActivity.getViewModel()).model;
                        ApiRequest.Builder builder = new ApiRequest.Builder();
                        builder.url("/api/doufa/userTemplate/deleteTemplate");
                        builder.param("ids", ids);
                        // The delete response is parsed only as Object, so success is signalled by
                        // the "deleteTemplates" key and not by any response fields.
                        model.request("deleteTemplates", builder.build(), Object.class);
                    }
                } else {
                    // This branch also runs when the adapter is null.
                    listActivity.navigateTo(TemplateModeActivity.class, null, false, true);
                }
                return;
            }
            default: {
                UserActivity userActivity = (UserActivity) this.activity;
                // The dialog lists its two options in this order, and the user's choice is passed
                // to a LogoutCallback built for this UserActivity.
                DialogUtil.showOptionDialog(userActivity, "\u60a8\u786e\u5b9a\u9000\u51fa\u5f53\u524d\u7528\u6237\u767b\u5f55\u5417?",
                        kotlin.collections.CollectionsKt.listOf("\u53d6\u6d88", "\u786e\u5b9a"), new LogoutCallback(userActivity));
                return;
            }
        }
    }
}
