/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry that the build
 * reaches serves. Only the members the app calls; written from those calls, not from the library.
 */
package com.github.mikephil.charting.data;

/** One point of a data set. */
public class Entry {
    private float x;
    private float y;

    public Entry() {}
    public Entry(float x, float y) { this.x = x; this.y = y; }

    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }
}
