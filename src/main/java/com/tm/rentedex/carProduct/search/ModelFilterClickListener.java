/*
 * Handles the engine selection dialog's three buttons. Kind 0 dismisses, kind 1 sends a
 * CarEngineSelection built from an empty list, and any other kind sends getSelection's current
 * value through sendResult.
 */
package com.tm.rentedex.carProduct.search;

import android.view.View;

public final class ModelFilterClickListener implements View.OnClickListener {
    public final int kind;
    public final EngineSelectionDialogFragment sendResult;

    public ModelFilterClickListener(EngineSelectionDialogFragment engineSelectionDialogFragment, int kind) {
        this.kind = kind;
        this.sendResult = engineSelectionDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.sendResult.dismiss();
                return;
            case 1:
                // The empty list is used regardless of what the dialog currently holds.
                CarEngineSelection carEngineSelection = new CarEngineSelection(kotlin.collections.CollectionsKt.emptyList());
                this.sendResult.sendResult(carEngineSelection);
                return;
            default:
                this.sendResult.sendResult(this.sendResult.getSelection());
                return;
        }
    }
}
