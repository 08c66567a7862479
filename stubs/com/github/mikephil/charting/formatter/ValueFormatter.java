/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry that the build
 * reaches serves. Only the members the app calls; written from those calls, not from the library.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Turns a chart value into the text shown for it. */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) { return String.valueOf(value); }

    public String getAxisLabel(float value, AxisBase axis) { return getFormattedValue(value); }
}
