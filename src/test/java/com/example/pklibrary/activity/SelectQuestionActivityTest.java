/*
 * Opens the question picker for handout "c1-h0" and waits for its view model to load the
 * questions. It then tries two kinds: the subjective kind must toast that there are none, and the
 * true/false kind must start ObjectQuestionActivity. That intent is built into the question
 * screen, whose size label must show three questions.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.example.pklibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class SelectQuestionActivityTest {
    /**
     * The questions of a handout are split by kind; "判断" opens its true/false questions to
     * answer, and a kind it has none of says so.
     */
    @Test
    public void handoutQuestionsOpenByKind() {
        Jobs.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectQuestionActivity.class)
                .putExtra("ID_HANDOUT", "c1-h0");
        SelectQuestionActivity activity = Robolectric.buildActivity(SelectQuestionActivity.class, intent).setup().get();
        // Clicking before the questions LiveData has a value would act on no questions, so the
        // wait watches the model directly.
        Jobs.idleUntil(() -> activity.getModel().questions.getValue() != null);

        activity.findViewById(R.id.asq_subjective).performClick();
        // The subjective entry starts nothing, so the next started activity read below belongs to
        // the judge click.
        assertEquals("暂无主观题", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.asq_judge).performClick();
        Intent judge = Jobs.nextStarted(activity);
        assertEquals(ObjectQuestionActivity.class.getName(), judge.getComponent().getClassName());

        ObjectQuestionActivity questions = Robolectric.buildActivity(ObjectQuestionActivity.class, judge).setup().get();
        Jobs.idleUntil(() -> questions.getQuestionAdapter() != null);
        assertEquals("/3", ((TextView) questions.findViewById(R.id.question_size)).getText().toString());
    }
}
