/*
 * Copies each checked-state toggle from a multi-choice dialog into a boolean array owned by the
 * caller, so whoever holds that array sees the current selection.
 */
package com.tm.rentedex.carProductPart.search;

import android.content.DialogInterface;

public final /* synthetic */ class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final /* synthetic */ int mode;
    public final /* synthetic */ boolean[] checkedItems;
    public /* synthetic */ MultiChoiceListener(boolean[] checkedItems, int mode) {
        this.mode = mode;
        this.checkedItems = checkedItems;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i, boolean isChecked) {
        // Both modes store the flag the same way.
        switch (this.mode) {
            case 0:
                // The array must be at least as long as the dialog's item list, or this throws
                // ArrayIndexOutOfBoundsException.
                this.checkedItems[i] = isChecked;
                return;
            default:
                this.checkedItems[i] = isChecked;
                return;
        }
    }
}
