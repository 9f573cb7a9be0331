/*
 * Checks the PK history list before and after one PK match. open builds the result activity and
 * returns its list, and the test reaches the activity again through that list's context. Between
 * the two opens, a match is played with FightingActivityTest's helpers: the robot never answers
 * right, all five questions are answered, and play continues until the result shows and the
 * server's group list holds a win.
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
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class PkResultActivityTest {

    static RecyclerView open() {
        PkResultActivity activity = Robolectric.buildActivity(PkResultActivity.class).setup().get();
        return activity.binding.recyclerView;
    }

    /** No record before the first PK; after a won PK its row, and a tap opens its questions. */
    @Test
    public void listsPlayedMatchesAndOpensTheirQuestions() {
        Jobs.login();
        open();
        // Before any match is played, the screen only toasts 暂无记录.
        Jobs.idleUntil(() -> "暂无记录".equals(ShadowToast.getTextOfLatestToast()));

        FightingActivity pk = FightingActivityTest.startPk();
        FightingActivityTest.robotNeverRight(pk);
        // n runs over questions 1 to 5, and each question is awaited before it is answered.
        for (int n = 1; n <= 5; n++) {
            FightingActivityTest.awaitQuestion(pk, n);
            FightingActivityTest.answer(pk, true);
        }
        FightingActivityTest.playUntil(() -> pk.mainBinding.resultRoot.getVisibility() == View.VISIBLE);
        // The win is also awaited in the server's group list, so the second open finds the saved
        // match.
        FightingActivityTest.playUntil(() -> Jobs.post("api/doufa/pkSocketGroup/get/list", null).contains("胜利"));

        RecyclerView list = open();
        Jobs.idleUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("刑法PK", ((TextView) row.findViewById(R.id.pkName)).getText().toString());
        assertEquals("胜利", ((TextView) row.findViewById(R.id.win)).getText().toString());
        row.performClick();
        // The list's context is the activity itself, cast back so that its started intent can be
        // read.
        Intent questions = Jobs.nextStarted((PkResultActivity) list.getContext());
        assertEquals(QuestionActivity.class.getName(), questions.getComponent().getClassName());
        // The groupId extra must equal the id in the group list response, pulled out by a regex
        // over its groupId field.
        assertEquals(Jobs.post("api/doufa/pkSocketGroup/get/list", null).replaceAll(".*\"groupId\": \"([^\"]+)\".*", "$1"),
                questions.getStringExtra("groupId"));
    }
}
