/*
 * Drives the template preview flow in Robolectric. A logged-in user opens template creation with
 * type "1" through TemplateModeActivityTest.create, presses the preview button and confirms the
 * dialog. The started intent is then fed unchanged into PreviewTemplateActivity. Because the
 * nested law and weight lists fill asynchronously, the test waits on them before checking the
 * first law's weight rows and the second law's expand toggle.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class PreviewTemplateActivityTest {

    /** "查看预览" on the weights screen, confirmed, lists per law how many points of each weight the template holds. */
    @Test
    public void previewsTheTemplatePerLaw() {
        Jobs.login();
        CreateTemplateActivity create = TemplateModeActivityTest.create(new Intent().putExtra("type", "1"));
        create.binding.previewButton.performClick();
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, so the confirmation
        // must be the last dialog opened by the click above.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定批次设置完成并查看预览吗?", ((TextView) ask.findViewById(R.id.d2b_content)).getText().toString());
        ask.findViewById(R.id.d2b_confirm).performClick();
        Intent next = shadowOf(create).getNextStartedActivity();
        assertEquals(PreviewTemplateActivity.class.getName(), next.getComponent().getClassName());

        // Building the activity from the captured intent keeps the extras the creation screen
        // passed.
        PreviewTemplateActivity preview = Robolectric.buildActivity(PreviewTemplateActivity.class, next).setup().get();
        RecyclerView laws = preview.binding.recyclerView;
        // More than one law row must be laid out before index 1 is read below, because getChildAt
        // only sees attached children.
        Jobs.idleUntil(() -> laws.getChildCount() > 1);
        assertEquals("模板预览", ((TextView) preview.findViewById(R.id.toolBar_title)).getText().toString());
        View first = laws.getChildAt(0);
        RecyclerView weights = first.findViewById(R.id.ipt_rv);
        assertEquals(View.VISIBLE, weights.getVisibility());
        Jobs.idleUntil(() -> weights.getChildCount() > 0);
        assertTrue(((TextView) weights.getChildAt(0).findViewById(R.id.icpt_weight)).getText().toString().startsWith("重要度："));
        // The regex accepts only a positive count with no leading zero: "数量：12" passes, while
        // "数量：0" and "数量：" fail.
        assertTrue(((TextView) weights.getChildAt(0).findViewById(R.id.icpt_count)).getText().toString().matches("数量：[1-9]\\d*"));

        // A law's title opens and closes its weights.
        View second = laws.getChildAt(1);
        assertEquals(View.GONE, second.findViewById(R.id.ipt_rv).getVisibility());
        second.findViewById(R.id.ipt_lawName).performClick();
        // The row is fetched again on each poll instead of reusing second, since the list may
        // rebind its views after the click.
        Jobs.idleUntil(() -> laws.getChildAt(1).findViewById(R.id.ipt_rv).getVisibility() == View.VISIBLE);
    }
}
