/*
 * Reacts to an operation result by updating the activity it was built with; the observed value
 * itself is ignored. Mode 0 clears the article screen's loading state and shows a success toast.
 * Any other mode clears the template screen's loading state and reloads the template list. The
 * activity must be of the type that mode casts to.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import app.viewmodel.TemplateListViewModel;

import com.example.pklibrary.activity.ArticleDetailsActivity;
import com.example.pklibrary.activity.TemplateListActivity;
import com.example.pklibrary.base.BaseActivity;

public final class ResultObserver implements Observer {
    public final BaseActivity activity;

    public final int mode;

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            default: {
                TemplateListActivity templateActivity = (TemplateListActivity) this.activity;
                templateActivity.resetLoadingState();
                ((TemplateListViewModel)templateActivity.getModel()).loadTemplates();
                break;

            }
            case 0:
                ArticleDetailsActivity articleActivity = (ArticleDetailsActivity) this.activity;
                articleActivity.resetLoadingState();
                articleActivity.showToast("操作成功");
                break;
        }
    }

    public ResultObserver(BaseActivity mine, int n) {
        mode=n;
        this.activity=mine;
    }
}
