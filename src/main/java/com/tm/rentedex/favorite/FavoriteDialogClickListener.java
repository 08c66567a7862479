/*
 * Click listener for a view inside an AlertDialog that both runs a Function0 and dismisses the
 * dialog. The kind only sets the order: kind 0 runs the callback first, and every other kind
 * dismisses first.
 */
package com.tm.rentedex.favorite;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

public final class FavoriteDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;
    public final Function0 callback;

    public FavoriteDialogClickListener(AlertDialog dialog, Function0 function0, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.callback = function0;
    }

    /**
     * This two-argument form always sets kind 0, so the callback runs while the dialog is still
     * showing.
     */
    public FavoriteDialogClickListener(Function0 callback, AlertDialog dialog) {
        this.kind = 0;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // The callback runs before dismiss, so if the callback throws, dismiss is never
            // reached.
            case 0:
                this.callback.invoke();
                this.dialog.dismiss();
                return;
            case 1:
                // Kinds 1 to 5 and the default do the same thing: the dialog is already closed
                // when the callback starts.
                this.dialog.dismiss();
                this.callback.invoke();
                return;
            case 2:
                this.dialog.dismiss();
                this.callback.invoke();
                return;
            case 3:
                this.dialog.dismiss();
                this.callback.invoke();
                return;
            case 4:
                this.dialog.dismiss();
                this.callback.invoke();
                return;
            case 5:
                this.dialog.dismiss();
                this.callback.invoke();
                return;
            default:
                this.dialog.dismiss();
                this.callback.invoke();
                return;
        }
    }
}
