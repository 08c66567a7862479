/*
 * Continuation for AdsRefresher.refresh. On resume it stores the result, sets label's top bit and
 * calls refresh again with itself.
 */
package com.tm.rentedex.ad;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    int label;
    Object result;
    final AdsRefresher refresher;

    public LoadContinuation(AdsRefresher adsRefresher, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.refresher = adsRefresher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.refresher.refresh(null, this);
    }
}
