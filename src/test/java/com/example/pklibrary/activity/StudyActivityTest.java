/*
 * Tests the study hub for one knowledge point. studyIntent builds the HomeBean.CurrentLearn for
 * XF10 and packs it with StudyActivity.COMPANION.createArguments. Once the system template is
 * applied, the hub must show the point's name, exam-year tips, member hint and entry icons. It
 * must refuse the locked study entry and the next point, and start the question screen and the
 * record list with the point's ids.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.pklibrary.R;
import com.example.pklibrary.bean.HomeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class StudyActivityTest {
    /** The first point of criminal law, XF10 (增修必学), as the directory hands it to StudyActivity. */
    static Intent studyIntent() {
        HomeBean.CurrentLearn learn = new HomeBean.CurrentLearn();
        learn.setLawId("XF");
        learn.setLevelId("10");
        learn.setZhishiId("XF10");
        learn.setZhishiName("正当防卫的新规定");
        return new Intent(RuntimeEnvironment.getApplication(), StudyActivity.class)
                .putExtras(StudyActivity.COMPANION.createArguments(learn));
    }

    /**
     * The study hub of a point shows its name, the years it was examined and which of test,
     * study and practice are open; the open test starts, the locked study and the unfinished point's
     * "next" refuse, and the records open.
     */
    @Test
    public void studyHubShowsThePointAndOpensItsTest() {
        Jobs.login();
        // Applied before the activity starts, so the hub loads with the user's template in place.
        Jobs.post("api/doufa/userTemplate/sysTemplate", null);
        StudyActivity activity = Robolectric.buildActivity(StudyActivity.class, studyIntent()).setup().get();
        TextView tips = activity.findViewById(R.id.as_section_tips);
        // Waits for the tips prefix because the text arrives after loading, then compares the
        // whole line.
        Jobs.idleUntil(() -> tips.getText().toString().startsWith("说明"));
        assertEquals("说明：2023年出现1次,2024年出现2次", tips.getText().toString());
        assertEquals("正当防卫的新规定", ((TextView) activity.findViewById(R.id.as_section_name)).getText().toString());
        assertEquals("开通会员后可学习全部内容", ((TextView) activity.findViewById(R.id.as_bottom_tips)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.as_test_tv).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.as_study_iv).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.as_practice_iv).getVisibility());

        // Both refusals are checked before any intent is read, since they only toast and start
        // nothing.
        activity.findViewById(R.id.as_study_parent).performClick();
        assertEquals("尚未解锁", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.as_next).performClick();
        assertEquals("请先完成本节", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.as_test_parent).performClick();
        // Each intent is read right after its click, so it belongs to that click.
        Intent test = Jobs.nextStarted(activity);
        assertEquals(ObjectQuestionActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("1", test.getStringExtra("type"));
        // The point arrives as a serialized CurrentLearn under jsonData, so its id is checked
        // after the cast.
        assertEquals("XF10", ((HomeBean.CurrentLearn) test.getSerializableExtra("jsonData")).getZhishiId());

        activity.findViewById(R.id.as_section_report).performClick();
        Intent records = Jobs.nextStarted(activity);
        assertEquals(ReportListActivity.class.getName(), records.getComponent().getClassName());
        // The record list receives the point id under the key "zhshiId", the same key
        // ReportListActivityTest passes.
        assertEquals("XF10", records.getStringExtra("zhshiId"));
    }
}
