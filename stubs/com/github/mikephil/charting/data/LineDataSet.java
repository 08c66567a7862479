/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry that the build
 * reaches serves. Only the members the app calls; written from those calls, not from the library.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The points of one line with its label and look. */
public class LineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> mEntries;
    private final String mLabel;
    private int mColor = 0xFF448AFF;
    private float mLineWidth = 1f;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private boolean mDrawValues = true;
    private float[] mDash;
    private Mode mMode = Mode.LINEAR;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        mLabel = label;
    }

    public List<Entry> getEntries() { return mEntries; }
    public int getEntryCount() { return mEntries.size(); }
    public String getLabel() { return mLabel; }
    public void setColor(int color) { mColor = color; }
    public int getColor() { return mColor; }
    public void setLineWidth(float width) { mLineWidth = width; }
    public float getLineWidth() { return mLineWidth; }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) { mDash = new float[] {lineLength, spaceLength, phase}; }
    public boolean isDashedLineEnabled() { return mDash != null; }
    public void setMode(Mode mode) { mMode = mode; }
    public Mode getMode() { return mMode; }
}
