/*
 * Holds the suspended state of PhotoUploader.uploadFile: four L$ slots keep saved object locals
 * and label marks the resume point.
 */
package com.tm.rentedex.common.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state for PhotoUploader.uploadFile.
public final class UploadMediaContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final PhotoUploader this$0;

    public UploadMediaContinuation(PhotoUploader photoUploader, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = photoUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption; re-entry passes null for all three arguments and this
        // object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadFile(null, null, null, this);
    }
}
