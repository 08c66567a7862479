package com.tm.rentedex.carProduct;

import android.view.View;

import com.tm.rentedex.otherProduct.BusinessProfileListAd;

/**
 * A tap on a business row of the car list opens that business's profile (every kind does the same).
 */
public final class CarProductClickListener implements View.OnClickListener {
    public final int kind;
    public final CarProductAdapter adapter;
    public final BusinessProfileListAd item;

    public CarProductClickListener(CarProductAdapter carProductAdapter, BusinessProfileListAd businessProfileListAd, int i) {
        this.kind = i;
        this.adapter = carProductAdapter;
        this.item = businessProfileListAd;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches open the same profile, so kind does not change what a click does.
        switch (this.kind) {
            case 0:
                CarProductAdapter carProductAdapter = this.adapter;
                BusinessProfileListAd businessProfileListAd = this.item;
                carProductAdapter.repository.shareOtherProduct(businessProfileListAd);
                return;
            default:
                CarProductAdapter carProductAdapter2 = this.adapter;
                BusinessProfileListAd businessProfileListAd2 = this.item;
                carProductAdapter2.repository.shareOtherProduct(businessProfileListAd2);
                return;
        }
    }
}
