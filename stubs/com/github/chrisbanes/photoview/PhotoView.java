/*
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry that the build reaches
 * serves. Only the members the app calls, written from those calls: an ImageView that fits its
 * image into the view and applies a zoom (kept between a minimum and a maximum scale) and a
 * rotation on top of that fit, through its image matrix. Pinch and double tap zoom, a single tap
 * goes to the tap listener.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private float minScale = 1f;
    private float maxScale = 3f;
    private float scale = 1f;
    private float focusX;
    private float focusY;
    private float rotation;
    private OnViewTapListener viewTapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), false);
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return viewTapListener != null;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap zooms in one step from the smallest scale and back out otherwise.
                float target = scale > minScale ? minScale : Math.min(maxScale, minScale * 2.5f);
                // Unlike PhotoView, which steps through minimum, medium and maximum scale with an
                // animation, this stub has no medium scale and jumps straight to the target.
                setScale(target, e.getX(), e.getY(), true);
                return true;
            }
        });
    }

    /** The zoom is always applied through the matrix; other scale types are ignored. */
    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image starts unzoomed and unrotated.
        scale = minScale;
        rotation = 0f;
        updateMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No dragging or flinging here: a one-finger move does nothing, while PhotoView pans a
        // zoomed image.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= tapDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    public float getMinimumScale() {
        return minScale;
    }

    public void setMinimumScale(float minimumScale) {
        minScale = minimumScale;
        // PhotoView throws IllegalArgumentException when the zoom levels are out of order; this
        // stub raises the maximum instead.
        if (maxScale < minScale) maxScale = minScale;
        setScale(scale, false);
    }

    public float getMaximumScale() {
        return maxScale;
    }

    public void setMaximumScale(float maximumScale) {
        maxScale = Math.max(maximumScale, minScale);
        setScale(scale, false);
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        setScale(scale, false);
    }

    /** Zooms about the view's centre. */
    public void setScale(float scale, boolean animate) {
        setScale(scale, getWidth() / 2f, getHeight() / 2f, animate);
    }

    /** Zooms about the given point, kept between the minimum and maximum scale. */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        // PhotoView throws IllegalArgumentException for a scale outside the range and animates
        // when asked; this stub clamps the scale and ignores animate.
        this.scale = Math.max(minScale, Math.min(maxScale, scale));
        focusX = focalX;
        focusY = focalY;
        updateMatrix();
    }

    /** Turns the image to the given angle in degrees, about the view's centre. */
    public void setRotationTo(float rotationDegree) {
        rotation = rotationDegree % 360f;
        updateMatrix();
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    /** The image's bounds on screen after fit, zoom and rotation; null without an image. */
    public RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) return null;
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    private void updateMatrix() {
        // The image can be set by the super constructor, before the matrices exist.
        if (baseMatrix == null) return;
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // A quarter turn swaps the image's sides, so the fit uses the rotated size.
            boolean sideways = Math.round(Math.abs(rotation) / 90f) % 2 == 1;
            float imageWidth = sideways ? drawable.getIntrinsicHeight() : drawable.getIntrinsicWidth();
            float imageHeight = sideways ? drawable.getIntrinsicWidth() : drawable.getIntrinsicHeight();
            float fit = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
            baseMatrix.postTranslate(-drawable.getIntrinsicWidth() / 2f, -drawable.getIntrinsicHeight() / 2f);
            baseMatrix.postRotate(rotation);
            baseMatrix.postScale(fit, fit);
            baseMatrix.postTranslate(getPaddingLeft() + viewWidth / 2f, getPaddingTop() + viewHeight / 2f);
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postScale(scale, scale, focusX, focusY);
        setImageMatrix(drawMatrix);
    }
}
