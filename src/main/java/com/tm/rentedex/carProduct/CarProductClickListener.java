package com.tm.rentedex.carProduct;

import android.view.View;

import com.tm.rentedex.otherProduct.BusinessProfileListAd;

/**
 * Every kind passes item to the adapter's productFavoriteRepo through toggleFavorite.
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
        // Both branches call the same toggleFavorite, so kind does not change what a click does.
        switch (this.kind) {
            case 0:
                CarProductAdapter carProductAdapter = this.adapter;
                BusinessProfileListAd businessProfileListAd = this.item;
                carProductAdapter.productFavoriteRepo.toggleFavorite(businessProfileListAd);
                return;
            default:
                CarProductAdapter carProductAdapter2 = this.adapter;
                BusinessProfileListAd businessProfileListAd2 = this.item;
                carProductAdapter2.productFavoriteRepo.toggleFavorite(businessProfileListAd2);
                return;
        }
    }
}
