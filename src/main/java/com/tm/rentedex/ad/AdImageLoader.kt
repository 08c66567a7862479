package com.tm.rentedex.ad

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.load.DecodeFormat
import com.google.android.gms.internal.mlkit_code_scanner.N_2
import com.google.android.gms.internal.mlkit_code_scanner.s_2
import com.tm.rentedex.GlideImageListener
import app.sync.CaseDispatchFunction
import listeners.CallbackWrapper
import java.util.WeakHashMap

object AdImageLoader {

    /**
     * Weak keys keep a discarded view from staying reachable through this map; each view holds at
     * most one pending target.
     */
    private val pendingTargets = WeakHashMap<ImageView, W0.i_2<*>>()

    fun cancel(imageView: ImageView) {
        // No-op for a view with no pending load.
        val target = pendingTargets.remove(imageView) ?: return
        s_2.d(imageView)?.f(target)
    }

    /** Shows [slide] in [imageView], falling back to the slide's drawable resource. */
    fun showSlide(
        imageView: ImageView, slide: BannerSlide, isLocal: Boolean, onImageLoaded: (() -> Unit)?,
        onImageFailed: (() -> Unit)?, onAdvViewed: ((String) -> Unit)?
    ) {
        val fallback = slide.fallbackDrawableRes
        val url = slide.bannerUrl
        // A blank URL is treated like a missing one.
        if (url != null && !url.isBlank()) {
            // Remote slides with a load callback go through loadImage, so a newer load cancels
            // this one; all others use the request below.
            if (!isLocal && onImageLoaded != null) {
                loadImage(imageView, url, AdsActionHandler(imageView, onImageLoaded, slide, onAdvViewed, 0), onImageFailed)
                return
            }
            val onReady = SlideLoadedCallback(onImageLoaded, slide, onAdvViewed)
            val onFailed = CallbackWrapper(5, onImageFailed)
            val request = com.bumptech.glide.c_2.b(imageView.context).d(imageView).b(Drawable::class.java).L(url)
                .h(com.bumptech.glide.load.engine.p_2.c).d()
            // RGB_565 for both bitmaps and GIFs uses 2 bytes per pixel instead of the 4 of
            // ARGB_8888.
            val formatted = request
                .u(com.bumptech.glide.load.resource.bitmap.p_2.f, DecodeFormat.PREFER_RGB_565)
                .u(com.bumptech.glide.load.resource.gif.k_2.a, DecodeFormat.PREFER_RGB_565)
            (if (isLocal) formatted.o(fallback).i(fallback) else formatted.i(fallback))
                .K(GlideImageListener(onFailed, 1, onReady)).J(imageView)
        } else {
            // Without a URL only local slides get the fallback image; onImageFailed fires either
            // way.
            if (isLocal) imageView.setImageResource(fallback)
            onImageFailed?.invoke()
        }
    }

    // Any earlier pending load into the same view is cancelled first.
    fun loadImage(
        view: ImageView, s: String, onImageLoaded: (Any?) -> Any?, onImageFailed: (() -> Unit)?
    ) {
        val target = ImageLoadTarget(view, onImageLoaded, onImageFailed)
        // Cancel before registering, or the old target would drop out of the map and could no
        // longer be cancelled.
        cancel(view)
        pendingTargets[view] = target
        val request = com.bumptech.glide.c_2.e(view.context).b(Drawable::class.java).L(s)
            .h(com.bumptech.glide.load.engine.p_2.c)
            .u(com.bumptech.glide.load.resource.bitmap.p_2.f, DecodeFormat.PREFER_RGB_565)
            .u(com.bumptech.glide.load.resource.gif.k_2.a, DecodeFormat.PREFER_RGB_565)
        request.I(target, null, request, Y0.g_2.a)
    }

    /** Loads [url] into [imageView], or calls [local] right away when there is no URL. */
    fun loadImageOrFallback(imageView: ImageView, url: String?, onProgress: () -> Unit, local: () -> Unit) {
        // A blank URL goes to local too.
        if (url != null && !url.isBlank()) loadImage(imageView, url, CaseDispatchFunction(imageView, 1, onProgress), local)
        else local()
    }

    // Opens the slide's link in AdViewActivity or in a custom tab.
    fun openSlide(context: Context, slide: BannerSlide) {
        // A null link, or one that N_2.b rejects, returns without opening anything.
        val link = slide.clickUrl?.takeIf { N_2.b(it) } ?: return
        // startActivity throws when no activity can handle the intent.
        try {
            if (slide.openInApp) {
                context.startActivity(
                    Intent(context, AdViewActivity::class.java).putExtra("url", link)
                        .putExtra("title", slide.title)
                )
                return
            }
            val builder = androidx.media3.exoplayer.upstream.p_2()
            (builder.c as Intent).putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
            builder.a().c(context, Uri.parse(link))
        } catch (e: Exception) {
            // failures to open the link are ignored
        }
    }
}
