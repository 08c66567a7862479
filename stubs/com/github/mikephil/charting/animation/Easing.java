/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry that the build
 * reaches serves. Only the members the app calls; written from those calls, not from the library.
 */
package com.github.mikephil.charting.animation;

/** Easing curves for chart animations. */
public class Easing {
    public interface EasingFunction { float getInterpolation(float input); }

    public static final EasingFunction Linear = t -> t;

    public static final EasingFunction EaseInOutCubic = t -> {
        float x = t * 2f;
        if (x < 1f) return 0.5f * x * x * x;
        x -= 2f;
        return 0.5f * (x * x * x + 2f);
    };
}
