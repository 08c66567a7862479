package com.tm.rentedex.carProduct.search;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.mlkit_code_scanner.k4_2;

import defaults.MileageDefaults;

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
        // Kind 0 only calls d0; kind 1 sends a cleared filter; any other kind sends the dialog's
        // current selection.
        switch (this.kind) {
            case 0:
                mileageFilterDialog.d0(false, false);
                return;
            case 1: {
                // Sends a cleared mileage filter back to the search screen
                CarMileageSelection emptySelection = MileageDefaults.empty();
                Bundle result = k4_2.a(new Q4.y_2("car_mileage_selection", emptySelection));
                // Case 1 and the default share these two keys, so changing one means changing
                // both.
                mileageFilterDialog.q().b0("car_product_search_mileage_result", result);
                mileageFilterDialog.d0(false, false);
                return;
            }
            default: {
                // The selection is read at click time, so it includes later edits made in the
                // dialog.
                CarMileageSelection selection = mileageFilterDialog.selection;
                Bundle result = k4_2.a(new Q4.y_2("car_mileage_selection", selection));
                mileageFilterDialog.q().b0("car_product_search_mileage_result", result);
                mileageFilterDialog.d0(false, false);
                return;
            }
        }
    }
}
