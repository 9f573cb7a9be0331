// Stand-in for MPAndroidChart's RadarEntry (not served here): one value of a radar web; its place on
// the web is its index in the data set.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {
    public RadarEntry(float value) {
        super(0f, value);
    }
}
