/*
 * Handles two buttons on PackageDetailsActivity: kind 0 finishes the activity and any other kind
 * reloads through loadProfile. Both branches touch the activity's static field first, so its class
 * is initialized before the call.
 */
package com.tm.rentedex.user;

import android.view.View;

public final class PackageDetailsClickListener implements View.OnClickListener {
    public final PackageDetailsActivity activity;
    public final int kind;

    public PackageDetailsClickListener(PackageDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PackageDetailsActivity activity = this.activity;
        // Only 0 is checked; every other value reloads.
        switch (kind) {
            case 0: {
                // read only for its class-initialization side effect
                int marker = PackageDetailsActivity.initMarker;
                activity.finish();
                break;
            }
            default: {
                int marker = PackageDetailsActivity.initMarker;
                activity.loadProfile();
                break;
            }
        }
    }
}
