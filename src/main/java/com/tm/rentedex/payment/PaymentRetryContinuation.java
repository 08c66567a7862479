/*
 * Carries the suspended state of a PaymentRepository.fetchPaymentOrders call. result holds the
 * value the coroutine resumed with, and label holds its progress.
 */
package com.tm.rentedex.payment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaymentRetryContinuation extends ContinuationImpl {
    Object savedValue;
    int label;
    Object result;
    final PaymentRepository repository;

    public PaymentRetryContinuation(PaymentRepository paymentRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.repository = paymentRepository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters fetchPaymentOrders with argument 0 and this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchPaymentOrders(0, this);
    }
}
