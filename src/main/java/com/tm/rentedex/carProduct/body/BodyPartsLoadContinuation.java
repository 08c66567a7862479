/*
 * Holds the suspended state of BodyTypeRepository.fetchBodyTypes. invokeSuspend records the
 * resumed value, sets the sign bit of label, and re-enters fetchBodyTypes with two nulls and this
 * object.
 */
package com.tm.rentedex.carProduct.body;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BodyPartsLoadContinuation extends ContinuationImpl {

   Object arg0;

   Object arg1;

   Object arg2;

   Object result;

   int label;

   final BodyTypeRepository repository;

    public BodyPartsLoadContinuation(BodyTypeRepository repository, Continuation completion) {
    super(completion);
    this.repository = repository;
   }

    @Override
    public final Object invokeSuspend(Object result) {
    this.result = result;
    // the sign bit marks this call as a resumption
    this.label |= (int)(-2147483648L);
    // The low bits of label survive the OR, so a step of 2 becomes 0x80000002 on re-entry.
    return this.repository.fetchBodyTypes(null, null, this);
   }
}
