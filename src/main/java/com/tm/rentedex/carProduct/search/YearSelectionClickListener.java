package com.tm.rentedex.carProduct.search;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.mlkit_code_scanner.k4_2;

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
        // Kind 0 always sends a selection with both years null; any other kind sends the picked
        // range after checking it.
        switch (this.kind) {
            case 0: {
                CarYearSelection carYearSelection = new CarYearSelection(null, null);
                Bundle bundle = k4_2.a(new Q4.y_2("car_year_selection", carYearSelection));
                yearPickerDialogFragment.q().b0("car_product_search_year_result", bundle);
                yearPickerDialogFragment.d0(false, false);
                return;
            }
            default: {
                CarYearSelection carYearSelection = new CarYearSelection(yearPickerDialogFragment.selectedStartYear, yearPickerDialogFragment.selectedEndYear);
                // Selections that do not fit the picker mode are sent as an empty selection
                if (yearPickerDialogFragment.singleSelect) {
                    // In single mode, any selection that is not a single year is replaced by null
                    // start and end.
                    if (!carYearSelection.isSingleYear()) {
                        carYearSelection = new CarYearSelection(null, null);
                    }
                } else if (carYearSelection.isFullRange()) {
                    carYearSelection = new CarYearSelection(null, null);
                }
                // Both kinds publish under the same request and bundle keys.
                Bundle bundle = k4_2.a(new Q4.y_2("car_year_selection", carYearSelection));
                yearPickerDialogFragment.q().b0("car_product_search_year_result", bundle);
                yearPickerDialogFragment.d0(false, false);
                return;
            }
        }
    }
}
