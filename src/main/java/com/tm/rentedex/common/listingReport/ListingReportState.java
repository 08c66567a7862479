/*
 * Bundles an AlertDialog with a DialogProgressBinding and a mutable reported flag. The flag starts
 * false and is the only field that can change after construction.
 */
package com.tm.rentedex.common.listingReport;

import androidx.appcompat.app.AlertDialog;
import com.tm.rentedex.databinding.DialogProgressBinding;

public final class ListingReportState {
    public final AlertDialog dialog;
    public final DialogProgressBinding anchor;
    public boolean reported;

    public ListingReportState(AlertDialog dialog, DialogProgressBinding anchor) {
        this.dialog = dialog;
        this.anchor = anchor;
        this.reported = false;
    }
}
