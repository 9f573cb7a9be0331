/*
 * Checks the study-progress screen after the system template is applied through the backend. The
 * header must show zero finished points over a positive total and a study-day count of zero. The
 * first list row, reached through BaseRecyclerAdapter's view holder binding, must show the same
 * kind of fraction and a visible progress bar.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseRecyclerAdapter;
import app.binding.ProgressListBinding;
import app.binding.TextRecyclerBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

    /** The overview (finished/all points, study days) and one progress row per law of the template. */
    @Test
    public void showsTheStudyProgressPerLaw() {
        Jobs.login();
        // The template is applied before the screen opens, so there are points to count.
        Jobs.post("api/doufa/userTemplate/sysTemplate", null);
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        TextRecyclerBinding binding = activity.binding;
        RecyclerView list = binding.recyclerView;
        Jobs.idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // The regex requires zero finished and a positive total: "0/42" passes, while "0/0" and
        // "1/42" fail.
        assertTrue(binding.firstText.getText().toString(), binding.firstText.getText().toString().matches("0/[1-9]\\d*"));
        assertTrue(binding.secondText.getText().toString().endsWith("/需掌握知识点个数"));
        assertEquals("0", binding.fourthText.getText().toString());
        // The row's binding is taken from the view holder rather than by id lookups. The cast
        // expects the first row to use ProgressListBinding.
        ProgressListBinding row = (ProgressListBinding) ((BaseRecyclerAdapter.BaseViewHolder<?>)
                list.getChildViewHolder(list.getChildAt(0))).binding;
        assertTrue(row.fourthValue.getText().toString().matches("0/[1-9]\\d*"));
        assertEquals(View.VISIBLE, row.fifthProgress.getVisibility());
    }
}
