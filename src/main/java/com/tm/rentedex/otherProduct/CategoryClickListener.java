/*
 * Click listener that reports a BusinessProfileListAd to the owning OtherProductAdapter's
 * onProfileClick callback when its view is tapped.
 */
package com.tm.rentedex.otherProduct;

import android.view.View;

public final class CategoryClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; every value other than 0 takes the default branch.
     */
    public final int kind;
    public final OtherProductAdapter owner;
    public final BusinessProfileListAd item;

    public CategoryClickListener(OtherProductAdapter adapter, BusinessProfileListAd profile, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.item = profile;
    }

    @Override
    public final void onClick(View view) {
        // Both branches pass the same profile to the adapter's onProfileClick, so kind does not
        // change the outcome.
        switch (this.kind) {
            case 0:
                OtherProductAdapter adapter = this.owner;
                BusinessProfileListAd item = this.item;
                // The callback is read at click time, so one replaced on the adapter after this
                // listener was made still receives the tap.
                adapter.getOnProfileClick().invoke(item);
                break;
            default:
                OtherProductAdapter adapter2 = this.owner;
                BusinessProfileListAd profile = this.item;
                adapter2.getOnProfileClick().invoke(profile);
                break;
        }
    }
}
