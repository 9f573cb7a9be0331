/*
 * Builds answer reports from a QuestionAnswerReportBean passed as extras from argsFactory, then
 * checks what AnswerReportActivity shows and sends. The helper learn sets the XF10 study state
 * with chosen free and finish flags for the next point. The helper answered makes a question with
 * its mode, answer and correctness. The tests cover a report the server scores, the gates on the
 * next button after a failed practice, and how the pass rate follows the user's mode. Each test
 * starts with Jobs.login and a sysTemplate post.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.example.pklibrary.R;
import com.example.pklibrary.bean.HomeBean;
import com.example.pklibrary.bean.QuestionAnswerReportBean;
import com.example.pklibrary.bean.QuestionDataBean;
import com.example.pklibrary.bean.UserInfoBean;

import app.util.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class AnswerReportActivityTest {
    /** XF10 as the study hub leaves it for its questions: its next point XF20, free, not yet open. */
    private static HomeBean.CurrentLearn learn(String nextFree, String isfinish) {
        HomeBean.CurrentLearn learn = new HomeBean.CurrentLearn();
        learn.setLawId("XF");
        learn.setLevelId("10");
        learn.setZhishiId("XF10");
        learn.setZhishiName("正当防卫的新规定");
        learn.setNextZhishiId("XF20");
        // nextFree "0" puts XF20 outside the free range and "1" inside it. With isfinish "1" the
        // next button refuses XF20 as unfinished, while "0" lets the forced-unlock offer through.
        learn.setNextZhishiFree(nextFree);
        learn.setNextZhishiClick("0");
        learn.setIsfinish(isfinish);
        return learn;
    }

    private static QuestionDataBean answered(String id, String xzms, String answer, Boolean right) {
        QuestionDataBean question = new QuestionDataBean();
        question.setId(id);
        question.setXzms(xzms);
        question.setXzAnswer(answer);
        question.setRight(right);
        question.setZtType("1");
        return question;
    }

    /**
     * Every report gets the same answer time and date. Type "1" is the test report the scores are
     * read from, and "3" is the practice report whose next gates the second test checks.
     */
    private static AnswerReportActivity open(String type, String reportId, HomeBean.CurrentLearn learn,
                                             List<QuestionDataBean> questions) {
        QuestionAnswerReportBean bean = new QuestionAnswerReportBean();
        bean.setType(type);
        bean.setReportId(reportId);
        bean.setCurrentLearn(learn);
        bean.setAnswerTime("00分30秒");
        bean.setCreateDate("2025-01-01 10:00:00");
        bean.setQtList(questions);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerReportActivity.class)
                .putExtras(AnswerReportActivity.argsFactory.createArgs(bean));
        return Robolectric.buildActivity(AnswerReportActivity.class, intent).setup().get();
    }

    private static String text(AnswerReportActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The report of a submitted test that got both questions right shows the score and the
     * pass; the pass opens the next point on the stand-in, and "next" goes on to study it.
     */
    @Test
    public void passedTestReportUnlocksTheNextPoint() {
        Jobs.login();
        // Posting sysTemplate first puts the server's template state in place. In the second test
        // the unlock count then reads 2 after one forced unlock.
        Jobs.post("api/doufa/userTemplate/sysTemplate", null);
        // Submits two answers for XF10 as a type 1 test and takes the report id from the reply's
        // data field. The report is then opened with an empty question list, so its score has to
        // come from the server by that id.
        String answer = Jobs.post("api/doufa/fkmjQtRecord/add", "{\"lawId\":\"XF\",\"zhshiId\":\"XF10\",\"type\":\"1\","
                + "\"qtList\":[{\"qtId\":\"q101\",\"xzAnswer\":\"A\"},{\"qtId\":\"q102\",\"xzAnswer\":\"B\"}]}");
        // The pattern expects a space after the colon, matching how the reply is formatted.
        Matcher id = Pattern.compile("\"data\": \"(\\w+)\"").matcher(answer);
        assertTrue(answer, id.find());

        AnswerReportActivity activity = open("1", id.group(1), learn("1", "0"), new ArrayList<>());
        // The score of 100 arrives after the server replies, and round 1 then shows the 2 right
        // answers.
        Jobs.idleUntil(() -> "100".equals(text(activity, R.id.report_score_total)));
        assertEquals("2", text(activity, R.id.report_round_1_text));
        assertEquals("测试完成\n恭喜您成功通关，进入下一节学习吧~", text(activity, R.id.aar_report_test_parent));
        // The pass must unlock XF20 on the server, so its type 1 entry is polled until unlockState
        // reads "1".
        Jobs.idleUntil(() -> Jobs.post("api/doufa/unlock/type/list/v2", "{\"zhshiId\":\"XF20\"}")
                .contains("{\"type\": \"1\", \"unlockState\": \"1\"}"));

        activity.findViewById(R.id.report_next).performClick();
        Intent study = Jobs.nextStarted(activity);
        assertEquals(StudyActivity.class.getName(), study.getComponent().getClassName());
        // The study screen receives the next point, XF20, as jsonData, not the point just tested.
        assertEquals("XF20", ((HomeBean.CurrentLearn) study.getSerializableExtra("jsonData")).getZhishiId());
    }

    /**
     * The gates on "next" after a failed practice: a next point out of the free range asks to buy,
     * an unfinished next point stays shut, otherwise the user may force it open while the
     * forced-unlock count lasts (the stand-in opens it and counts one down), and not once it is used up.
     */
    @Test
    public void nextAfterAFailedPracticeChecksTheFreeRangeAndTheUnlockCount() {
        Jobs.login();
        Jobs.post("api/doufa/userTemplate/sysTemplate", null);
        Context context = RuntimeEnvironment.getApplication();
        List<QuestionDataBean> failed = new ArrayList<>();
        // One wrong answer makes every practice report in this test a failed one. The same list is
        // reused for all four gates.
        failed.add(answered("q102", "1", "A", false));

        // With XF20 outside the free range, a buy dialog opens and no unlock is offered.
        open("3", "", learn("0", "0"), failed).findViewById(R.id.report_next).performClick();
        assertEquals("下一知识点不在免费体验范围~",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.d2b_content)).getText().toString());

        // When XF20 is free but isfinish is "1", the button refuses it with a toast.
        open("3", "", learn("1", "1"), failed).findViewById(R.id.report_next).performClick();
        assertEquals("下个知识点未完成无法进入", ShadowToast.getTextOfLatestToast());

        AnswerReportActivity forcing = open("3", "", learn("1", "0"), failed);
        forcing.findViewById(R.id.report_next).performClick();
        assertEquals("是否强制解锁下一知识点~",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.d2b_content)).getText().toString());
        // Confirming the forced unlock opens XF20 and lowers the server's count by one, to 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.d2b_confirm).performClick();
        Intent study = Jobs.nextStarted(forcing);
        assertEquals("XF20", ((HomeBean.CurrentLearn) study.getSerializableExtra("jsonData")).getZhishiId());
        assertTrue(Jobs.post("api/doufa/userTemplate/unlockCount", null).contains("\"data\": 2"));

        // With the stored unlock count at 0, the same report refuses with a toast instead of the
        // dialog. The finally block puts 1 back even if the assertion fails.
        UserStore.INSTANCE.putPreference("unLockCount", 0, context);
        try {
            open("3", "", learn("1", "0"), failed).findViewById(R.id.report_next).performClick();
            assertEquals("解锁次数用完。", ShadowToast.getTextOfLatestToast());
        } finally {
            UserStore.INSTANCE.putPreference("unLockCount", 1, context);
        }
    }

    /**
     * The pass rate: 3 of 5 right passes in pass mode (the user's 60 %), fails in free mode (100 %);
     * the wrong answers go into the wrong-question book.
     */
    @Test
    public void passRateFollowsTheModeAndWrongAnswersAreBooked() {
        Jobs.login();
        Jobs.post("api/doufa/userTemplate/sysTemplate", null);
        List<QuestionDataBean> questions = new ArrayList<>();
        // Three of the five are right (q101, q201, q211), and q102 and q202 are wrong.
        questions.add(answered("q101", "4", "A", true));
        questions.add(answered("q102", "1", "A", false));
        questions.add(answered("q201", "1", "C", true));
        questions.add(answered("q202", "2", "A", false));
        questions.add(answered("q211", "1", "B", true));

        AnswerReportActivity passMode = open("1", "", learn("1", "0"), questions);
        // 3 of 5 gives a score of 60, which meets the pass mode's rate, so this report passes.
        assertEquals("60", text(passMode, R.id.report_score_total));
        assertEquals("测试完成\n恭喜您成功通关，进入下一节学习吧~", text(passMode, R.id.aar_report_test_parent));
        // The wrong answers reach the wrong-question book, and the tab list shows qtNum 2 once
        // they are stored.
        Jobs.idleUntil(() -> Jobs.post("api/doufa/aiUserErrorQt/tab/list", null).contains("\"qtNum\": 2"));
        // The book is read under XF20 and must contain q202.
        String book = Jobs.post("api/doufa/aiUserErrorQt/list", "{\"zhshiId\":\"XF20\"}");
        assertTrue(book, book.contains("\"id\": \"q202\""));

        Context context = RuntimeEnvironment.getApplication();
        UserInfoBean user = UserStore.INSTANCE.getUserInfo(context);
        // ztms "2" switches the stored user to free mode, where the same 60 no longer passes.
        user.setZtms("2");
        UserStore.INSTANCE.saveUserInfo(context, user);
        try {
            for (QuestionDataBean question : questions) {
                // Each question's user-answer list is emptied before the same beans go into a
                // second report.
                question.getUserAnswer().clear();
            }
            AnswerReportActivity freeMode = open("1", "", learn("1", "0"), questions);
            assertEquals("测试完成\n可惜您通关失败，请继续努力练习吧~", text(freeMode, R.id.aar_report_test_parent));
        } finally {
            // The finally block restores pass mode, ztms "1", even if the assertion fails.
            user.setZtms("1");
            UserStore.INSTANCE.saveUserInfo(context, user);
        }
    }
}
