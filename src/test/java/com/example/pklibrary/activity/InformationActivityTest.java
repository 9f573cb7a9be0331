/*
 * Walks a study session for knowledge point XF10. It builds a CurrentLearn for law XF and level
 * 10, opens the card screen with type 2, marks both cards mastered, then checks the report screen
 * and the unlock state kept on the backend.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.example.pklibrary.R;
import com.example.pklibrary.bean.HomeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {
    /**
     * The study cards of XF10 are read one by one and marked mastered; the learning report
     * says so and the stand-in counts the point's study as done.
     */
    @Test
    public void studyCardsEndInTheLearningReport() {
        Jobs.login();
        // This call runs before the screen opens, so its effect is in place when the cards load.
        Jobs.post("api/doufa/userTemplate/sysTemplate", null);
        HomeBean.CurrentLearn learn = new HomeBean.CurrentLearn();
        learn.setLawId("XF");
        learn.setLevelId("10");
        learn.setZhishiId("XF10");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class)
                .putExtra("currentLearn", learn).putExtra("type", "2");
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class, intent).setup().get();
        TextView number = activity.findViewById(R.id.ai_number);
        // The counter reads position over total. 1/2 means both cards arrived and the first is
        // shown.
        Jobs.idleUntil(() -> "1/2".contentEquals(number.getText()));
        TextView card = activity.findViewById(R.id.fi_content);
        assertEquals("正当防卫须针对正在进行的不法侵害。", card.getText().toString());

        activity.findViewById(R.id.ai_master).performClick();
        Jobs.idleUntil(() -> "2/2".contentEquals(number.getText()));
        // Mastering the last card opens the report instead of a third card.
        activity.findViewById(R.id.ai_master).performClick();
        Intent reportIntent = Jobs.nextStarted(activity);
        assertEquals(InformationResultActivity.class.getName(), reportIntent.getComponent().getClassName());

        // The report starts from the captured intent, so it receives the extras the card screen
        // set.
        InformationResultActivity report = Robolectric.buildActivity(InformationResultActivity.class, reportIntent).setup().get();
        assertEquals("太棒了恭喜您学习完成", ((TextView) report.findViewById(R.id.air_title)).getText().toString());
        assertEquals("学习掌握数:2/2", ((TextView) report.findViewById(R.id.air_progress)).getText().toString());
        // The unlock list for XF10 must hold type 2 with unlockState 2. The wait allows for a save
        // still in flight.
        Jobs.idleUntil(() -> Jobs.post("api/doufa/unlock/type/list/zyms/new", "{\"zhshiId\":\"XF10\"}")
                .contains("{\"type\": \"2\", \"unlockState\": \"2\"}"));
    }
}
