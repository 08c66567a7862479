/*
 * Reports a click on an ad row by passing its BusinessProfileListAd to onAdClicked on the
 * adapter's repository.
 */
package com.tm.rentedex.carProductPart;

import android.view.View;

import com.tm.rentedex.otherProduct.BusinessProfileListAd;

public final class CarProductPartClickListener implements View.OnClickListener {

    public final int kind;
    public final CarProductPartsAdapter owner;
    public final BusinessProfileListAd item;

    public CarProductPartClickListener(CarProductPartsAdapter owner, BusinessProfileListAd item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        CarProductPartsAdapter owner = this.owner;
        BusinessProfileListAd item = this.item;
        // Kind 0 and every other kind make the same call, so the kind value does not change what a
        // click does.
        switch (kind) {
            case 0: {
                owner.repository.onAdClicked(item);
                return;
            }
            default: {
                owner.repository.onAdClicked(item);
                return;
            }
        }
    }
}
