/*
 * Tests the answer-record list of one knowledge point. A test answer for XF10 is posted first, and
 * its record id is pulled out of the reply with a regex. ReportListActivity, opened for the same
 * point and law, must show exactly that one record. Tapping its details button must start
 * AnswerReportActivity with a serialized QuestionAnswerReportBean carrying the same id and point.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.R;
import com.example.pklibrary.bean.QuestionAnswerReportBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ReportListActivityTest {
    /** "答题记录" of a point lists its test records; "details" opens the record's report. */
    @Test
    public void recordsOfAPointOpenTheirReport() {
        Jobs.login();
        String answer = Jobs.post("api/doufa/fkmjQtRecord/add", "{\"lawId\":\"XF\",\"zhshiId\":\"XF10\",\"type\":\"1\","
                + "\"qtList\":[{\"qtId\":\"q101\",\"xzAnswer\":\"B\"},{\"qtId\":\"q102\",\"xzAnswer\":\"B\"}]}");
        // The pattern captures a word-character id after the data key. For example, a reply
        // containing "data": "abc123" yields group 1 = abc123. It relies on a space after the
        // colon.
        Matcher id = Pattern.compile("\"data\": \"(\\w+)\"").matcher(answer);
        // find must succeed before group(1) is read at the end. Passing answer prints the reply if
        // it fails.
        assertTrue(answer, id.find());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportListActivity.class)
                .putExtra("zhshiId", "XF10").putExtra("lawId", "XF");
        ReportListActivity activity = Robolectric.buildActivity(ReportListActivity.class, intent).setup().get();
        // The view is null-checked first, because it may not exist yet when polling starts.
        Jobs.idleUntil(() -> activity.findViewById(R.id.frl_rv) != null
                && ((RecyclerView) activity.findViewById(R.id.frl_rv)).getChildCount() == 1);
        RecyclerView records = activity.findViewById(R.id.frl_rv);
        assertEquals("测试报告", ((TextView) records.getChildAt(0).findViewById(R.id.irl_title)).getText().toString());

        records.getChildAt(0).findViewById(R.id.irl_details).performClick();
        Intent report = Jobs.nextStarted(activity);
        assertEquals(AnswerReportActivity.class.getName(), report.getComponent().getClassName());
        // The bean can be read back through getSerializableExtra only because it was put as a
        // Serializable.
        QuestionAnswerReportBean bean = (QuestionAnswerReportBean) report.getSerializableExtra("reportBean");
        assertEquals(id.group(1), bean.getReportId());
        assertEquals("XF10", bean.getCurrentLearn().getZhishiId());
    }
}
