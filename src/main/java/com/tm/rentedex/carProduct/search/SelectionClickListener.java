/*
 * Handles the body type dialog's buttons; the kind is stored in switchingTab and the dialog in
 * viewModelProviderFactory. Kind 0 dismisses, and kind 1 sends a CarBodyTypeSelection with two
 * empty lists. Any other kind sends whatever buildSelection returns at click time.
 */
package com.tm.rentedex.carProduct.search;

import android.view.View;

import com.tm.rentedex.carProduct.body.CarBodyTypeSelection;

public final class SelectionClickListener implements View.OnClickListener {
    public final int switchingTab;
    public final BodyTypeDialogFragment viewModelProviderFactory;

    public SelectionClickListener(BodyTypeDialogFragment bodyTypeDialogFragment, int kind) {
        this.switchingTab = kind;
        this.viewModelProviderFactory = bodyTypeDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switchingTab) {
            case 0:
                this.viewModelProviderFactory.dismiss();
                return;
            case 1:
                this.viewModelProviderFactory.sendResult(new CarBodyTypeSelection(kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList()));
                return;
            default:
                this.viewModelProviderFactory.sendResult(this.viewModelProviderFactory.buildSelection());
                return;
        }
    }
}
