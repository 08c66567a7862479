package com.tm.rentedex.common.listingReport;

import androidx.appcompat.app.u_2;
import androidx.appcompat.widget.z_2;

public final class ListingReportState {
    public final u_2 dialog;
    public final z_2 anchor;
    /**
     * Starts false for every new state and can be changed afterwards.
     */
    public boolean reported;

    public ListingReportState(u_2 dialog, z_2 anchor) {
        this.dialog = dialog;
        this.anchor = anchor;
        this.reported = false;
    }
}
