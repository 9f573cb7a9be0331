package app.listeners;

import chart.AxisValueFormatter;

public final class IntAxisFormatter implements AxisValueFormatter {
    /**
     * Stateless, so one shared instance serves every chart.
     */
    public static final IntAxisFormatter INSTANCE = new IntAxisFormatter();

    @Override
    public final String format(float value) {
        // The cast truncates toward zero, so 3.9 gives 3 and -1.5 gives -1.
        return android.support.v4.media.b_2.b(new StringBuilder(), (int)value, "");
    }
}
