/*
 * Suspension state for PackageLoader.fetchPackage: each resume stores the value, sets label's sign
 * bit to mark re-entry, and calls fetchPackage again with this same object.
 */
package com.tm.rentedex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPackageContinuation extends ContinuationImpl {
    final PackageLoader loader;
    int label;
    Object pendingValue;
    Object result;

    public FetchPackageContinuation(PackageLoader loader, ContinuationImpl completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return loader.fetchPackage(this);
    }
}
