/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry that the build
 * reaches serves. Only the members the app calls; written from those calls, not from the library.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: label step (granularity), grid lines and the formatter of its labels. */
public abstract class AxisBase extends ComponentBase {
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled = false;
    protected boolean mDrawGridLines = true;
    protected ValueFormatter mAxisValueFormatter;

    public void setGranularity(float granularity) { mGranularity = granularity; mGranularityEnabled = true; }
    public float getGranularity() { return mGranularity; }
    public void setGranularityEnabled(boolean enabled) { mGranularityEnabled = enabled; }
    public boolean isGranularityEnabled() { return mGranularityEnabled; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setValueFormatter(ValueFormatter f) { mAxisValueFormatter = f; }

    /** The formatter set, or one that prints the value as a number. */
    public ValueFormatter getValueFormatter() {
        // The library's default formatter rounds to the decimals the axis needs; this one prints
        // String.valueOf, so 5 shows as 5.0.
        if (mAxisValueFormatter == null) mAxisValueFormatter = new ValueFormatter() {};
        return mAxisValueFormatter;
    }

    /** The label this axis shows at the given value. */
    public String getFormattedLabel(float value) { return getValueFormatter().getAxisLabel(value, this); }
}
