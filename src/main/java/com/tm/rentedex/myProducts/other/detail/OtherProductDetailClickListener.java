/*
 * Handles clicks on the product detail screen. Action 0 reloads through the fragment's
 * ProductViewModel, and action 1 or any other value closes the fragment's dialog.
 */
package com.tm.rentedex.myProducts.other.detail;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tm.rentedex.myProducts.common.ProductViewModel;

public final class OtherProductDetailClickListener implements View.OnClickListener {
    public final int action;

    public final ProductDetailFragment owner;

    public OtherProductDetailClickListener(ProductDetailFragment fragment, int action) {
        this.action = action;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailFragment fragment = owner;
        switch (this.action) {
            // getValue on the lazy creates the view model on first access, so a click can build it
            // if nothing has read it before.
            case 0:
                ((ProductViewModel) fragment.getViewModelLazy().getValue()).refresh();
                break;
            case 1: {
                // A null dialog is skipped, so the click then does nothing.
                AlertDialog dialog = fragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            default: {
                AlertDialog dialog = fragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }
}
