/*
 * Click handler that closes SelectCityActivity. Action 0 closes it without setting a result. Any
 * other action returns RESULT_OK with an empty CitySelection under "city_selection".
 */
package com.tm.rentedex.common.city;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class CitySelectClickListener implements View.OnClickListener {
    public final int action;
    public final SelectCityActivity activity;

    public CitySelectClickListener(SelectCityActivity selectCityActivity, int action) {
        this.action = action;
        this.activity = selectCityActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity selectCityActivity = this.activity;
        switch (this.action) {
            case 0:
                int initialIndex = SelectCityActivity.INITIAL_INDEX;
                // With no setResult call, the caller receives the activity's default result,
                // RESULT_CANCELED.
                selectCityActivity.finish();
                return;
            default:
                int initialIndex2 = SelectCityActivity.INITIAL_INDEX;
                // -1 is Activity.RESULT_OK; the "city_selection" extra carries an empty
                // CitySelection, meaning no particular city.
                selectCityActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("city_selection", new CitySelection()));
                // setResult must come before finish, because the result is sent when the activity
                // finishes.
                selectCityActivity.finish();
                return;
        }
    }
}
