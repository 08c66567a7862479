/*
 * Holds the suspended state of fetchAndCacheBanks. On resume, invokeSuspend stores the outcome in
 * result, flags label and calls fetchAndCacheBanks again with itself, so it continues from the
 * saved step.
 */
package com.tm.rentedex.common.bankCard;

import org.json.JSONException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BankCardSaveContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final SupportedBanksStore this$0;

    public BankCardSaveContinuation(SupportedBanksStore supportedBanksStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = supportedBanksStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws JSONException {
        this.result = obj;
        // The sign bit marks a resumption in the usual Kotlin continuation pattern.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchAndCacheBanks(null, this);
    }
}
