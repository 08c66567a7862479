/*
 * Holds the suspended state of BodyTypeRepository.filterBodyTypes. Each resume stores the incoming
 * value, marks label, and calls filterBodyTypes again with null and this object.
 */
package com.tm.rentedex.carProduct.body;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BodyLoadContinuation extends ContinuationImpl {

   Object arg0;

   Object arg1;

   Object result;

   /**
    * The step index lives in the low bits. A resume ORs in Integer.MIN_VALUE, so a label of 1
    * becomes 0x80000001 and the step can still be read.
    */
   int label;

   final BodyTypeRepository repository;

    public BodyLoadContinuation(BodyTypeRepository repository, Continuation completion) {
    super(completion);
    this.repository = repository;
   }

    @Override
    public final Object invokeSuspend(Object result) {
    this.result = result;
    // the sign bit marks this call as a resumption
    this.label |= (int)(-2147483648L);
    return this.repository.filterBodyTypes(null, this);
   }
}
