/*
 * Handles a tap on a template row's subtract control by finding that row's TemplateWeightBean in
 * the adapter data, asking it to apply the step through sub, and then writing getWeightScore back
 * into the row's weight-score view.
 */
package app.listeners;

import android.view.View;

import com.example.pklibrary.activity.CreateTemplateActivity;
import com.example.pklibrary.bean.TemplateWeightBean;

public final class SubWeightClickListener implements View.OnClickListener {
    public final CreateTemplateActivity.TemplateAdapter adapter;
    public final CreateTemplateActivity.TemplateAdapter.TemplateHolder holder;

    public SubWeightClickListener(CreateTemplateActivity.TemplateAdapter templateAdapter, CreateTemplateActivity.TemplateAdapter.TemplateHolder templateHolder) {
        this.adapter = templateAdapter;
        this.holder = templateHolder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read from the holder when the tap happens, so the bean that is changed
        // matches the row's current place in the layout.
        Object item = this.adapter.data.get(this.holder.getLayoutPosition());
        TemplateWeightBean bean = (TemplateWeightBean) item;
        // Only refresh the shown score when the bean accepted the change.
        if (bean.sub()) {
            this.holder.binding.weightScoreView.setText(bean.getWeightScore());
        }
    }
}
