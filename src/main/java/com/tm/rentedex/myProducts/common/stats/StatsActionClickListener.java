/*
 * Handles the stats screen's button clicks: action 0 finishes the activity, and any other action
 * asks the activity's view model to reload the stats.
 */
package com.tm.rentedex.myProducts.common.stats;

import android.view.View;

public final class StatsActionClickListener implements View.OnClickListener {
    public final int action;

    public final ContactsStatActivity activity;

    public StatsActionClickListener(ContactsStatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ContactsStatActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            default:
                activity.getViewModel().refresh();

                return;
        }
    }
}
