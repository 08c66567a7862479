/*
 * Holds the suspended state of the static PhotoUploader.uploadChunks: I$ fields keep saved int
 * locals, L$ fields keep object locals, and label marks the resume point.
 */
package com.tm.rentedex.common.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state for PhotoUploader.uploadChunks.
public final class UploadSizeContinuation extends ContinuationImpl {
    int I$0;
    int I$1;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final PhotoUploader this$0;

    public UploadSizeContinuation(PhotoUploader photoUploader, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = photoUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The owning uploader is passed explicitly as the first argument because uploadChunks is
        // static; the other three arguments are null on re-entry.
        return PhotoUploader.uploadChunks(this.this$0, null, null, null, this);
    }
}
