package com.tm.rentedex.payment;

import coroutines.BaseContinuation;

public final class PaymentLoadContinuation extends BaseContinuation {
    int label;
    Object result;
    final PaymentRepository repository;

    public PaymentLoadContinuation(PaymentRepository paymentRepository, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.repository = paymentRepository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.deletePaymentOrder(null, this);
    }
}
