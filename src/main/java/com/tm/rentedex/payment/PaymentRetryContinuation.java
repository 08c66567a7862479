package com.tm.rentedex.payment;

import coroutines.BaseContinuation;

public final class PaymentRetryContinuation extends BaseContinuation {
    Object savedValue;
    int label;
    Object result;
    final PaymentRepository repository;

    public PaymentRetryContinuation(PaymentRepository paymentRepository, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.repository = paymentRepository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchPaymentOrders(0, this);
    }
}
