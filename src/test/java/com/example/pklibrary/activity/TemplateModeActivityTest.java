/*
 * Covers creating a template. The mode screen picks a kind and passes it as the "type" extra to
 * the create screen, whose weight rows have plus and minus buttons for a per-question score and
 * for a weight. create builds the create activity from an intent and waits for more than one row;
 * row reaches a row's binding through its view holder. The first test follows the whole path to a
 * template saved on the server; the second checks the score bounds on a single row.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CheckableItemsBinding;
import app.binding.CreateTemplateBinding;
import app.binding.TemplateWeightItemBinding;

import com.example.pklibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class TemplateModeActivityTest {

    /** The weight rows of a create screen started with the given intent, once listed. */
    static CreateTemplateActivity create(Intent intent) {
        CreateTemplateActivity activity = Robolectric.buildActivity(CreateTemplateActivity.class, intent).setup().get();
        RecyclerView rows = activity.binding.recyclerView;
        // More than one child is required, so both rows that the tests read, 0 and 1, are laid
        // out.
        Jobs.idleUntil(() -> rows.getChildCount() > 1);
        return activity;
    }

    static TemplateWeightItemBinding row(CreateTemplateActivity activity, int i) {
        RecyclerView rows = activity.binding.recyclerView;
        // getChildViewHolder gives the holder of the laid-out view at index i; the cast requires
        // that holder to be a TemplateHolder.
        return ((CreateTemplateActivity.TemplateAdapter.TemplateHolder) rows.getChildViewHolder(rows.getChildAt(i))).binding;
    }

    /** Choose "by year", go on to the weights, set a row's score per question and save the template. */
    @Test
    public void createsATemplateByYear() {
        Jobs.login();
        TemplateModeActivity mode = Robolectric.buildActivity(TemplateModeActivity.class).setup().get();
        CheckableItemsBinding choice = mode.binding;
        // Choosing the second item must also uncheck the first, so only one mode is checked at a
        // time.
        choice.secondItem.performClick();
        assertTrue(choice.secondCheck.isChecked() && !choice.firstCheck.isChecked());
        mode.findViewById(R.id.atm_btn_next).performClick();
        Intent next = shadowOf(mode).getNextStartedActivity();
        assertEquals(CreateTemplateActivity.class.getName(), next.getComponent().getClassName());
        // The second item maps to type "2", the same value the saved template later reports as
        // veidoo.
        assertEquals("2", next.getStringExtra("type"));

        CreateTemplateActivity activity = create(next);
        assertTrue(row(activity, 0).titleText.getText().toString().startsWith("重要度 "));
        // Two taps give "2", so the score starts at 0.
        row(activity, 0).eachAddView.performClick();
        row(activity, 0).eachAddView.performClick();
        assertEquals("2", row(activity, 0).eachScoreView.getText().toString());
        CreateTemplateBinding screen = activity.binding;
        screen.submitButton.performClick();
        // Submitting is asynchronous; waiting for the activity to finish makes sure the result
        // code is set before it is read.
        Jobs.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String templates = Jobs.post("api/doufa/userTemplate/findUserTemplate", null);
        // The message argument prints the whole response if the match fails.
        assertTrue(templates, templates.contains("\"veidoo\": \"2\", \"templateId\": \"\""));
    }

    /** The rules: scores stay within 0..10 (minus at 0 and plus at 10 do nothing). */
    @Test
    public void scoresStayWithinTheirBounds() {
        Jobs.login();
        // Passing type "1" directly skips the mode screen.
        CreateTemplateActivity activity = create(new Intent().putExtra("type", "1"));
        TemplateWeightItemBinding row = row(activity, 1);
        String weight = row.weightScoreView.getText().toString();
        // Minus at the starting score leaves it at 0, the lower bound.
        row.eachSubView.performClick();
        assertEquals("0", row.eachScoreView.getText().toString());
        // Twelve taps are two more than needed to go from 0 to 10, so the last two must be ignored
        // at the upper bound.
        for (int i = 0; i < 12; i++) {
            row.eachAddView.performClick();
        }
        assertEquals("10", row.eachScoreView.getText().toString());
        row.weightSubView.performClick();
        // The weight has its own counter: one minus lowers it by one from whatever value it
        // started at, for example 5 becomes 4.
        assertEquals(String.valueOf(Integer.parseInt(weight) - 1), row.weightScoreView.getText().toString());
    }
}
