/*
 * Opens the ways-to-study menu for XF10 with the CurrentLearn passed under jsonData. Once loading
 * hides the ask_menu_7 entry, the handout entry must be visible. That entry must start PdfActivity
 * with the point's PDF address and title, and the first entry must start ObjectQuestionActivity
 * with type "2".
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.example.pklibrary.R;
import com.example.pklibrary.bean.HomeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class StudyKindActivityTest {
    /**
     * "学习" offers the ways to study XF10 that the stand-in lists (baidu hidden); the handout
     * opens as a PDF and "study with answers" opens the questions with their answers (type 2).
     */
    @Test
    public void waysToStudyAPointOpenTheHandoutAndTheQuestions() {
        Jobs.login();
        // The same four fields as StudyActivityTest.studyIntent, but passed whole as a
        // Serializable extra rather than through createArguments.
        HomeBean.CurrentLearn learn = new HomeBean.CurrentLearn();
        learn.setLawId("XF");
        learn.setLevelId("10");
        learn.setZhishiId("XF10");
        learn.setZhishiName("正当防卫的新规定");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyKindActivity.class)
                .putExtra("jsonData", learn);
        StudyKindActivity activity = Robolectric.buildActivity(StudyKindActivity.class, intent).setup().get();
        View baidu = activity.findViewById(R.id.ask_menu_7);
        // Waiting for the entry to become hidden ensures the loaded menu is checked, not the
        // layout's initial state.
        Jobs.idleUntil(() -> baidu.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ask_menu_4).getVisibility());

        activity.findViewById(R.id.ask_menu_4).performClick();
        Intent handout = Jobs.nextStarted(activity);
        assertEquals(PdfActivity.class.getName(), handout.getComponent().getClassName());
        // The file name matches the point id, so XF10 opens XF10.pdf.
        assertEquals("http://127.0.0.1:8080/files/XF10.pdf", handout.getStringExtra("url"));
        assertEquals("讲义", handout.getStringExtra("title"));

        activity.findViewById(R.id.ask_menu_1).performClick();
        Intent questions = Jobs.nextStarted(activity);
        assertEquals(ObjectQuestionActivity.class.getName(), questions.getComponent().getClassName());
        // Type "2" marks study with answers, while the hub's test entry in StudyActivityTest sends
        // type "1".
        assertEquals("2", questions.getStringExtra("type"));
    }
}
