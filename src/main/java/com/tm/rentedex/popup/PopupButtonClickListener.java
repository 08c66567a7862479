/*
 * Reacts to taps on the buttons of a popup advertisement dialog. A popup counts as having an
 * action when it carries a product id or a URL to open. kind 0 runs that action and otherwise
 * ignores the tap. Every other kind runs the action, or dismisses the dialog when there is no
 * action.
 */
package com.tm.rentedex.popup;

import android.view.View;

public final class PopupButtonClickListener implements View.OnClickListener {

    public final PopupAdv state;
    public final PopupDialogFragment dialog;
    public final int kind;

    public PopupButtonClickListener(PopupAdv popupAdv, PopupDialogFragment popupDialogFragment, int kind) {
        this.kind = kind;
        state = popupAdv;
        dialog = popupDialogFragment;
    }

    public final void onClick(View view) {
        PopupAdv popupAdv = state;
        switch (kind) {
            case 0:
                if (popupAdv.getProductId() != null || popupAdv.getOpenUrl() != null) {
                    dialog.handleAction();
                    return;
                }
                return;
            default:
                boolean hasAction = popupAdv.getProductId() != null || popupAdv.getOpenUrl() != null;
                PopupDialogFragment dialog = this.dialog;
                if (hasAction) {
                    dialog.handleAction();
                    return;
                } else {
                    dialog.dismiss();
                    return;
                }
        }
    }

}
