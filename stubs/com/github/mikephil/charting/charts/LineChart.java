/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry that the build
 * reaches serves. Only the members the app calls; written from those calls, not from the library.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * A plain line chart: draws each data set as straight segments inside the offsets. A ViewGroup, as
 * the bindings hold it, with no children of its own.
 */
public class LineChart extends ViewGroup {
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private LineData mData;
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) { super(context); setWillNotDraw(false); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); setWillNotDraw(false); }
    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); setWillNotDraw(false); }

    /** No children to place: the chart draws itself. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) { }

    public Legend getLegend() { return mLegend; }
    public Description getDescription() { return mDescription; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }

    public void setData(LineData data) { mData = data; invalidate(); }
    public LineData getData() { return mData; }

    /** Data changed in place: draw again. */
    public void notifyDataSetChanged() { invalidate(); }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left; mExtraTop = top; mExtraRight = right; mExtraBottom = bottom;
    }
    public void setExtraLeftOffset(float v) { mExtraLeft = v; }
    public float getExtraLeftOffset() { return mExtraLeft; }
    public void setExtraTopOffset(float v) { mExtraTop = v; }
    public float getExtraTopOffset() { return mExtraTop; }
    public void setExtraRightOffset(float v) { mExtraRight = v; }
    public float getExtraRightOffset() { return mExtraRight; }
    public void setExtraBottomOffset(float v) { mExtraBottom = v; }
    public float getExtraBottomOffset() { return mExtraBottom; }

    /** No animation here: the chart is drawn at once. */
    public void animateXY(int durationX, int durationY, Easing.EasingFunction easing) { invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data the library draws its no-data text; this stub draws nothing.
        if (mData == null || mData.getEntryCount() == 0) return;
        float left = getPaddingLeft() + mExtraLeft, top = getPaddingTop() + mExtraTop;
        float w = getWidth() - getPaddingRight() - mExtraRight - left;
        float h = getHeight() - getPaddingBottom() - mExtraBottom - top;
        float xMin = mData.getXMin(), xSpan = Math.max(mData.getXMax() - xMin, 1f);
        float yMin = Math.min(mData.getYMin(), 0f), ySpan = Math.max(mData.getYMax() - yMin, 1f);
        mPaint.setStyle(Paint.Style.STROKE);
        // Only the lines are drawn, as straight segments whatever the set's Mode. The library also
        // draws axes, labels, grid, legend, description, circles and values when enabled.
        for (LineDataSet set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            // The library uses the lengths and phase given to enableDashedLine; this stub ignores
            // them and gives every dashed set one fixed pattern.
            mPaint.setPathEffect(set.isDashedLineEnabled() ? new DashPathEffect(new float[] {10f, 5f}, 0f) : null);
            Entry prev = null;
            for (Entry e : set.getEntries()) {
                if (prev != null) {
                    canvas.drawLine(left + (prev.getX() - xMin) / xSpan * w, top + h - (prev.getY() - yMin) / ySpan * h,
                            left + (e.getX() - xMin) / xSpan * w, top + h - (e.getY() - yMin) / ySpan * h, mPaint);
                }
                prev = e;
            }
        }
    }
}
