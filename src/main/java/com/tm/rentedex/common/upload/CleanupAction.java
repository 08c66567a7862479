/*
 * Kotlin Function1 cleanup that takes a Throwable. It unschedules a callback on the compressor's
 * handler, posts a TransformerCancelRunnable of kind 1 for the transformer, then deletes the
 * temporary file.
 */
package com.tm.rentedex.common.upload;

import androidx.media3.transformer.I0_2;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CleanupAction implements Function1 {
    public final VideoCompressor compressor;
    public final androidx.core.provider.o_2 callback;
    public final File tempFile;
    public final I0_2 transformer;

    public CleanupAction(VideoCompressor compressor, androidx.core.provider.o_2 callback, File tempFile, I0_2 transformer) {
        this.compressor = compressor;
        this.callback = callback;
        this.tempFile = tempFile;
        this.transformer = transformer;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is neither a Throwable nor null makes this cast throw
        // ClassCastException.
        Throwable error = (Throwable) obj;
        // Removing the pending callback first stops it from running once cleanup has begun.
        this.compressor.handler.removeCallbacks(this.callback);
        this.compressor.handler.post(new TransformerCancelRunnable(this.transformer, 1, this.compressor));
        this.tempFile.delete();
        return Unit.INSTANCE;
    }
}
