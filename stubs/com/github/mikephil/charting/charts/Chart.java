// Stand-in for MPAndroidChart's Chart (not served here). No chart renderer is rebuilt: a plain view that
// keeps the data, axes, description and legend it is given and draws only texts, each through its
// formatter: the x labels along the bottom, a row of each data set's values, and the legend's labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Takes up changes to the data and the axes' settings, and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
            calcMinMax();
        }
        invalidate();
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        drawLabels(canvas, mXAxis, false);
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        float top = 0f;
        for (int d = 0; d < sets.size(); d++) {
            DataSet<? extends Entry> set = sets.get(d);
            mPaint.setColor(set.getColor());
            mPaint.setTextSize(mLegend.getTextSize() * density);
            if (mLegend.isEnabled()) {
                canvas.drawText(set.getLabel(), getWidth() * d / (float) sets.size(), mPaint.getTextSize(), mPaint);
            }
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            mPaint.setColor(set.getValueTextColor());
            mPaint.setTextSize(set.getValueTextSize() * density);
            top += mPaint.getTextSize();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                String text = set.getValueFormatter().getFormattedValue(e.getY(), e, d, null);
                canvas.drawText(text, getWidth() * i / (float) set.getEntryCount(), mPaint.getTextSize() + top, mPaint);
            }
        }
    }

    /** Draws an axis's labels where their values fall in its range: across the bottom, or down the left side. */
    protected void drawLabels(Canvas canvas, AxisBase axis, boolean vertical) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        mPaint.setColor(axis.getTextColor());
        mPaint.setTextSize(axis.getTextSize() * getResources().getDisplayMetrics().density);
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        float offset = axis.isCenterAxisLabelsEnabled() && axis.mEntryCount > 1 ? (axis.mEntries[1] - axis.mEntries[0]) / 2f : 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            float share = range > 0f ? (axis.mEntries[i] + offset - axis.getAxisMinimum()) / range : 0f;
            if (vertical) {
                canvas.drawText(axis.getFormattedLabel(i), 0f, getHeight() * (1f - share), mPaint);
            } else {
                canvas.drawText(axis.getFormattedLabel(i), getWidth() * share, getHeight(), mPaint);
            }
        }
    }
}
