/*
 * Follows the path from the study screen to the exam-frequency chart. After login and a post to
 * the system template endpoint, StudyActivity is built from StudyActivityTest's intent. The test
 * waits for its section tips and clicks the chart button, then builds ChartActivity from the
 * started intent. The bar chart's first data set is checked for its entry count, the height of its
 * second bar and the x-axis label at that index.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.example.pklibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ChartActivityTest {
    /** The study hub's chart button shows the point's exam years as bars, one per year. */
    @Test
    public void chartShowsHowOftenThePointWasExamined() {
        Jobs.login();
        Jobs.post("api/doufa/userTemplate/sysTemplate", null);
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class, StudyActivityTest.studyIntent()).setup().get();
        View chartButton = study.findViewById(R.id.as_section_chart);
        TextView tips = study.findViewById(R.id.as_section_tips);
        // Waiting until the tips start with "说明" makes sure the section has loaded before the
        // click, so the started intent carries the knowledge point.
        Jobs.idleUntil(() -> tips.getText().toString().startsWith("说明"));
        chartButton.performClick();
        Intent intent = Jobs.nextStarted(study);
        assertEquals(ChartActivity.class.getName(), intent.getComponent().getClassName());

        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
        assertEquals("知识点（正当防卫的新规定）历年出现次数表", ((TextView) chart.findViewById(R.id.ac_title)).getText().toString());
        BarChart bars = chart.findViewById(R.id.ac_bar_chart);
        assertEquals(2, bars.getData().getDataSets().get(0).getEntryCount());
        // Entry 1 has y = 2 and its x label is "2024": the point was examined twice that year.
        assertEquals(2f, bars.getData().getDataSets().get(0).getEntryForIndex(1).getY(), 0f);
        assertEquals("2024", bars.getXAxis().getValueFormatter().getFormattedValue(1f, bars.getXAxis()));
    }
}
