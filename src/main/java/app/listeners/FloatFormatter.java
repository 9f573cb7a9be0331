/*
 * Turns a float axis value into a label by checking whether the value's text form ends in ".0".
 */
package app.listeners;

import org.jetbrains.annotations.NotNull;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class FloatFormatter implements IAxisValueFormatter {
    // Only whole numbers get a label, written without the decimal part.
    @Override // app.chart.LabelFormatter
    @NotNull
    public final String getFormattedValue(float f9, AxisBase axis) {
        String valueOf = String.valueOf(f9);
        String str = "";
        if (!(valueOf.length() == 0)) {
            // String.valueOf(3.0f) is "3.0", which becomes "3"; 2.5f gives "2.5" and an empty
            // label. -3.0f gives "-3". 1e10f prints as "1.0E10", which does not end with ".0", so
            // it also gets an empty label.
            if (valueOf.endsWith(".0") || valueOf.endsWith(".00")) {
                String substring = valueOf.substring(0, valueOf.indexOf("."));
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                str = substring;
            }
        }
        return str;
    }
}
