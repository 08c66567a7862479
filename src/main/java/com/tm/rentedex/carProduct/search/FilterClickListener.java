/*
 * Handles the transmission filter dialog's three buttons, chosen by kind. Kind 0 dismisses with no
 * result, kind 1 publishes an empty transmission selection, and any other kind publishes the
 * dialog's current selection.
 */
package com.tm.rentedex.carProduct.search;

import android.view.View;

public final class FilterClickListener implements View.OnClickListener {
    public final int kind;
    public final TransmissionFilterDialog publishResult;

    public FilterClickListener(TransmissionFilterDialog transmissionFilterDialog, int kind) {
        this.kind = kind;
        this.publishResult = transmissionFilterDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.publishResult.dismiss();
                return;
            case 1:
                CarTransmissionSelection carTransmissionSelection = new CarTransmissionSelection(kotlin.collections.CollectionsKt.emptyList());
                this.publishResult.publishResult(carTransmissionSelection);
                return;
            default:
                // getSelection is read when the button is clicked, not when the listener is
                // created, so later changes to the dialog's state are included.
                this.publishResult.publishResult(this.publishResult.getSelection());
                return;
        }
    }
}
