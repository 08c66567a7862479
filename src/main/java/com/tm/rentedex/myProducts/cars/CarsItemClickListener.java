/*
 * Click listener that hands a fixed CarProductItem to a Function1 callback.
 */
package com.tm.rentedex.myProducts.cars;

import android.view.View;

import com.tm.rentedex.carProduct.CarProductItem;

import kotlin.jvm.functions.Function1;

public final class CarsItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Function1 callback;
    public final CarProductItem item;

    public CarsItemClickListener(Function1 function1, CarProductItem carProductItem, int i) {
        this.kind = i;
        this.callback = function1;
        this.item = carProductItem;
    }

    @Override
    public final void onClick(View view) {
        // Both branches make the same call with the item given at construction, so the kind has no
        // effect on behaviour.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.item);
                return;
            default:
                this.callback.invoke(this.item);
                return;
        }
    }
}
