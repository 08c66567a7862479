/*
 * Handles the year picker's buttons. Both branches send a CarYearSelection under
 * "car_year_selection" to the key from requestKey, then dismiss. Kind 0 sends a selection with no
 * start or end year. Any other kind sends the chosen start and end years, or the empty selection
 * when they don't suit the picker's mode.
 */
package com.tm.rentedex.carProduct.search;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

public final class YearSelectionClickListener implements View.OnClickListener {
    public final int kind;
    public final YearPickerDialogFragment publishResult;

    public YearSelectionClickListener(YearPickerDialogFragment yearPickerDialogFragment, int kind) {
        this.kind = kind;
        this.publishResult = yearPickerDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        YearPickerDialogFragment yearPickerDialogFragment = this.publishResult;
        switch (this.kind) {
            case 0: {
                CarYearSelection carYearSelection = new CarYearSelection(null, null);
                Bundle bundle = BundleKt.bundleOf(new kotlin.Pair("car_year_selection", carYearSelection));
                yearPickerDialogFragment.getParentFragmentManager().setFragmentResult(yearPickerDialogFragment.requestKey(), bundle);
                yearPickerDialogFragment.dismiss();
                return;
            }
            default: {
                CarYearSelection carYearSelection = new CarYearSelection(yearPickerDialogFragment.selectedStartYear, yearPickerDialogFragment.selectedEndYear);
                // Selections that do not fit the picker mode are sent as an empty selection
                if (yearPickerDialogFragment.singleSelect) {
                    if (!carYearSelection.isSingleYear()) {
                        carYearSelection = new CarYearSelection(null, null);
                    }
                } else if (carYearSelection.isFullRange()) {
                    carYearSelection = new CarYearSelection(null, null);
                }
                // A rejected selection is sent in the same (null, null) form as the kind 0 branch,
                // so the receiver cannot tell it apart from a cleared picker.
                Bundle bundle = BundleKt.bundleOf(new kotlin.Pair("car_year_selection", carYearSelection));
                yearPickerDialogFragment.getParentFragmentManager().setFragmentResult(yearPickerDialogFragment.requestKey(), bundle);
                yearPickerDialogFragment.dismiss();
                return;
            }
        }
    }
}
