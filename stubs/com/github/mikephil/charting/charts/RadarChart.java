// Stand-in for MPAndroidChart's RadarChart (not served here): a radar chart view, see Chart; no web is
// drawn, its colours are kept. Its x labels are one per corner of the web, the entries' indices.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;

public class RadarChart extends Chart<RadarData> {
    private final YAxis mYAxis = new YAxis();
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public int getWebColor() {
        return mWebColor;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public int getWebColorInner() {
        return mWebColorInner;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    @Override
    protected void calcMinMax() {
        RadarDataSet max = mData.getMaxEntryCountSet();
        int corners = max == null ? 0 : max.getEntryCount();
        mXAxis.calculate(0f, corners - 1);
        mXAxis.mEntries = new float[corners];
        for (int i = 0; i < corners; i++) {
            mXAxis.mEntries[i] = i;
        }
        mXAxis.mEntryCount = corners;
        mYAxis.calculate(mData.getYMin(), mData.getYMax());
    }
}
