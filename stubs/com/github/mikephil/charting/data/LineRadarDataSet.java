// Stand-in for MPAndroidChart's LineRadarDataSet (not served here): a series drawn as a line, with its
// width and the fill under it kept.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class LineRadarDataSet<T extends Entry> extends DataSet<T> {
    private int mFillColor;
    private int mFillAlpha = 85;
    private float mLineWidth = 2.5f;
    private boolean mDrawFilled;

    public LineRadarDataSet(List<T> values, String label) {
        super(values, label);
        mFillColor = getColor();
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }
}
