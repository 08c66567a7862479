/*
 * Handles the mileage dialog's buttons by kind: 0 closes it, 1 sends
 * CarMileageSelection.UNLIMITED, and any other kind sends the dialog's current selection. Results
 * go to the parent fragment manager under the request key "car_product_search_mileage_result". The
 * selection is stored in the bundle under "car_mileage_selection", and the dialog then dismisses
 * itself.
 */
package com.tm.rentedex.carProduct.search;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

public final class MileageSelectionClickListener implements View.OnClickListener {
    public final int kind;
    public final MileageFilterDialog dialog;

    public MileageSelectionClickListener(MileageFilterDialog mileageFilterDialog, int kind) {
        this.kind = kind;
        this.dialog = mileageFilterDialog;
    }

    @Override
    public final void onClick(View view) {
        MileageFilterDialog mileageFilterDialog = this.dialog;
        switch (this.kind) {
            case 0:
                mileageFilterDialog.dismiss();
                return;
            case 1: {
                // Sends a cleared mileage filter back to the search screen
                CarMileageSelection emptySelection = CarMileageSelection.UNLIMITED;
                Bundle result = BundleKt.bundleOf(new kotlin.Pair("car_mileage_selection", emptySelection));
                // The request key and bundle key must match what the receiving screen reads.
                // Changing either string here stops the result from being delivered or read.
                mileageFilterDialog.getParentFragmentManager().setFragmentResult("car_product_search_mileage_result", result);
                mileageFilterDialog.dismiss();
                return;
            }
            default: {
                // selection is read at click time, so the result reflects the dialog's state at
                // that moment.
                CarMileageSelection selection = mileageFilterDialog.selection;
                Bundle result = BundleKt.bundleOf(new kotlin.Pair("car_mileage_selection", selection));
                mileageFilterDialog.getParentFragmentManager().setFragmentResult("car_product_search_mileage_result", result);
                mileageFilterDialog.dismiss();
                return;
            }
        }
    }
}
