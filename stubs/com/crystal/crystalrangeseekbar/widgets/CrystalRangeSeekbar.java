/*
 * Plain stand-in for CrystalRangeSeekbar (com.crystal.crystalrangeseekbar, a range seek bar), which
 * no registry that the build reaches serves. The built code only names the type in a view binding
 * and inflates it from a layout, so this is a plain view with the constructors that layout
 * inflation uses, and no range, thumbs or listener.
 */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws only its background, unlike the library's bar with its track and two thumbs.
 */
public class CrystalRangeSeekbar extends View {
    public CrystalRangeSeekbar(Context context) {
        super(context);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
