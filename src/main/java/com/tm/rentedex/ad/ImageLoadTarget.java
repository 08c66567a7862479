/*
 * Glide target that passes a loaded drawable to onLoaded and reports failures to onError instead
 * of setting the image itself. Every callback first checks that AdImageLoader.pendingTargets still
 * maps imageView to this target. Results from an older request on the same view, already replaced
 * by a newer one, are dropped.
 */
package com.tm.rentedex.ad;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ImageLoadTarget extends CustomTarget<Drawable> {

    public final ImageView imageView;
    public final Function1 onLoaded;
    public final Function0 onError;

    public ImageLoadTarget(ImageView imageView, Function1 function1, Function0 function0) {
        super();
        this.imageView = imageView;
        this.onLoaded = function1;
        this.onError = function0;
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        if (AdImageLoader.pendingTargets.get(this.imageView) == this) {
            this.onLoaded.invoke(resource);
        }
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        if (AdImageLoader.pendingTargets.get(this.imageView) == this) {
            Function0 function0 = this.onError;
            // onError may be null, and a failure then does nothing.
            if (function0 != null) {
                function0.invoke();
            }
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        ImageView imageView = this.imageView;
        if (AdImageLoader.pendingTargets.get(imageView) == this) {
            // The drawable is removed so the view stops showing a resource that Glide is
            // releasing.
            imageView.setImageDrawable(null);
        }
    }
}
