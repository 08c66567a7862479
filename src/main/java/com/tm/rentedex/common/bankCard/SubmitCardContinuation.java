/*
 * Holds the suspended state of the static submitCard. On resume, invokeSuspend stores the outcome,
 * flags label and calls submitCard with the owning client and itself, continuing from the saved
 * step.
 */
package com.tm.rentedex.common.bankCard;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitCardContinuation extends ContinuationImpl {
    /**
     * L$0 to L$2 keep object locals across suspensions.
     */
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final BankCardPaymentClient this$0;

    public SubmitCardContinuation(BankCardPaymentClient bankCardPaymentClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = bankCardPaymentClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BankCardPaymentClient.submitCard(this.this$0, null, this);
    }
}
