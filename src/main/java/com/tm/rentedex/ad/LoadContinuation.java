package com.tm.rentedex.ad;

import coroutines.BaseContinuation;

public final class LoadContinuation extends BaseContinuation {

    int label;
    Object result;
    final AdsRefresher refresher;

    public LoadContinuation(AdsRefresher adsRefresher, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.refresher = adsRefresher;
    }

    /**
     * Stores the resumed result, then re-enters refresh with this continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label flags this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return AdsRefresher.refresh(this.refresher, null, this);
    }
}
