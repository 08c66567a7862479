/*
 * Click handler for PaymentFragment whose action depends on the type given at construction. Types
 * 0 and 1 both dismiss the fragment's progress dialog and do nothing if none is shown; any other
 * type asks the fragment's payment view model to refresh.
 */
package com.tm.rentedex.myProducts.cars.detail;

import android.view.View;

import com.tm.rentedex.myProducts.common.ProductViewModel;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Read on every click; only 0 and 1 are told apart, and every other value takes the refresh
     * branch.
     */
    public final int type;
    public final PaymentFragment fragment;

    public ActionClickListener(PaymentFragment paymentFragment, int i) {
        this.type = i;
        this.fragment = paymentFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                androidx.appcompat.app.AlertDialog dialog = this.fragment.getProgressDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                androidx.appcompat.app.AlertDialog dialog2 = this.fragment.getProgressDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
            default:
                this.fragment.getPaymentViewModel().refresh();
                return;
        }
    }
}
