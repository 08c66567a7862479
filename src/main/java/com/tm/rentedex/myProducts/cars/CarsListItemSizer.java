/*
 * Runnable that sizes a target view from a FrameLayout's current size. It first checks that the
 * fragment still has a binding, casting by kind: 0 to MyCarsFragment, 1 to OtherProductsFragment,
 * any other value to MyPartsFragment. The target then gets the layout's height and a width scaled
 * from currentWidth over referenceWidth.
 */
package com.tm.rentedex.myProducts.cars;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.E_2;

import com.google.android.gms.internal.mlkit_code_scanner.b5_2;

public final class CarsListItemSizer implements Runnable {
    public final int kind;
    public final E_2 fragment;
    public final FrameLayout layout;
    public final int referenceWidth;
    public final int currentWidth;
    public final View target;

    public CarsListItemSizer(E_2 fragment, FrameLayout frameLayout, int i, int i2, View view, int i3) {
        this.kind = i3;
        this.fragment = fragment;
        this.layout = frameLayout;
        this.referenceWidth = i;
        this.currentWidth = i2;
        this.target = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // A null binding ends the run without touching any view. A kind that does not
                // match the fragment's actual type throws ClassCastException.
                if (((MyCarsFragment) fragment).binding == null) {
                    return;
                }
                break;
            case 1:
                if (((com.tm.rentedex.myProducts.other.OtherProductsFragment) fragment).binding == null) {
                    return;
                }
                break;
            default:
                if (((com.tm.rentedex.myProducts.parts.MyPartsFragment) fragment).binding == null) {
                    return;
                }
                break;
        }
        FrameLayout frameLayout = this.layout;
        int width = frameLayout.getWidth();
        int height = frameLayout.getHeight();
        // If either dimension is zero, nothing is changed.
        if (width > 0 && height > 0) {
            int reference = this.referenceWidth;
            // A reference of zero or less gives ratio 0 and avoids a division by zero. Otherwise
            // the quotient goes through b5_2.a: for example, 300 over 600 passes 0.5 to it.
            float ratio = reference <= 0 ? 0.0f : b5_2.a(((float) this.currentWidth) / reference);
            View view = this.target;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The int cast truncates toward zero; a ratio of 0 gives the target width 0.
            layoutParams.width = (int) (width * ratio);
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }
}
