// Stand-in for MPAndroidChart's RadarData (not served here): the series of a radar web.
package com.github.mikephil.charting.data;

public class RadarData extends ChartData<RadarDataSet> {
    public RadarData(RadarDataSet... dataSets) {
        super(dataSets);
    }
}
