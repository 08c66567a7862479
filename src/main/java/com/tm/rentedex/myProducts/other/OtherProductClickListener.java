package com.tm.rentedex.myProducts.other;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class OtherProductClickListener implements View.OnClickListener {
    public final int action;

    public final OtherProductsSheetFragment owner;

    public OtherProductClickListener(OtherProductsSheetFragment fragment, int action) {
        this.action = action;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 closes the sheet and action 1 reloads products with false. Action 2 and unknown values
        // only close the progress dialog, if one exists.
        switch (this.action) {
            case 0: 
                owner.dismiss();
                break;
            case 1: {
                owner.loadProducts(false);
                break;
            }
            case 2: 
            default: 
                AlertDialog dialog = owner.getProgressDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
