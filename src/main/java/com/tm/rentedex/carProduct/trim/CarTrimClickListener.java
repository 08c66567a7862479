/*
 * Handles a click on the trim-selection screen according to the action code fixed at construction,
 * and every path ends by finishing CarTrimSelectActivity.
 */
package com.tm.rentedex.carProduct.trim;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class CarTrimClickListener implements View.OnClickListener {

    public final int action;
    public final CarTrimSelectActivity activity;

    public CarTrimClickListener(CarTrimSelectActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        CarTrimSelectActivity activity = this.activity;
        int marker;

        // Code 0 closes the screen without calling setResult, so no "car_trim_selection" extra is
        // sent back.
        switch (action) {
            case 0: {
                marker = CarTrimSelectActivity.initMarker;
                activity.finish();
                return;
            }
            case 1: {
                marker = CarTrimSelectActivity.initMarker;
                // Code 1 returns a newly constructed CarTrimSelection and reads nothing from the
                // activity's current state.
                CarTrimSelection selection = new CarTrimSelection();
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("car_trim_selection", selection));
                activity.finish();
                return;
            }
            default: {
                marker = CarTrimSelectActivity.initMarker;
                // Any code other than 0 or 1 uses the selection the activity builds, so codes 2
                // and -1 both end here.
                CarTrimSelection carTrimSelection = activity.buildSelection();
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("car_trim_selection", carTrimSelection));
                activity.finish();
                return;
            }
        }
    }
}
