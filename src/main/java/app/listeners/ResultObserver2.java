/*
 * LiveData observer for delete results on two screens, chosen by type. Type 0 removes the selected
 * entry from ArticleDetailsActivity's list. Any other type removes all selected templates from
 * TemplateListActivity, leaves selection mode, and resets the toolbar action label and the title
 * text. Both branches clear the loading state first.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.example.pklibrary.activity.ArticleDetailsActivity;
import com.example.pklibrary.activity.TemplateListActivity;
import com.example.pklibrary.base.BaseActivity;
import com.example.pklibrary.bean.TempLateListBean;

import java.util.ArrayList;
import java.util.Iterator;

import app.binding.TitleListBinding;
import app.binding.ToolbarBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ResultObserver2 implements Observer {
    public final int type;

    public final BaseActivity activity;

    public ResultObserver2(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ArticleDetailsActivity articleDetailsActivity = (ArticleDetailsActivity) this.activity;
                Intrinsics.checkNotNullParameter(articleDetailsActivity, "this$0");
                articleDetailsActivity.resetLoadingState();
                articleDetailsActivity.showToast("删除成功");
                ArticleDetailsActivity.ArticleDetailsAdapter articleDetailsAdapter = articleDetailsActivity.adapter;
                // -1 marks that nothing is selected. A valid index is removed, the adapter is
                // notified at that index, and the index is reset so a repeated emission removes
                // nothing.
                int position = articleDetailsAdapter.selectedPosition;
                if (position >= 0) {
                    articleDetailsAdapter.items.remove(position);
                    articleDetailsAdapter.notifyItemRemovedAt(articleDetailsAdapter.selectedPosition);
                    articleDetailsAdapter.selectedPosition = -1;
                    break;
                }
                break;
            default:
                TemplateListActivity templateListActivity = (TemplateListActivity) this.activity;
                Intrinsics.checkNotNullParameter(templateListActivity, "this$0");
                templateListActivity.resetLoadingState();
                TemplateListActivity.TemplateAdapter templateAdapter = templateListActivity.adapter;
                if (templateAdapter != null) {
                    // Selection mode is turned off before any removal, whether or not positions
                    // were selected.
                    templateAdapter.setSelectionMode(false);
                    // With nothing selected, the list is only redrawn.
                    if (templateAdapter.getSelectedPositions().size() == 0) {
                        templateAdapter.notifyDataSetChanged();
                    } else {
                        // remove from the highest index down so the remaining indices stay valid
                        Iterator<Integer> iterator = templateAdapter.getSelectedPositions().descendingIterator();
                        Intrinsics.checkNotNullExpressionValue(iterator, "otherList.descendingIterator()");
                        while (iterator.hasNext()) {
                            Integer num = iterator.next();
                            ArrayList<TempLateListBean> arrayList = templateAdapter.getItems();
                            Intrinsics.checkNotNullExpressionValue(num, "it");
                            // intValue makes this remove by index, not by matching an Integer
                            // object. For positions 1 and 4 visited as 4 then 1, both original
                            // rows are removed.
                            arrayList.remove(num.intValue());
                        }
                        // Cleared after the removals so the next edit starts with no stale
                        // positions.
                        templateAdapter.getSelectedPositions().clear();
                        templateAdapter.notifyDataSetChanged();
                    }
                }
                // The toolbar is null-checked, but the screen binding below is not, so a null
                // binding throws from checkNotNull.
                ToolbarBinding toolbarBinding = templateListActivity.getToolbarBinding();
                if (toolbarBinding != null) {
                    toolbarBinding.rightText.setText("编辑");
                }
                TitleListBinding titleListBinding = (TitleListBinding) templateListActivity.binding;
                Intrinsics.checkNotNull(titleListBinding);
                titleListBinding.title.setText("新增模版");
                break;
        }
    }
}
