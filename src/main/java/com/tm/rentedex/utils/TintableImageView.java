/*
 * ImageView that recolours its image from a color state list read from XML. It updates the color
 * filter whenever the view's drawable state changes, such as pressed or selected. The XML
 * constructors load the list in init; the code-only constructor skips init, so tint stays null and
 * no tinting happens.
 */
package com.tm.rentedex.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tm.rentedex.R;

public class TintableImageView extends androidx.appcompat.widget.AppCompatImageView {
    // Color state list used to tint the image per drawable state.
    private ColorStateList tint;

    public TintableImageView(Context context) {
        super(context);
    }
    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,0);
    }
    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);

    }
    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.TintableImageView, defStyle, 0);

        // Load the color state list from XML.
        tint = typedArray.getColorStateList(0);
        // The TypedArray must be recycled once the value has been read.
        typedArray.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only a stateful list is applied, and only on state changes.
        if (tint != null && tint.isStateful()) {
            updateTintColor();
        }
    }

    private void updateTintColor() {
        // Change the color filter when the state changes.
        int color = tint.getColorForState(getDrawableState(), 0);
        // Applies the color for the current state; states with no match fall back to 0.
        setColorFilter(color);
    }
}
