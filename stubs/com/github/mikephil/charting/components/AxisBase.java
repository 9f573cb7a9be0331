// Stand-in for MPAndroidChart's AxisBase (not served here): keeps an axis's range, label count,
// granularity and formatter, works out where its labels fall and formats them; nothing is rendered
// but the label texts.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    /** The values that get a label, mEntryCount of them. */
    public float[] mEntries = new float[0];
    public int mEntryCount;

    private IAxisValueFormatter mAxisValueFormatter;
    private int mLabelCount = 6;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private boolean mDrawGridLines = true;
    private boolean mDrawLabels = true;
    private boolean mCenterAxisLabels;
    private boolean mCustomAxisMin;
    private boolean mCustomAxisMax;
    private float mAxisMinimum;
    private float mAxisMaximum;

    /** Without a formatter of its own, the axis writes the plain number. */
    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter != null ? mAxisValueFormatter : (value, axis) -> String.valueOf(value);
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public float getGranularity() {
        return mGranularity;
    }

    /** Labels then stand at least this far apart. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    /** Labels then stand halfway between their values and the next. */
    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    /** Fixes the axis's low end; otherwise it follows the data. */
    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    /**
     * Takes the data's range where no end is fixed and places the labels: about label-count steps
     * from the low end to the high end, each a multiple of the step (and no shorter than the
     * granularity when that is set).
     */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        mAxisMinimum = min;
        mAxisMaximum = max;
        float interval = mLabelCount > 0 ? (max - min) / mLabelCount : 0f;
        if (mGranularityEnabled && interval < mGranularity) {
            interval = mGranularity;
        }
        if (interval <= 0f) {
            mEntries = max < min ? new float[0] : new float[] {min};
        } else {
            float first = (float) Math.ceil(min / interval) * interval;
            int count = Math.max(0, (int) Math.floor((max - first) / interval + 1e-4f) + 1);
            mEntries = new float[count];
            for (int i = 0; i < count; i++) {
                mEntries[i] = first + i * interval;
            }
        }
        mEntryCount = mEntries.length;
    }

    /** The label of the index-th entry, "" past the entries. */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntryCount) {
            return "";
        }
        return getValueFormatter().getFormattedValue(mEntries[index], this);
    }
}
