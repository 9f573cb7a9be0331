/*
 * Tests the objective-question screen: answering and submitting a test, a load that fails, the
 * timer stopping when the screen is torn down, and jumping through the answer card. start builds a
 * CurrentLearn for law XF with the given level and point, turns it into extras with ARGS.fromLearn
 * and the type, and returns the set-up controller. open waits until the question adapter exists.
 * choose taps an option on whichever page the pager shows. The helpers are static and
 * package-visible, so other tests in this package can reuse them.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.pklibrary.R;
import com.example.pklibrary.bean.HomeBean;
import com.example.pklibrary.bean.QuestionAnswerReportBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ObjectQuestionActivityTest {
    /** Starts the questions screen of a point as the study hub does (type 1 test, 3 practice). */
    static ActivityController<ObjectQuestionActivity> start(String zhishiId, String levelId, String type) {
        HomeBean.CurrentLearn learn = new HomeBean.CurrentLearn();
        learn.setLawId("XF");
        learn.setLevelId(levelId);
        learn.setZhishiId(zhishiId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ObjectQuestionActivity.class)
                .putExtras(ObjectQuestionActivity.ARGS.fromLearn(learn, type));
        // The controller is returned rather than the activity, so a caller can drive later
        // lifecycle steps, as the clock test does with pause, stop and destroy.
        return Robolectric.buildActivity(ObjectQuestionActivity.class, intent).setup();
    }

    /** Opens the questions of a point and waits for them. */
    static ObjectQuestionActivity open(String zhishiId, String levelId, String type) {
        ObjectQuestionActivity activity = start(zhishiId, levelId, type).get();
        // The question adapter is set only after the questions load, so a non-null adapter marks
        // the screen as ready.
        Jobs.idleUntil(() -> activity.getQuestionAdapter() != null);
        return activity;
    }

    /** Picks option `option` on the page shown. */
    static void choose(ObjectQuestionActivity activity, int option) {
        // The adapter's fragments list is indexed by page, so reading the current item targets the
        // question on screen.
        int page = ((ViewPager2) activity.findViewById(R.id.aoq_vp)).getCurrentItem();
        // Both the page's fragment and its view appear asynchronously, and reading the options
        // earlier would throw a NullPointerException.
        Jobs.idleUntil(() -> activity.getQuestionAdapter().fragments.get(page) != null
                && activity.getQuestionAdapter().fragments.get(page).getView() != null);
        Fragment fragment = activity.getQuestionAdapter().fragments.get(page);
        RecyclerView options = fragment.getView().findViewById(R.id.question_options);
        // option is zero-based, so picking option 1 needs at least two laid-out children.
        Jobs.idleUntil(() -> options.getChildCount() > option);
        options.getChildAt(option).performClick();
    }

    /**
     * The test of XF10 is answered page by page (正确 to the judgement, B to the single choice)
     * and submitted; the stand-in scores both right and the report of the new record opens.
     */
    @Test
    public void answerAndSubmitTheTest() {
        Jobs.login();
        ObjectQuestionActivity activity = open("XF10", "10", "1");
        TextView next = activity.findViewById(R.id.aoq_next);
        // There are two questions. The button reads 下一题 on every page except the last, where it
        // turns to 提交.
        assertEquals("/2", ((TextView) activity.findViewById(R.id.question_size)).getText().toString());
        assertEquals("下一题", next.getText().toString());
        choose(activity, 0);
        next.performClick();
        Jobs.idleUntil(() -> "提交".contentEquals(next.getText()));
        assertEquals("单选", ((TextView) activity.findViewById(R.id.question_type)).getText().toString());
        choose(activity, 1);
        // Pressing 提交 does not submit at once; it opens a confirm dialog, which is checked next.
        next.performClick();

        TextView question = ShadowDialog.getLatestDialog().findViewById(R.id.d2b_content);
        assertEquals("是否提交答案？", question.getText().toString());
        // The report's submit time is the device's local time.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        Intent report;
        String hour = new SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINA).format(new Date());
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.d2b_confirm).performClick();
            report = Jobs.nextStarted(activity);
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals(AnswerReportActivity.class.getName(), report.getComponent().getClassName());
        QuestionAnswerReportBean reportBean = (QuestionAnswerReportBean) report.getSerializableExtra("reportBean");
        // Comparing only up to the hour keeps the check independent of minutes and seconds.
        assertTrue(reportBean.getCreateDate().startsWith(hour));
        String recordId = reportBean.getReportId();
        // The record is fetched again by its report id, so the grading is checked as stored and
        // not only as the screen showed it.
        String record = Jobs.post("api/doufa/fkmjQtRecord/get", "{\"recordId\":\"" + recordId + "\"}");
        // Occurrences are counted as pieces minus one: text with two markers that continues after
        // the last one splits into three pieces, giving 2.
        assertEquals(2, record.split("\"isRight\": true").length - 1);
        assertFalse(record.contains("\"isRight\": false"));
    }

    /** A point that fails to load says why and stops loading; a quiz that is left stops its clock. */
    @Test
    public void aFailedLoadSaysWhyAndALeftQuizStopsItsClock() {
        Jobs.login();
        // XF99 names a point that does not exist. Only the failure toast is awaited, not the
        // adapter.
        start("XF99", "10", "1");
        Jobs.idleUntil(() -> "知识点不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog, the loading one, must have been dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ActivityController<ObjectQuestionActivity> quiz = start("XF10", "10", "1");
        Jobs.idleUntil(() -> quiz.get().getQuestionAdapter() != null);
        TextView clock = quiz.get().findViewById(R.id.tv_timmer);
        // The controller takes the activity through pause, stop and destroy. The clock view was
        // fetched beforehand, so its text can still be read.
        quiz.pause().stop().destroy();
        String shown = clock.getText().toString();
        // Advancing the main looper by three seconds runs any callbacks posted in that span; the
        // shown time must not change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, clock.getText().toString());
    }

    /**
     * The practice's answer card lists the questions by kind; tapping one returns its number
     * (1021), and the questions screen turns to it.
     */
    @Test
    public void answerCardJumpsToAQuestion() {
        Jobs.login();
        // Point XF20 at level 20 in practice mode shows the menu button that opens the answer
        // card.
        ObjectQuestionActivity activity = open("XF20", "20", "3");
        View menu = activity.findViewById(R.id.iv_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.performClick();
        Intent cardIntent = Jobs.nextStarted(activity);
        assertEquals(QuestionCardActivity.class.getName(), cardIntent.getComponent().getClassName());

        QuestionCardActivity card = Robolectric.buildActivity(QuestionCardActivity.class, cardIntent).setup().get();
        // aqc_rv_2 holds the multiple-choice questions. Its only card shows number 2, while the
        // result carries position 1, because pages count from 0.
        RecyclerView multiple = card.findViewById(R.id.aqc_rv_2);
        Jobs.idleUntil(() -> multiple.getChildCount() == 1);
        assertEquals("2", ((TextView) multiple.getChildAt(0).findViewById(R.id.card_num)).getText().toString());
        multiple.getChildAt(0).performClick();
        assertTrue(card.isFinishing());
        assertEquals(1021, shadowOf(card).getResultCode());
        Intent result = shadowOf(card).getResultIntent();
        assertEquals(1, result.getIntExtra("position", -1));

        // The card was built separately, so its result is handed to the questions screen by hand
        // through the shadow.
        shadowOf(activity).receiveResult(cardIntent, 1021, result);
        ViewPager2 pager = activity.findViewById(R.id.aoq_vp);
        // The pager moves to page 1, the multiple-choice question, only after the result arrives.
        Jobs.idleUntil(() -> pager.getCurrentItem() == 1);
        assertEquals("多选", ((TextView) activity.findViewById(R.id.question_type)).getText().toString());
    }
}
