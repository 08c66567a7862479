/*
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry that the build reaches
 * serves. Only the members the app calls, written from those calls.
 */
package com.github.chrisbanes.photoview;

import android.view.View;

/** Told of a single tap on a {@link PhotoView}, with the tap's position in the view. */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
