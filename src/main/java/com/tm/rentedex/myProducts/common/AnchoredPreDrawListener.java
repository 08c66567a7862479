/*
 * Keeps a target view sized and shown relative to an anchor view on every pre-draw pass. All
 * state, settings and scratch arrays come from the shared AnchoredViewState. The listener reads
 * both views' on-screen positions, hides the target when too little room is left, and otherwise
 * caps the target's height at maxHeight.
 */
package com.tm.rentedex.myProducts.common;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class AnchoredPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final AnchoredViewState holder;
    public AnchoredPreDrawListener(AnchoredViewState state) {
        this.holder = state;
    }
    @Override
    public final boolean onPreDraw() {
        AnchoredViewState anchoredViewState = this.holder;
        View anchorView = anchoredViewState.anchorView;
        if (anchoredViewState.enabled && anchorView != null && anchorView.isShown()) {
            View anchored = anchoredViewState.target;
            // A target with no height yet has not been laid out, so its position is skipped until
            // a later pass.
            if (anchored.getHeight() <= 0) return true;
            anchored.getLocationOnScreen(anchoredViewState.targetLocation);
            anchorView.getLocationOnScreen(anchoredViewState.anchorLocation);
            int anchoredTop = anchoredViewState.targetLocation[1];
            int anchoredHeight = anchored.getHeight();
            int anchorY = anchoredViewState.anchorLocation[1];
            int anchorHeight = anchorView.getHeight();
            // availableSpace is the screen y of the anchor's bottom plus offset. For example, at
            // density 1 with the anchor at y 100 and height 50, it is 100 + 50 + 12 = 162.
            int availableSpace = (anchorY + anchorHeight) + anchoredViewState.offset;
            // Continuing the example, a target at top 300 with height 200 gives spaceBelow = 500 -
            // 162 = 338, which is at least 96, so the target stays visible with height min(338,
            // 250) = 250.
            int spaceBelow = (anchoredTop + anchoredHeight) - availableSpace;
            if (spaceBelow < anchoredViewState.minSpace) {
                if (anchored.getVisibility() != View.INVISIBLE) {
                    anchored.setVisibility(View.INVISIBLE);
                }
            } else {
                if (anchored.getVisibility() != View.VISIBLE) {
                    anchored.setVisibility(View.VISIBLE);
                }
                int min = Math.min(spaceBelow, anchoredViewState.maxHeight);
                ViewGroup.LayoutParams lp = anchored.getLayoutParams();
                // Layout params are only reassigned when the height differs, so a stable layout
                // does not request a new layout on every frame.
                if (lp.height != min) {
                    lp.height = min;
                    anchored.setLayoutParams(lp);
                }
            }
        }
        // Returning true on every path lets the current draw go ahead.
        return true;
    }
}
