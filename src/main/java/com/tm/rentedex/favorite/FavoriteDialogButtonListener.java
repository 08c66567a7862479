/*
 * Dialog button listener that runs a stored Function0 when a button is clicked. The kind picks a
 * branch: kinds 2, 3 and the default first read initToken from the car, other or part product form
 * activity. Every branch then invokes the callback once.
 */
package com.tm.rentedex.favorite;

import android.content.DialogInterface;

import com.tm.rentedex.myProducts.cars.form.CarProductFormActivity;
import com.tm.rentedex.myProducts.other.form.OtherProductFormActivity;
import com.tm.rentedex.myProducts.parts.form.PartProductFormActivity;

import kotlin.jvm.functions.Function0;

public final class FavoriteDialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Function0 callback;

    public FavoriteDialogButtonListener(int kind, Function0 function0) {
        this.kind = kind;
        this.callback = function0;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function0 function0 = this.callback;
        // The button index i is never read, so every button wired to this listener runs the same
        // callback.
        switch (this.kind) {
            case 0:
                function0.invoke();
                return;
            case 1:
                function0.invoke();
                return;
            case 2:
                int carToken = CarProductFormActivity.initToken;
                function0.invoke();
                return;
            case 3:
                int otherToken = OtherProductFormActivity.initToken;
                function0.invoke();
                return;
            default:
                int partToken = PartProductFormActivity.initToken;
                function0.invoke();
                return;
        }
    }
}
