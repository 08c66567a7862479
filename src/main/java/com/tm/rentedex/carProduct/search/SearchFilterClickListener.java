/*
 * Handles the drive selection dialog's buttons. Kind 0 dismisses, kind 1 publishes a
 * CarDriveSelection with an empty list, and any other kind publishes the value getSelection
 * returns.
 */
package com.tm.rentedex.carProduct.search;

import android.view.View;

public final class SearchFilterClickListener implements View.OnClickListener {
    public final int kind;
    public final DriveSelectionDialogFragment publishSelection;

    public SearchFilterClickListener(DriveSelectionDialogFragment driveSelectionDialogFragment, int kind) {
        this.kind = kind;
        this.publishSelection = driveSelectionDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.publishSelection.dismiss();
                return;
            case 1:
                CarDriveSelection carDriveSelection = new CarDriveSelection(kotlin.collections.CollectionsKt.emptyList());
                this.publishSelection.publishSelection(carDriveSelection);
                return;
            default:
                // The selection is fetched at click time, so it includes every change made since
                // the dialog opened.
                this.publishSelection.publishSelection(this.publishSelection.getSelection());
                return;
        }
    }
}
