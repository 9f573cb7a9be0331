package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;

import app.binding.ChartScrollBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class RadarChartActivityTest {

    /** Mine's radar row: the right-answer radars per law and the pass-count line. */
    @Test
    public void drawsTheRadarsAndThePassCounts() {
        Jobs.login();
        RadarChartActivity activity = Robolectric.buildActivity(RadarChartActivity.class).setup().get();
        ChartScrollBinding charts = activity.binding;
        Jobs.idleUntil(() -> charts.radarChartSecond.getData() != null && charts.lineChart.getData() != null && charts.radarChart.getData() != null);
        // One corner per law of the seed (刑法, 民法, 行政法), for the user and for everyone.
        assertEquals(3, charts.radarChartSecond.getData().getMaxEntryCountSet().getEntryCount());
        assertEquals(2, charts.radarChartSecond.getData().getDataSets().size());
    }
}
