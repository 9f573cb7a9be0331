/*
 * Drives the true/false practice screen under Robolectric. The activity starts with a question-set
 * id, and the test waits for the first pager page to have a view. It then reads that page's
 * question, taps its options and pages on with the next button. The page helper looks fragments up
 * by the "f" plus index tag under which ViewPager2's FragmentStateAdapter adds its pages when item
 * ids equal positions.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class JudgementQuestionActivityTest {
    /**
     * A class quiz's true/false questions take one answer each, then show the user's answer
     * and the analysis; "next" turns the page until the last one.
     */
    @Test
    public void trueOrFalseQuestionsTakeOneAnswerEach() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JudgementQuestionActivity.class)
                .putExtra("id", "v1");
        JudgementQuestionActivity activity = Robolectric.buildActivity(JudgementQuestionActivity.class, intent).setup().get();
        // The first page's fragment and its view appear only after the adapter attaches, so the
        // lookup is polled rather than read once.
        Jobs.idleUntil(() -> page(activity, 0) != null);
        View first = page(activity, 0).getView();
        // The size label carries only the slash and the count; the current position has its own
        // view, question_position, which is read after paging.
        assertEquals("/2题", ((TextView) activity.findViewById(R.id.question_size)).getText().toString());
        assertEquals("客观要件包括危害行为。", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        RecyclerView options = first.findViewById(R.id.lv_answer);
        Jobs.idleUntil(() -> options.getChildCount() == 2);
        assertEquals(View.GONE, first.findViewById(R.id.question_user_answer).getVisibility());

        // Two taps, B then A: only the first is kept, so the shown answer stays B, and the answer
        // and analysis panels appear.
        options.getChildAt(1).performClick();
        options.getChildAt(0).performClick();
        TextView userAnswer = first.findViewById(R.id.question_user_answer_text);
        assertEquals("B", userAnswer.getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.question_user_answer).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.question_analyze).getVisibility());

        TextView next = activity.findViewById(R.id.aoq_next);
        next.performClick();
        // The button text turns to 最后一题 once page 2 of 2 is shown; waiting on it lets the page
        // change settle before the position is read.
        Jobs.idleUntil(() -> "最后一题".contentEquals(next.getText()));
        assertEquals("2", ((TextView) activity.findViewById(R.id.question_position)).getText().toString());
        // A further next on the last page does not move the pager and only toasts.
        next.performClick();
        assertEquals("到最后一题了", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns null both when no fragment has the tag and when it has no view yet, so one non-null
     * check covers both.
     */
    private static Fragment page(JudgementQuestionActivity activity, int index) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + index);
        return fragment != null && fragment.getView() != null ? fragment : null;
    }
}
