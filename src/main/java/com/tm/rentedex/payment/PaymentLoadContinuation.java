/*
 * Carries the suspended state of a PaymentRepository.deletePaymentOrder call. result holds the
 * value the coroutine resumed with, and label holds its progress.
 */
package com.tm.rentedex.payment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaymentLoadContinuation extends ContinuationImpl {
    int label;
    Object result;
    final PaymentRepository repository;

    public PaymentLoadContinuation(PaymentRepository paymentRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.repository = paymentRepository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters deletePaymentOrder with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.deletePaymentOrder(null, this);
    }
}
