package com.tm.rentedex.myProducts.parts.detail;

import android.view.View;

import androidx.appcompat.app.W_2;

import com.tm.rentedex.myProducts.common.ProductViewModel;

public final class PartDetailDismissListener implements View.OnClickListener {
    public final int action;
    public final PartDetailFragment fragment;

    public PartDetailDismissListener(PartDetailFragment partDetailFragment, int action) {
        this.action = action;
        this.fragment = partDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View p0) {
        // Action 0 refreshes through myProductViewModel. Action 1 and any other value dismiss the
        // dialog when one is set.
        switch (action) {
            case 0:
                ((ProductViewModel) fragment.myProductViewModel.getValue()).refresh();
                break;
            case 1: {
                W_2 w2 = fragment.dialog;
                if (w2 != null) w2.dismiss();
                break;
            }
            default: {
                W_2 w2 = fragment.dialog;
                if (w2 != null) w2.dismiss();
                break;
            }
        }
    }
}
