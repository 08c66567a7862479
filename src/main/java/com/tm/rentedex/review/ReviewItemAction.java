/*
 * Wraps a review-row tap as a no-argument function that opens the product detail for one review
 * through the inbox fragment held by the host. Both action codes run the same call and return
 * Unit.
 */
package com.tm.rentedex.review;

import com.tm.rentedex.carProduct.color.ProductColorOwner;
import com.tm.rentedex.otherProduct.detail.OtherProductReview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReviewItemAction implements Function0 {

    public final int action;

    public final ProductColorOwner host;

    public final OtherProductReview item;

    public ReviewItemAction(ProductColorOwner productColorOwner, OtherProductReview otherProductReview, int i) {
        action = i;
        host = productColorOwner;
        item = otherProductReview;
    }

    @Override
    public final Object invoke() {
        final int action = this.action;
        final OtherProductReview item = this.item;
        final ProductColorOwner host = this.host;
        // host.source must be a ReviewInboxFragment, or the cast throws ClassCastException; the
        // action code does not change the outcome.
        switch (action) {
            case 0:
                ((ReviewInboxFragment) host.source).openProductDetail(item);
                return Unit.INSTANCE;
            default:
                ((ReviewInboxFragment) host.source).openProductDetail(item);
                return Unit.INSTANCE;
        }
    }
}
