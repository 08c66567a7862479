/*
 * Click listener that closes one AlertDialog. The kind chosen at construction picks a switch
 * branch. Every branch, the default included, calls dismiss() on the same dialog and returns, so a
 * click has the same effect for all kinds. Some branches first read a constant from one of the
 * car, other-product or part detail or form activities.
 */
package com.tm.rentedex.common.listingReport;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tm.rentedex.myProducts.cars.detail.MyCarProductDetailActivity;
import com.tm.rentedex.myProducts.cars.form.CarProductFormActivity;
import com.tm.rentedex.myProducts.other.detail.MyOtherProductDetailActivity;
import com.tm.rentedex.myProducts.other.form.OtherProductFormActivity;
import com.tm.rentedex.myProducts.parts.detail.MyPartProductDetailActivity;
import com.tm.rentedex.myProducts.parts.form.PartProductFormActivity;

public final class DismissClickListener implements View.OnClickListener {
    // Selects which branch of onClick() runs.
    public final int kind;
    /**
     * The dialog every click closes; it is set at construction and never replaced.
     */
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    /**
     * Each case ends in return, so no branch falls through into the next.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The unused static reads below only trigger initialisation of the owning class.
        switch (this.kind) {
            // Kinds 0 to 4 only close the dialog.
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.dismiss();
                return;
            case 3:
                this.dialog.dismiss();
                return;
            case 4:
                this.dialog.dismiss();
                return;
            // Kinds 5 and 6 read a constant of MyCarProductDetailActivity before closing; the
            // close itself matches kinds 0 to 4.
            case 5: {
                int tab = MyCarProductDetailActivity.DEFAULT_TAB;
                this.dialog.dismiss();
                return;
            }
            case 6: {
                int tab = MyCarProductDetailActivity.DEFAULT_TAB;
                this.dialog.dismiss();
                return;
            }
            // Kinds 7 to 9, like the other plain cases between the paired ones, only close the
            // dialog.
            case 7:
                this.dialog.dismiss();
                return;
            case 8:
                this.dialog.dismiss();
                return;
            case 9:
                this.dialog.dismiss();
                return;
            // Kinds 10 and 11 read a constant of CarProductFormActivity before closing.
            case 10: {
                int step = CarProductFormActivity.DEFAULT_STEP;
                this.dialog.dismiss();
                return;
            }
            case 11: {
                int step = CarProductFormActivity.DEFAULT_STEP;
                this.dialog.dismiss();
                return;
            }
            case 12:
                this.dialog.dismiss();
                return;
            case 13:
                this.dialog.dismiss();
                return;
            // Kinds 14 and 15 read a constant of MyOtherProductDetailActivity before closing.
            case 14: {
                int tab = MyOtherProductDetailActivity.HEADER_TAB;
                this.dialog.dismiss();
                return;
            }
            case 15: {
                int tab = MyOtherProductDetailActivity.HEADER_TAB;
                this.dialog.dismiss();
                return;
            }
            case 16:
                this.dialog.dismiss();
                return;
            case 17:
                this.dialog.dismiss();
                return;
            case 18:
                this.dialog.dismiss();
                return;
            // Kinds 19 and 20 read a constant of OtherProductFormActivity before closing.
            case 19: {
                int step = OtherProductFormActivity.DEFAULT_STEP;
                this.dialog.dismiss();
                return;
            }
            case 20: {
                int step = OtherProductFormActivity.DEFAULT_STEP;
                this.dialog.dismiss();
                return;
            }
            case 21:
                this.dialog.dismiss();
                return;
            case 22:
                this.dialog.dismiss();
                return;
            // Kinds 23 and 24 read a constant of MyPartProductDetailActivity before closing.
            case 23: {
                int tab = MyPartProductDetailActivity.INITIAL_TAB;
                this.dialog.dismiss();
                return;
            }
            case 24: {
                int tab = MyPartProductDetailActivity.INITIAL_TAB;
                this.dialog.dismiss();
                return;
            }
            case 25:
                this.dialog.dismiss();
                return;
            case 26:
                this.dialog.dismiss();
                return;
            case 27:
                this.dialog.dismiss();
                return;
            // Every kind without its own case lands here, meaning any value above 27 or below 0.
            // It reads PartProductFormActivity.DEFAULT_STEP and still just closes the dialog.
            default: {
                int step = PartProductFormActivity.DEFAULT_STEP;
                this.dialog.dismiss();
                return;
            }
        }
    }
}
