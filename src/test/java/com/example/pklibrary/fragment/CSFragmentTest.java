/*
 * Tests the wrong-question book and the collection book, which share the same law list layout.
 * openBook starts a book, checks its title and waits for a single law row. openFirstPoint goes on
 * to unfold that law, check its first point's name and count, tap the point, and build the
 * question activity from the intent that tap started. Each test first seeds the server with
 * Jobs.post so the book shows that data, then checks the question count and removes the question
 * from the book.
 */
package com.example.pklibrary.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.R;
import com.example.pklibrary.activity.CtbActivity;
import com.example.pklibrary.activity.ObjectQuestionActivity;
import com.example.pklibrary.activity.ScbActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class CSFragmentTest {
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens a book and waits for its one law to show. */
    private static Activity openBook(Class<? extends Activity> book, String title) {
        Activity activity = Robolectric.buildActivity(book).setup().get();
        assertEquals(title, text(activity.getWindow().getDecorView(), R.id.toolBar_title));
        // Exactly one law row is expected, because each test seeds questions under a single law.
        Jobs.idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.fcs_rv)).getChildCount() == 1);
        return activity;
    }

    /**
     * Opens a book, checks its law and, unfolded, its first point (name, count), taps that point and
     * opens the question screen it starts.
     */
    private static ObjectQuestionActivity openFirstPoint(Class<? extends Activity> book, String title, String law,
                                                         String point) {
        Activity activity = openBook(book, title);
        RecyclerView laws = activity.findViewById(R.id.fcs_rv);
        // The law name and its question count are joined with a space, for example "刑法 2" for two
        // wrong questions under that law.
        assertEquals(law, text(laws.getChildAt(0), R.id.law_name) + " " + text(laws.getChildAt(0), R.id.qt_num));
        // Tapping the law header unfolds its nested point list, which fills asynchronously, hence
        // the wait.
        laws.getChildAt(0).findViewById(R.id.law_parent).performClick();
        Jobs.idleUntil(() -> ((RecyclerView) laws.getChildAt(0).findViewById(R.id.rv)).getChildCount() > 0);
        View first = ((RecyclerView) laws.getChildAt(0).findViewById(R.id.rv)).getChildAt(0);
        assertEquals(point, text(first, R.id.ico_lawName) + " " + text(first, R.id.ico_qtNum));
        first.performClick();
        // The tap only records the intent; the test builds the question activity from it itself,
        // since no activity is launched automatically here.
        Intent next = Jobs.nextStarted(activity);
        ObjectQuestionActivity questions = Robolectric.buildActivity(ObjectQuestionActivity.class, next).setup().get();
        // The adapter is set once the questions load; until then the screen has nothing to read.
        Jobs.idleUntil(() -> questions.getQuestionAdapter() != null);
        return questions;
    }

    /**
     * Two wrong answers show under 刑法 by point; a point opens its wrong question, which can
     * be taken out of the book.
     */
    @Test
    public void wrongQuestionBookOpensAPointsWrongQuestions() {
        Jobs.login();
        // Both answers, q102 and q201, fall under 刑法, giving the law count "刑法 2", while the first
        // point holds only one of them.
        Jobs.post("api/doufa/aiUserErrorQt/add",
                "{\"qtList\":[{\"qtId\":\"q102\",\"xzAnswer\":\"A\"},{\"qtId\":\"q201\",\"xzAnswer\":\"A\"}]}");
        ObjectQuestionActivity questions = openFirstPoint(CtbActivity.class, "错题本", "刑法 2", "正当防卫的新规定 1");
        // "/1" is the total part of the position counter: one question in this point.
        assertEquals("/1", text(questions.getWindow().getDecorView(), R.id.question_size));
        questions.findViewById(R.id.iv_delete).performClick();
        assertEquals("提示\n确定将本题移出错题本吗？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.d2b_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.d2b_confirm).performClick();
        Jobs.idleUntil(questions::isFinishing);
        // Reopening the book shows a law count of 1, so one of the two wrong questions is left.
        assertEquals("1", text(openBook(CtbActivity.class, "错题本").getWindow().getDecorView(), R.id.qt_num));
    }

    /** A collected question shows under its law and point and opens collected; the star uncollects it. */
    @Test
    public void collectionBookOpensAPointsCollectedQuestions() {
        Jobs.login();
        // The collected question carries its law and point ids, which decide where it is listed.
        Jobs.post("api/doufa/aiUserCollectionsQt/add", "{\"qtId\":\"q801\",\"lawId\":\"XZF\",\"zhshiId\":\"XZF20\"}");
        ObjectQuestionActivity questions = openFirstPoint(ScbActivity.class, "收藏本", "行政法 1", "行政许可的设定 1");
        assertEquals("/1", text(questions.getWindow().getDecorView(), R.id.question_size));
        // The collection book hides the delete button; uncollecting goes through the star instead.
        assertEquals(View.GONE, questions.findViewById(R.id.iv_delete).getVisibility());
        questions.findViewById(R.id.iv_collect).performClick();
        // Success is judged on the server: the collection list's data becomes empty.
        Jobs.idleUntil(() -> Jobs.post("api/doufa/aiUserCollectionsQt/tab/list", null).contains("\"data\": []"));
    }
}
