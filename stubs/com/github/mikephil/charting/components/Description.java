/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry that the build
 * reaches serves. Only the members the app calls; written from those calls, not from the library.
 */
package com.github.mikephil.charting.components;

/** The chart's description text (only whether it is shown). */
public class Description extends ComponentBase {}
