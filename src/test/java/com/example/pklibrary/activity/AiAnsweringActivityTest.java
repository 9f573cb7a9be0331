/*
 * Opens AiAnsweringActivity with a keyword and the title 知道, waits with Jobs.idleUntil for the
 * server's answers, and follows a row into AiAnswerDetailsActivity. One test covers a keyword that
 * matches an answer and its detail page. The other covers a search that matches nothing and a
 * detail id the server has no answer for.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class AiAnsweringActivityTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** "知道" as the study screen opens it: the answers for a knowledge point's name. */
    private static AiAnsweringActivity open(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiAnsweringActivity.class)
                .putExtra("keyword", keyword).putExtra("title", "知道");
        return Robolectric.buildActivity(AiAnsweringActivity.class, intent).setup().get();
    }

    /** "知道" lists the answers matching the keyword; a row opens the whole answer. */
    @Test
    public void answersForAKeywordOpenTheirDetails() {
        // 时效 must match exactly one answer on the server, as the item count below checks.
        AiAnsweringActivity activity = open("时效");
        assertEquals("知道", text(activity, R.id.toolBar_title));
        RecyclerView list = activity.findViewById(R.id.fai_rv);
        // The list fills after the server replies, so the first laid-out row marks the answers as
        // arrived.
        Jobs.idleUntil(() -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("诉讼时效从什么时候开始计算？", text(row, R.id.iai_name));

        row.performClick();
        // The row click starts the details page, and its intent is replayed into a real activity
        // so the details get the same extras.
        Intent intent = Jobs.nextStarted(activity);
        assertEquals(AiAnswerDetailsActivity.class.getName(), intent.getComponent().getClassName());
        AiAnswerDetailsActivity details = Robolectric.buildActivity(AiAnswerDetailsActivity.class, intent).setup().get();
        // The details load on their own, so the test waits for a non-empty title before comparing.
        Jobs.idleUntil(() -> text(details, R.id.aiad_title).length() > 0);
        assertEquals("诉讼时效从什么时候开始计算？", text(details, R.id.aiad_title));
        assertEquals("自权利人知道或者应当知道权利受到损害以及义务人之日起计算。", text(details, R.id.aiad_answer));
    }

    /** A search that matches nothing says so; an answer the server doesn't know offers a retry. */
    @Test
    public void noMatchAndAnUnknownAnswerAreShown() {
        // An empty keyword still fills the list. Waiting for those rows first keeps the later zero
        // count from being just the list's starting state.
        AiAnsweringActivity activity = open("");
        RecyclerView list = activity.findViewById(R.id.fai_rv);
        Jobs.idleUntil(() -> list.getChildCount() > 0);
        EditText search = activity.findViewById(R.id.fai_search);
        search.setText("没有这样的问题");
        // The search is triggered by the keyboard's search action; typing alone does not start it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait needs both the emptied list and the status page. The page's message view is
        // looked up until it appears in the view tree.
        Jobs.idleUntil(() -> list.getAdapter().getItemCount() == 0 && activity.findViewById(R.id.status_message) != null);
        assertEquals("暂无相关回答", text(activity, R.id.status_message));

        // The detail page is opened directly with an id the server does not know, which takes it
        // to its failure state.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiAnswerDetailsActivity.class)
                .putExtra("answerId", "no-such-answer");
        AiAnswerDetailsActivity details = Robolectric.buildActivity(AiAnswerDetailsActivity.class, intent).setup().get();
        Jobs.idleUntil(() -> details.findViewById(R.id.status_message) != null);
        // The failure message offers a retry, while the empty search only reports that there are
        // no answers.
        assertEquals("加载失败，点击重试", text(details, R.id.status_message));
    }
}
