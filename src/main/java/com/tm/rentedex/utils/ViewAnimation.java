/*
 * Animates a view's height open or closed: expand measures the height the view needs at its
 * parent's width, grows it from one pixel to that height, and then runs an optional callback,
 * while collapse shrinks the view from its measured height and then hides it.
 */
package com.tm.rentedex.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Opens and closes a section by animating its height. */
public final class ViewAnimation {

    private ViewAnimation() {
    }

    public static void expand(View view) {
        expand(view, null);
    }

    /** Shows [view] growing to its full height; [onFinish] runs when it is open. */
    public static void expand(final View view, final Runnable onFinish) {
        // The parent must be a View, and before it is laid out its width is 0.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                ((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        // The height is set before VISIBLE so the view appears one pixel tall, not at a full or
        // stale height, until the first frame.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // For example, a targetHeight of 300 at time 0.5 gives 150; the last frame sets
                // WRAP_CONTENT rather than 300, so later content changes can still resize the
                // view.
                view.getLayoutParams().height = interpolatedTime == 1f
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                if (onFinish != null) onFinish.run();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        animation.setDuration(duration(view, targetHeight));
        view.startAnimation(animation);
    }

    /** Shrinks [view] to nothing and hides it. */
    public static void collapse(final View view) {
        // A view that was never measured reports 0, which gives a zero-length animation that only
        // hides it.
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1f) {
                    // The height param keeps the last small value set here; expand later
                    // overwrites it with 1.
                    view.setVisibility(View.GONE);
                } else {
                    // For example, an initialHeight of 200 at time 0.25 gives 200 - 50 = 150.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(duration(view, initialHeight));
        view.startAnimation(animation);
    }

    /** One millisecond per density-independent pixel of height. */
    private static long duration(View view, int heightPx) {
        // For example, 300 px at density 2.0 gives 150 ms; the cast drops any fraction.
        return (long) (heightPx / view.getContext().getResources().getDisplayMetrics().density);
    }
}
