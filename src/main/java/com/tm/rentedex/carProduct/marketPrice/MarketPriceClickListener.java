/*
 * Handles clicks on the market price screen: type 0 finishes the activity, and any other type asks
 * the activity's view model to load the market price again.
 */
package com.tm.rentedex.carProduct.marketPrice;

import android.view.View;

public final class MarketPriceClickListener implements View.OnClickListener {
    public final int type;
    public final MarketPriceActivity activity;

    public MarketPriceClickListener(MarketPriceActivity marketPriceActivity, int i) {
        this.type = i;
        this.activity = marketPriceActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MarketPriceActivity activity = this.activity;
        switch (this.type) {
            case 0:
                activity.finish();
                return;
            // Every type other than 0 ends up here, negatives included.
            default:
                // Reload the market price data
                activity.getViewModel().loadMarketPrice();
                return;
        }
    }
}
