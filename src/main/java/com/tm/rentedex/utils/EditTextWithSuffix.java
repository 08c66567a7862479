/*
 * An edit field that paints a suffix string right after the typed text, on the text baseline, with
 * a paint that copies the field's text colour and size. The suffix text and a minimum x position
 * come from XML attributes and default to "000" and 0. With the field empty and a hint showing, an
 * empty suffix is drawn instead.
 */
package com.tm.rentedex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.tm.rentedex.R;

public class EditTextWithSuffix extends androidx.appcompat.widget.AppCompatEditText {

    /**
     * Colour, size and alignment are set only in onFinishInflate, so they match the field as it
     * was at inflation.
     */
    TextPaint textPaint = new TextPaint();
    private String suffix = "000";
    private float suffixPadding;

    public EditTextWithSuffix(Context context) {
        super(context);
    }

    public EditTextWithSuffix(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttributes(context, attrs, 0);
    }

    public EditTextWithSuffix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttributes(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The suffix's x is the measured text width plus the left padding, but never less than
        // suffixPadding. For example, 80 px of text with 16 px padding and suffixPadding 120 draws
        // at 120, while 150 px of text draws at 166.
        int textLength = (int) textPaint.measureText(getText().toString()) + getPaddingLeft();
        // With empty text and a hint, the suffix is blanked. Otherwise the configured suffix is
        // drawn.
        String drawnSuffix;
        if(getText().toString().isEmpty() && getHint() != null && !getHint().toString().isEmpty()){
            textLength = (int) textPaint.measureText(getHint().toString()) + getPaddingLeft();
            drawnSuffix = "";
        }
        else{
            drawnSuffix = suffix;
        }
        canvas.drawText(drawnSuffix, Math.max(textLength, suffixPadding), getBaseline(), textPaint);


    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void getAttributes(Context context, AttributeSet attrs, int defStyle) {

        // Attributes are resolved with the given default style attribute and no default style
        // resource. recycle must follow so the TypedArray goes back to the pool.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithSuffix, defStyle, 0);
        suffix = styledAttributes.getString(R.styleable.EditTextWithSuffix_suffix);
        // getString returns null when the attribute is absent, so the "000" default is restored.
        if(suffix ==null){
            suffix ="000";
        }
        suffixPadding = styledAttributes.getDimension(
                R.styleable.EditTextWithSuffix_suffixPadding, 0);

        styledAttributes.recycle();
    }
}
