/*
 * Bridges a Glide drawable load to a suspended coroutine: success resumes it with true, failure
 * with false.
 */
package com.tm.rentedex.popup

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import kotlinx.coroutines.CancellableContinuation
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.coroutines.resume

internal class GlideLoadListener(private val continuation: CancellableContinuation<Boolean>) :
    RequestListener<Drawable>
{
    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        // Resuming only while active avoids resuming a cancelled or already-resumed continuation,
        // which would throw.
        if (continuation.isActive)
            continuation.resume(true)
        // Returning false lets Glide go on and deliver the drawable to the target as usual.
        return false
    }

    @Suppress("UNUSED_PARAMETER")
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) =
        if (!continuation.isActive)
            false
        else {
            continuation.resume(false)
        false
    }
}
