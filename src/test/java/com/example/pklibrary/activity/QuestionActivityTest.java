/*
 * Checks the single-question screen for a question the user has collected. The collection is
 * seeded through the backend first. QuestionActivity is then opened with the question, kind and
 * law ids, and its only row is inspected. The collect button acts as a toggle: its label, toast
 * and backend state are verified after uncollecting, and the label and toast again after
 * collecting.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
public class QuestionActivityTest {
    /**
     * A collected question opens with its options, the right answer and the analysis;
     * uncollecting it drops it from the stand-in's collection, collecting puts it back.
     */
    @Test
    public void collectedQuestionShowsItsAnswerAndCanBeUncollected() {
        Jobs.login();
        // Seeding must come before the activity starts, so that the row opens in the collected
        // state and shows "取消收藏".
        Jobs.post("api/sys/khlx/collection/qt/add", "{\"qtId\":\"q201\",\"lawId\":\"XF\",\"qtType\":\"1\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("questionId", "q201").putExtra("pkType", "1").putExtra("lawId", "XF");
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Exactly one row is expected because a single questionId is passed.
        Jobs.idleUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("1. [单选题] 下列哪一项属于犯罪的客观要件？", ((TextView) row.findViewById(R.id.iqc_content)).getText().toString());
        assertEquals("正确答案：C    你的答案：无", ((TextView) row.findViewById(R.id.iqc_answer)).getText().toString());
        TextView collect = row.findViewById(R.id.iqc_collect);
        assertEquals("取消收藏", collect.getText().toString());

        collect.performClick();
        // The row is looked up again on each poll since it may be rebound after the click.
        // contentEquals compares the CharSequence without building a String.
        Jobs.idleUntil(() -> "收藏".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.iqc_collect)).getText()));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // An empty data array shows that the uncollect reached the backend, not just the label.
        assertEquals("{\"code\": \"1\", \"message\": \"成功\", \"data\": []}",
                Jobs.post("api/sys/khlx/collection/qt/tab/list", null));

        ((TextView) list.getChildAt(0).findViewById(R.id.iqc_collect)).performClick();
        Jobs.idleUntil(() -> "取消收藏".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.iqc_collect)).getText()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }
}
