package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.base.BaseRecyclerAdapter;
import app.binding.ItemQuestionSelectBinding;
import network.ApiRequest;

import com.example.pklibrary.bean.PkMessageBean;
import com.example.pklibrary.bean.TkXx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class FightingActivityTest {

    /** Runs the main looper with its clock moving on (animations, countdowns) until done holds. */
    static void playUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static FightingActivity startPk() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FightingActivity.class).putExtra("lawId", "XF");
        return Robolectric.buildActivity(FightingActivity.class, intent).setup().get();
    }

    /** Waits for question n (1-based) to be on screen with its countdown running. */
    static void awaitQuestion(FightingActivity activity, int n) {
        playUntil(() -> activity.questionIndex == n && !activity.questionAdapter.showAnswer
                && activity.mainBinding.time.getText().toString().equals("10"));
    }

    /** The player's PK history, as the stand-in holds it, read through the app's own HTTP client. */
    static String history() {
        try {
            return new ApiRequest.Builder().path("api/doufa/pkSocketGroup/get/list").addParam("pageNum", "1").build()
                    .execute().body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void playsAMatchAgainstTheRobot() throws Exception {
        long t0 = System.currentTimeMillis();
        Jobs.login();
        FightingActivity activity = startPk();
        System.out.println("TIMING start " + (System.currentTimeMillis() - t0));
        for (int n = 1; n <= 5; n++) {
            awaitQuestion(activity, n);
            System.out.println("TIMING q " + (System.currentTimeMillis() - t0));
            assertTrue(activity.mainBinding.questionText.getText().toString().contains(n + ":"));
            // The player taps the right options; a multiple choice is then confirmed.
            PkMessageBean.Question question = activity.questionAdapter.question;
            for (int i = 0; i < question.getTkXxList().size(); i++) {
                TkXx option = question.getTkXxList().get(i);
                if (question.getANSWER().contains(option.getXh())) {
                    BaseRecyclerAdapter.BaseViewHolder<?> holder = (BaseRecyclerAdapter.BaseViewHolder<?>)
                            activity.mainBinding.questionGroup.findViewHolderForAdapterPosition(i);
                    ((ItemQuestionSelectBinding) holder.binding).optionText.performClick();
                }
            }
            if (!activity.questionAdapter.showAnswer) {
                activity.mainBinding.fightingDetermine.performClick();
            }
        }
        playUntil(() -> activity.mainBinding.resultRoot.getVisibility() == View.VISIBLE);
        // Five right answers with the full 10 s left: (50 / 10 * 10 + 50) each.
        assertEquals("500", activity.mainBinding.scoreUser.getText().toString());
        assertEquals("你真棒，本次pk中您战胜对手，继续保持呦！", activity.mainBinding.resultText.getText().toString());
        // The stand-in stored the game as won.
        playUntil(() -> history().contains("\"win\": \"胜利\""));
    }
}
