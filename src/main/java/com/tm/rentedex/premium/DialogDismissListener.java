/*
 * Closes the given AlertDialog when the view is clicked. Both kind branches call dismiss, so the
 * kind passed to the constructor does not change the outcome.
 */
package com.tm.rentedex.premium;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.tm.rentedex.myProducts.parts.form.PartProductFormActivity;

import java.util.List;

public final class DialogDismissListener implements View.OnClickListener {

    public final int kind;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                List list = PremiumSheetFragment.DATE_FORMATS;
                dialog.dismiss();
                return;
            default:
                int noValue = PartProductFormActivity.NO_VALUE;
                dialog.dismiss();
                return;
        }
    }

}
