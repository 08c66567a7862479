/*
 * Routes clicks on the part detail screen: action 0 asks the fragment's MyProductViewModel to
 * refresh, while 1 and any other value dismiss the fragment's AlertDialog.
 */
package com.tm.rentedex.myProducts.parts.detail;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class PartDetailDismissListener implements View.OnClickListener {
    public final int action;
    public final PartDetailFragment fragment;

    public PartDetailDismissListener(PartDetailFragment partDetailFragment, int action) {
        this.action = action;
        this.fragment = partDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View p0) {
        switch (action) {
            case 0:
                fragment.getMyProductViewModel$rentedex().refresh();
                break;
            case 1: {
                // The dialog is read fresh on each click and may be null, in which case nothing
                // happens.
                AlertDialog w2 = fragment.getDialog$rentedex();
                if (w2 != null) w2.dismiss();
                break;
            }
            default: {
                AlertDialog w2 = fragment.getDialog$rentedex();
                if (w2 != null) w2.dismiss();
                break;
            }
        }
    }
}
