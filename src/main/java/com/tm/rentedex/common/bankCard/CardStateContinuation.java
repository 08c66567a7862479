/*
 * Holds the suspended state of checkPaymentStatus. On resume, invokeSuspend stores the outcome,
 * flags label and calls checkPaymentStatus again with itself so it continues from the saved step.
 */
package com.tm.rentedex.common.bankCard;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CardStateContinuation extends ContinuationImpl {
    /**
     * Z$0 and Z$1 keep boolean locals across a suspension.
     */
    boolean Z$0;
    boolean Z$1;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final BankCardPaymentClient this$0;

    public CardStateContinuation(BankCardPaymentClient bankCardPaymentClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = bankCardPaymentClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkPaymentStatus(null, false, this);
    }
}
