/*
 * Holds the sizing rules, scratch location arrays and current anchor for one target view, and owns
 * the AnchoredPreDrawListener that reads them. Sizes are set once from screen density at
 * construction, while enabled and anchorView can be changed later by callers.
 */
package com.tm.rentedex.myProducts.common;

import android.view.View;

import listeners.DelegateListener;

public final class AnchoredViewState {
    public boolean enabled;
    public final View target;
    public final int[] targetLocation;
    public final int[] anchorLocation;
    public final int maxHeight;
    public final int minSpace;
    public final int offset;
    /**
     * While this is null, or enabled is false, the pre-draw listener leaves the target untouched.
     */
    public View anchorView;
    public final AnchoredPreDrawListener preDrawListener;

    public AnchoredViewState(View view) {
        this.target = view;
        // Dip values become pixels. At density 2.0, maxHeight is 500, minSpace 192 and offset 24.
        float density = view.getResources().getDisplayMetrics().density;
        this.maxHeight = (int) (250.0f * density);
        this.minSpace = (int) (96.0f * density);
        this.offset = (int) (12.0f * density);
        this.targetLocation = new int[2];
        this.anchorLocation = new int[2];
        this.preDrawListener = new AnchoredPreDrawListener(this);
        view.addOnAttachStateChangeListener(new DelegateListener(3, this));
        // A view that is already attached gets no new attach callback, so the pre-draw listener is
        // added here directly.
        if (view.isAttachedToWindow()) {
            view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }
}
