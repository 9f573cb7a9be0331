/*
 * Checks the collected-questions screens from the law list down to a single question. Two
 * questions of law "XF" are collected first, with types "1" and "2". CollectQuestionActivity then
 * shows one law row; clicking its name expands a nested type list inside the same row. A type row
 * starts CollectQuestionListActivity, and a question row there starts QuestionActivity with the
 * question's id, type and law.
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

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class CollectQuestionActivityTest {
    /**
     * Joins the name and count texts with a space, so a whole row is compared as one string such
     * as "刑法 共2题".
     */
    private static String row(View row) {
        return ((TextView) row.findViewById(R.id.item_name)).getText() + " " + ((TextView) row.findViewById(R.id.item_count)).getText();
    }

    /**
     * Two collected 刑法 questions show under their law by question type; a type lists its
     * questions and a question opens in the question detail list.
     */
    @Test
    public void collectedQuestionsOpenByLawAndType() {
        Jobs.login();
        // q201 (type "1") and q202 (type "2") give the law row a total of 2 and one question in
        // each type row.
        Jobs.post("api/sys/khlx/collection/qt/add", "{\"qtId\":\"q201\",\"lawId\":\"XF\",\"qtType\":\"1\"}");
        Jobs.post("api/sys/khlx/collection/qt/add", "{\"qtId\":\"q202\",\"lawId\":\"XF\",\"qtType\":\"2\"}");
        CollectQuestionActivity activity = Robolectric.buildActivity(CollectQuestionActivity.class).setup().get();
        RecyclerView laws = activity.findViewById(R.id.recycler);
        Jobs.idleUntil(() -> laws.getChildCount() == 1);
        assertEquals("刑法 共2题", row(laws.getChildAt(0)));
        laws.getChildAt(0).findViewById(R.id.item_name).performClick();
        RecyclerView types = laws.getChildAt(0).findViewById(R.id.type_list);
        // The type list sits inside the law row and becomes visible only after the click, so the
        // wait needs both visibility and two children.
        Jobs.idleUntil(() -> types.getVisibility() == View.VISIBLE && types.getChildCount() == 2);
        // Index 1 is the "2" type, shown as 多选题, which holds only q202.
        assertEquals("多选题 共1题", row(types.getChildAt(1)));
        types.getChildAt(1).findViewById(R.id.item_name).performClick();

        Intent next = Jobs.nextStarted(activity);
        assertEquals("详情", next.getStringExtra("title"));
        CollectQuestionListActivity list = Robolectric.buildActivity(CollectQuestionListActivity.class, next).setup().get();
        RecyclerView questions = list.findViewById(R.id.recycler);
        Jobs.idleUntil(() -> questions.getChildCount() == 1);
        assertEquals("下列哪些属于客观构成要件要素？", ((TextView) questions.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
        questions.getChildAt(0).performClick();
        Intent question = Jobs.nextStarted(list);
        assertEquals(QuestionActivity.class.getName(), question.getComponent().getClassName());
        // pkType carries the question type: "q202 2 XF" is q202's id, its type "2" and law "XF".
        assertEquals("q202 2 XF", question.getStringExtra("questionId") + " " + question.getStringExtra("pkType")
                + " " + question.getStringExtra("lawId"));
    }
}
