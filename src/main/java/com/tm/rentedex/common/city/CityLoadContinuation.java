/*
 * Holds the suspended state of the static CityHelper.loadCityList. On resume it stores the
 * outcome, flags label and calls loadCityList again with itself.
 */
package com.tm.rentedex.common.city;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CityLoadContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;

    public CityLoadContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CityHelper.loadCityList(null, this);
    }
}
