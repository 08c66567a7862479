package com.tm.rentedex.popup

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import kotlinx.coroutines.CancellableContinuation
import request.GlideRequestListener
import target.ImageTarget
import kotlin.coroutines.resume

internal class GlideLoadListener(private val continuation: CancellableContinuation<Boolean>) :
    GlideRequestListener<Drawable>
{
    override fun onResourceReady(
        resource: Drawable?, model: Any, target: ImageTarget<Drawable>?, dataSource: DataSource
    ) {
        // A continuation that was already resumed or cancelled must not be resumed again, since
        // that throws.
        if (continuation.isActive)
            continuation.resume(true)
    }

    @Suppress("UNUSED_PARAMETER")
    override fun onLoadFailed(e: GlideException?, target: ImageTarget<Drawable>) =
        if (!continuation.isActive)
            false
        else {
            // The awaiting caller gets false. The listener itself returns false in both branches.
            continuation.resume(false)
        false
    }
}
