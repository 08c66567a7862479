/*
 * A FrameLayout that lets its content be pinch-zoomed between 1x and 3x and dragged with one
 * finger while zoomed in. A ScaleGestureDetector sees every touch event first and changes
 * scaleFactor. The move handler pans within bounds that depend on that scale. Lifting the last
 * finger animates scale and translation back to rest. Throughout, the view tells its parent
 * whether it may intercept touches, so parent scrolling works only while the content is unzoomed.
 */
package com.tm.rentedex.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ZoomableView extends FrameLayout {
    /**
     * Kept within 1 to 3 by onScale and returned to 1 by resetToDefault.
     */
    private float scaleFactor = 1f;
    /**
     * Pan offset mirrored into the view's translation and clamped by applyTranslationBounds.
     */
    private float translateX = 0f;
    private float translateY = 0f;
    /**
     * Where the active pointer was when the last pan was applied.
     */
    private float lastTouchX, lastTouchY;
    /**
     * -1 means no finger is currently being tracked.
     */
    private int activePointerId = -1;
    private ScaleGestureDetector scaleDetector;
    /**
     * True between onScaleBegin and onScaleEnd; it blocks panning.
     */
    private boolean isZooming = false;
    private float touchSlop; // Minimum movement distance to consider as drag
    /**
     * Taken from the latest event and read by handleMoveEvent and onScaleEnd.
     */
    private int pointerCount = 0;

    public ZoomableView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because of this, child views never receive touches; every event goes to onTouchEvent.
        return true; // Always intercept to handle our own touch events
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first, so isZooming and scaleFactor are already updated when the
        // handlers below read them.
        scaleDetector.onTouchEvent(event);
        pointerCount = event.getPointerCount();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleDownEvent(event);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                if (pointerCount == 2) {
                    // When second finger touches, prepare for potential zoom
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                handleMoveEvent(event);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(event);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleUpEvent(event);
                break;
        }

        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private void handleDownEvent(MotionEvent event) {
        // The first finger becomes the one tracked for panning.
        activePointerId = event.getPointerId(0);
        lastTouchX = event.getX();
        lastTouchY = event.getY();

        // When image is zoomed in, we need to capture all touch events
        getParent().requestDisallowInterceptTouchEvent(scaleFactor != 1f);
    }

    private void handleMoveEvent(MotionEvent event) {
        // Panning needs exactly one finger, no scale in progress, and content that is zoomed in.
        if (isZooming || pointerCount != 1 || scaleFactor <= 1f) {
            return;
        }

        int pointerIndex = event.findPointerIndex(activePointerId);
        if (pointerIndex == -1) {
            return;
        }

        float x = event.getX(pointerIndex);
        float y = event.getY(pointerIndex);

        // With a slop of 8 px, moves of 5 and then 4 px first give a dx of 5, which is ignored.
        // The second gives 9, measured from the unchanged last point, and that one is applied.
        float dx = x - lastTouchX;
        float dy = y - lastTouchY;

        // Only translate if movement exceeds touch slop
        if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
            translateX += dx;
            translateY += dy;

            // Clamped before it is applied, so the view never shows a gap past its content.
            applyTranslationBounds();
            setTranslationX(translateX);
            setTranslationY(translateY);

            // We've consumed the touch event
            getParent().requestDisallowInterceptTouchEvent(true);

            // Moved only when a pan is applied, so small moves add up until they pass the slop.
            lastTouchX = x;
            lastTouchY = y;
        }
    }

    private void handlePointerUp(MotionEvent event) {
        int pointerIndex = event.getActionIndex();
        int pointerId = event.getPointerId(pointerIndex);

        if (pointerId == activePointerId) {
            // When the tracked finger lifts, tracking moves to the other of the first two indices.
            // The last position is reset so the next dx does not jump.
            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = event.getPointerId(newPointerIndex);
            lastTouchX = event.getX(newPointerIndex);
            lastTouchY = event.getY(newPointerIndex);
        }

        // If only one finger remains and we're zoomed in, keep the parent from intercepting
        if (event.getPointerCount() == 1 && scaleFactor > 1f) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void handleUpEvent(MotionEvent event) {
        // The reset only happens when this event carries exactly one pointer, i.e. when the last
        // finger lifts.
        if (event.getPointerCount() == 1) {
            resetToDefault();
        }
        activePointerId = -1;
    }

    private void applyTranslationBounds() {
        // Scaling happens around the center, so at 2x a 1000 px-wide view overhangs by 500 px on
        // each side, and a pan of ±500 px keeps its edges aligned.
        float maxTranslateX = (getWidth() * (scaleFactor - 1)) / 2;
        float maxTranslateY = (getHeight() * (scaleFactor - 1)) / 2;

        translateX = Math.max(-maxTranslateX, Math.min(translateX, maxTranslateX));
        translateY = Math.max(-maxTranslateY, Math.min(translateY, maxTranslateY));
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            isZooming = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactorChange = detector.getScaleFactor();
            // Scaling accumulates across callbacks; 2.5 × 1.5 gives 3.75, which is clamped to 3.
            scaleFactor *= scaleFactorChange;
            scaleFactor = Math.max(1f, Math.min(scaleFactor, 3.0f)); // Limit zoom range (1x to 3x)

            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();

            // Applied around the view's pivot, which is the center unless it has been changed.
            setScaleX(scaleFactor);
            setScaleY(scaleFactor);

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            isZooming = false;
            // If we're still zoomed in and there's only one finger, keep the parent from intercepting
            if (pointerCount == 1 && scaleFactor > 1f) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    private void resetToDefault() {
        // Nothing to animate when the view is already at rest.
        if (scaleFactor == 1f && translateX == 0 && translateY == 0) {
            return;
        }

        // All three animate in parallel from their current values to rest over 200 ms.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(scaleFactor, 1f);
        ValueAnimator translateXAnimator = ValueAnimator.ofFloat(translateX, 0f);
        ValueAnimator translateYAnimator = ValueAnimator.ofFloat(translateY, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleAnimator, translateXAnimator, translateYAnimator);
        animatorSet.setDuration(200);

        // Only the scale updates its field during the animation; the translation fields are zeroed
        // when it ends.
        scaleAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            scaleFactor = value;
            setScaleX(scaleFactor);
            setScaleY(scaleFactor);
        });

        translateXAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            setTranslationX(value);
        });

        translateYAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            setTranslationY(value);
        });

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The exact rest values are set again in case the last animation frame fell short
                // of them.
                scaleFactor = 1f;
                translateX = 0f;
                translateY = 0f;
                setScaleX(scaleFactor);
                setScaleY(scaleFactor);
                setTranslationX(0f);
                setTranslationY(0f);

                // After reset, allow parent to intercept again
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        });

        animatorSet.start();
    }
}
