// Stand-in for MPAndroidChart's ViewPortHandler (not served here): only the type that IValueFormatter
// names; the stand-in charts have no viewport to describe and pass none.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
