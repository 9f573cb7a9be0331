package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.binding.MultiChartBinding;

import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    /** Mastery per law as grouped bars, answers per month as lines, the radars and the pass counts. */
    @Test
    public void drawsTheStudyStatistics() {
        Jobs.login();
        Jobs.post("api/doufa/userTemplate/sysTemplate", null);
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        MultiChartBinding charts = activity.binding;
        Jobs.idleUntil(() -> charts.barChart.getData() != null && charts.radarChartSecond.getData() != null
                && charts.lineChartThird.getData() != null);
        // One bar set per law, two radar sets (the user and everyone), six months per line.
        assertEquals(8, charts.barChart.getData().getDataSets().size());
        // 行政法 has no 要掌握 points, so its 拾遗 bar stays in the third group.
        BarDataSet administrative = charts.barChart.getData().getDataSets().get(2);
        float x = administrative.getEntryForIndex(administrative.getEntryCount() - 1).getX();
        assertTrue(x > 2 && x < 3);
        assertEquals(2, charts.radarChartSecond.getData().getDataSets().size());
        assertEquals(6, charts.lineChart.getData().getDataSets().get(0).getEntryCount());
        assertEquals(6, charts.lineChartSecond.getData().getDataSets().get(0).getEntryCount());
    }
}
