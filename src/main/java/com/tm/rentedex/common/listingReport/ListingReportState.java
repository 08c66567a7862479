package com.tm.rentedex.common.listingReport;

import androidx.appcompat.app.u_2;
import com.tm.rentedex.databinding.DialogProgressBinding;

public final class ListingReportState {
    public final u_2 dialog;
    public final DialogProgressBinding anchor;
    /**
     * Starts false for every new state and can be changed afterwards.
     */
    public boolean reported;

    public ListingReportState(u_2 dialog, DialogProgressBinding anchor) {
        this.dialog = dialog;
        this.anchor = anchor;
        this.reported = false;
    }
}
