/*
 * Click handler for CarChangeDialogFragment whose action depends on the type given at
 * construction. Type 0 closes the dialog fragment, type 2 reloads cars through loadCars(false),
 * and 1 or any other value dismisses the progress dialog if one is shown.
 */
package com.tm.rentedex.myProducts.cars.detail;

import android.view.View;

public final class DetailClickListener implements View.OnClickListener {

    /**
     * Read on every click; values above 2 behave like 1.
     */
    public final int type;
    public final CarChangeDialogFragment fragment;

    public DetailClickListener(CarChangeDialogFragment carChangeDialogFragment, int i) {
        this.type = i;
        this.fragment = carChangeDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.dismiss();
                return;
            case 1:
                androidx.appcompat.app.AlertDialog dialog = this.fragment.getProgressDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 2:
                this.fragment.loadCars(false);
                return;
            default:
                androidx.appcompat.app.AlertDialog dialog2 = this.fragment.getProgressDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
        }
    }
}
