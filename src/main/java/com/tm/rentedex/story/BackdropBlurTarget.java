/*
 * Receives a bitmap that Glide loaded for a story holder. It drops the bitmap if the holder has
 * since moved to another request id or generation. Otherwise it sends an immutable ARGB_8888 copy
 * to the shared image executor, so processing runs on that executor rather than in the callback.
 */
package com.tm.rentedex.story;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BackdropBlurTarget extends CustomTarget<Bitmap> {

    public final StoryViewHolder holder;
    public final int requestId;
    public final int generation;

    public BackdropBlurTarget(int requestId, StoryViewHolder holder, int generation) {
        super();
        this.requestId = requestId;
        this.holder = holder;
        this.generation = generation;
    }

    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        Bitmap bitmap = obj;
        StoryViewHolder holder = this.holder;
        // Skip results that arrive after the holder was rebound to another request.
        if (requestId != holder.requestId || generation != holder.generation || (bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)) == null) {
            return;
        }
        // The task gets the copy, not Glide's bitmap, along with the request id and generation
        // captured when this target was built.
        StoryAdapter.imageExecutor.execute(new MediaBitmapTask(bitmap, generation, holder, requestId));
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
