/*
 * Plays whole PK matches of five questions against the robot opponent under Robolectric, on a main
 * looper whose clock moves forward. playUntil is the single pump: every wait, from the robot
 * client appearing to the result panel showing, runs the looper in 50 ms steps with a 30 s
 * wall-clock limit. startPk opens a match on law XF. A RobotSimulator swap then fixes the robot's
 * accuracy once the activity has built its own client. awaitQuestion and answer then alternate for
 * each question, and results are checked on screen and in the match list fetched through
 * Jobs.post.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseRecyclerAdapter;
import app.binding.ItemQuestionSelectBinding;
import app.util.RobotSimulator;

import com.example.pklibrary.bean.PkMessageBean;
import com.example.pklibrary.bean.TkXx;
import com.example.pklibrary.utils.WxUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class FightingActivityTest {
    /**
     * Each test begins as a fresh process, so a login from an earlier test can't carry over.
     */
    @Before
    public void newProcess() {
        Jobs.newProcess();
    }


    /** Runs the main looper with its clock moving on (animations, countdowns) until done holds. */
    static void playUntil(BooleanSupplier done) {
        // The limit is wall-clock time, not looper time. A condition that never holds fails after
        // about 30 s instead of looping forever.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor moves the looper clock 50 ms and runs whatever falls due, so a full 10 s
            // countdown takes about 200 passes. The short sleep gives other threads a moment to
            // post their work to the looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static FightingActivity startPk() {
        // lawId XF selects the question bank. Without it the activity refuses the match, as
        // refusesAMatchWithoutALaw shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FightingActivity.class).putExtra("lawId", "XF");
        return Robolectric.buildActivity(FightingActivity.class, intent).setup().get();
    }

    /**
     * The robot's right answers score from the countdown, which stops at the player's answer, so a
     * robot right five times ties a perfect player at 500, a draw: this one is never right.
     */
    static void robotNeverRight(FightingActivity activity) {
        // The activity creates its robot client only after the match starts, so the swap waits
        // until that field is set.
        playUntil(() -> activity.robotClient != null);
        // Accuracy 0f keeps the activity's own result listener, so the robot's answers still reach
        // its score.
        activity.robotClient = new RobotSimulator(0f, activity.getRobotResultListener());
    }

    /** Waits for question n (1-based) to be on screen with its countdown running. */
    static void awaitQuestion(FightingActivity activity, int n) {
        // Together the three checks mark a fresh question: the index has moved to n, the earlier
        // answer reveal is gone, and the countdown is back at its full 10.
        playUntil(() -> activity.questionIndex == n && !activity.questionAdapter.showAnswer
                && activity.mainBinding.time.getText().toString().equals("10"));
    }

    /** Taps the right options (or, with right false, the first wrong one); a multiple choice is then confirmed. */
    static void answer(FightingActivity activity, boolean right) {
        PkMessageBean.Question question = activity.questionAdapter.question;
        for (int i = 0; i < question.getTkXxList().size(); i++) {
            TkXx option = question.getTkXxList().get(i);
            // An option is tapped when whether its letter is in the answer string equals right.
            // For answer AC with options A to D, right true taps A and C, and right false taps
            // only B, after which the loop stops.
            if (question.getANSWER().contains(option.getXh()) == right) {
                // The holder is looked up by adapter position i, which matches option index i only
                // while every option row is laid out.
                BaseRecyclerAdapter.BaseViewHolder<?> holder = (BaseRecyclerAdapter.BaseViewHolder<?>)
                        activity.mainBinding.questionGroup.findViewHolderForAdapterPosition(i);
                ((ItemQuestionSelectBinding) holder.binding).optionText.performClick();
                if (!right) {
                    break;
                }
            }
        }
        // A single choice reveals the answer on the tap itself. Only when it has not done so, as
        // with a multiple choice, is the confirm button pressed.
        if (!activity.questionAdapter.showAnswer) {
            activity.mainBinding.fightingDetermine.performClick();
        }
    }

    @Test
    public void playsAMatchAgainstTheRobot() throws Exception {
        Jobs.login();
        FightingActivity activity = startPk();
        robotNeverRight(activity);
        for (int n = 1; n <= 5; n++) {
            awaitQuestion(activity, n);
            // The question text carries its number as n:, which ties what is on screen to the
            // index awaited.
            assertTrue(activity.mainBinding.questionText.getText().toString().contains(n + ":"));
            answer(activity, true);
        }
        playUntil(() -> activity.mainBinding.resultRoot.getVisibility() == View.VISIBLE);
        // Five right answers with the full 10 s left: (50 / 10 * 10 + 50) each.
        assertEquals("500", activity.mainBinding.scoreUser.getText().toString());
        assertEquals("你真棒，本次pk中您战胜对手，继续保持呦！", activity.mainBinding.resultText.getText().toString());
        // The stand-in stored the game as won.
        playUntil(() -> Jobs.post("api/doufa/pkSocketGroup/get/list", null).contains("\"win\": \"胜利\""));
    }

    @Test
    public void equalScoresAreADraw() {
        Jobs.login();
        FightingActivity activity = startPk();
        playUntil(() -> activity.robotClient != null);
        // The robot's score comes from the countdown, which stops at the player's answer. A robot
        // at accuracy 1f is therefore right as fast as the player and matches the player's 500.
        activity.robotClient = new RobotSimulator(1f, activity.getRobotResultListener());
        for (int n = 1; n <= 5; n++) {
            awaitQuestion(activity, n);
            answer(activity, true);
        }
        playUntil(() -> activity.mainBinding.resultRoot.getVisibility() == View.VISIBLE);
        assertEquals(activity.mainBinding.scoreUser.getText().toString(), activity.mainBinding.scoreOther.getText().toString());
        assertEquals("恭喜您，本次pk中和对手平分秋色，继续加油哦！", activity.mainBinding.resultText.getText().toString());
    }

    @Test
    public void sharesTheResultToWeChat() {
        Jobs.login();
        FightingActivity activity = startPk();
        // No robot override here. Every answer is wrong, and only the appearance of the result
        // panel matters before sharing.
        for (int n = 1; n <= 5; n++) {
            awaitQuestion(activity, n);
            answer(activity, false);
        }
        playUntil(() -> activity.mainBinding.resultRoot.getVisibility() == View.VISIBLE);
        activity.mainBinding.share.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm button is found by its text anywhere under the dialog's decor view.
        // clickText returns false if no view shows that text.
        assertTrue(clickText(dialog.getWindow().getDecorView(), "确定"));
        // The screen is captured and handed to the real OpenSDK, which registers the app with
        // WeChat (and again on WeChat's refresh broadcast); WeChat itself isn't installed here.
        assertFalse(dialog.isShowing());
        assertTrue(activity.getWindow().getDecorView().isDrawingCacheEnabled());
        assertNotNull(WxUtil.api);
        // Receivers are looked up on the application, not the activity, and are matched by action
        // alone.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.intentFilter.hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));
    }

    /** Questions left unanswered time out as wrong; the player can't leave until the result shows. */
    @Test
    public void unansweredQuestionsTimeOut() {
        Jobs.login();
        FightingActivity activity = startPk();
        awaitQuestion(activity, 1);
        // Back is sent straight to onKeyDown, as a press during the match would be. The activity
        // answers with a toast and stays open.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("PK尚未结束", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Nothing is answered, so each of the five questions runs its full 10 s countdown before
        // the panel shows.
        playUntil(() -> activity.mainBinding.resultRoot.getVisibility() == View.VISIBLE);
        assertEquals(5, activity.getUserMsgList().size());
        for (PkMessageBean.UserMsg msg : activity.getUserMsgList()) {
            assertEquals(Boolean.FALSE, msg.isRight());
            assertEquals("", msg.getAnswer());
            // A timed-out question records an empty answer and the full 10 s, and it counts as not
            // right.
            assertEquals("10", msg.getTime());
        }
        assertEquals("0", activity.mainBinding.scoreUser.getText().toString());
        // The robot (60 % right) wins, or, with every answer wrong too, it is a draw at 0.
        boolean draw = activity.mainBinding.scoreOther.getText().toString().equals("0");
        assertEquals(draw ? "恭喜您，本次pk中和对手平分秋色，继续加油哦！" : "很遗憾，本次pk中您略色对手，继续加油哦！",
                activity.mainBinding.resultText.getText().toString());
        // The stored outcome follows the same draw check: a draw when the robot also scored 0, a
        // loss otherwise.
        String won = draw ? "平局" : "失败";
        playUntil(() -> Jobs.post("api/doufa/pkSocketGroup/get/list", null).contains("\"win\": \"" + won + "\""));
    }

    @Test
    public void refusesAMatchWithoutALaw() {
        // The activity is built with no intent, so there is no lawId extra.
        FightingActivity activity = Robolectric.buildActivity(FightingActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast("System error"));
        assertTrue(activity.isFinishing());
    }

    /** Clicks the first view under root showing text. */
    static boolean clickText(View view, String text) {
        // The search is depth-first in child order. A matching TextView is clicked and its
        // performClick result returned. A match with no click listener gives false, and the search
        // then goes on to later siblings.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
