/*
 * Routes clicks on the part detail screen. Action 0 calls j0 on the fragment, 1 reloads the parts
 * with loadParts(false), and 2 or any other value closes the fragment's dialog.
 */
package com.tm.rentedex.myProducts.parts.detail;

import android.view.View;

import androidx.appcompat.app.W_2;

public final class PartDetailClickListener implements View.OnClickListener {
    public final int action;
    public final PartDetailFragment2 fragment;

    public PartDetailClickListener(PartDetailFragment2 partDetailFragment2, int action) {
        this.action = action;
        this.fragment = partDetailFragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PartDetailFragment2 partDetailFragment2 = this.fragment;
        switch (this.action) {
            case 0:
                partDetailFragment2.j0();
                return;
            case 1:
                partDetailFragment2.loadParts(false);
                return;
            case 2:
                // The dialog field may be null when none is shown, and the click then does
                // nothing; case 2 and the default act the same.
                W_2 openDialog = partDetailFragment2.dialog;
                if (openDialog != null) {
                    openDialog.dismiss();
                }
                return;
            default:
                W_2 openDialog2 = partDetailFragment2.dialog;
                if (openDialog2 != null) {
                    openDialog2.dismiss();
                }
                return;
        }
    }
}
