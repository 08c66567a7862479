/*
 * Holds the suspended state of CarProductParser.loadTags. invokeSuspend stores the resumed value,
 * flags label, and calls loadTags again with null and this object.
 */
package com.tm.rentedex.carProduct.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CarDetailContinuation extends ContinuationImpl {

    Object arg0;

    Object result;

    int label;

    final CarProductParser parser;

    public CarDetailContinuation(CarProductParser parser, ContinuationImpl completion) {
    super(completion);
    this.parser = parser;
   }

    @Override
    public final Object invokeSuspend(Object result) {
    this.result = result;
    // the sign bit marks this call as a resumption
    this.label |= (int)(-2147483648L);
    // Because label was ORed with the sign bit, a step of 3 reaches loadTags as 0x80000003 and the
    // step is still readable.
    return this.parser.loadTags(null, this);
   }
}
