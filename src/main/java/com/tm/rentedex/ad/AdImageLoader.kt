/*
 * Loads ad images into ImageViews with Glide and opens ad links. loadImage gives each view one
 * custom target, kept in a weak map so that the next load or cancel into the same view can clear
 * it first. showSlide sends remote slides that have an onImageLoaded callback through that tracked
 * path. Other slides get a direct Glide request with a listener. Both paths report success and
 * then pass the slide's advId to the viewed callback. loadImageOrFallback reuses loadImage for any
 * URL. openSlide is independent of loading: it starts either AdViewActivity or a custom tab.
 */
package com.tm.rentedex.ad

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.browser.customtabs.CustomTabsIntent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tm.rentedex.utils.WebUrlCheck
import com.tm.rentedex.utils.JsonAndGlideHelper
import java.util.WeakHashMap

object AdImageLoader {

    @JvmField
    val pendingTargets = WeakHashMap<ImageView, Target<*>>()

    fun cancel(imageView: ImageView) {
        // When no target is pending for the view, this returns without touching Glide. Otherwise
        // the entry is removed before its request is cleared.
        val target = pendingTargets.remove(imageView) ?: return
        JsonAndGlideHelper.glideOrNull(imageView)?.clear(target)
    }

    /** Shows [slide] in [imageView], falling back to the slide's drawable resource. */
    fun showSlide(
        imageView: ImageView, slide: BannerSlide, isLocal: Boolean, onImageLoaded: (() -> Unit)?,
        onImageFailed: (() -> Unit)?, onAdvViewed: ((String) -> Unit)?
    ) {
        // For local slides this resource is both placeholder and error image. For remote ones it
        // is only the error image.
        val fallback = slide.fallbackDrawableRes
        val url = slide.bannerUrl
        if (url != null && !url.isBlank()) {
            // This branch needs both a remote slide and an onImageLoaded callback. The custom
            // target does not set the image itself, so the callback below sets the drawable and
            // starts any animation.
            if (!isLocal && onImageLoaded != null) {
                loadImage(imageView, url, { resource ->
                    // onImageLoaded runs first, and the viewed listener fires only for slides
                    // with an advId.
                    val drawable = resource as Drawable
                    imageView.setImageDrawable(drawable)
                    (drawable as? Animatable)?.start()
                    onImageLoaded()
                    slide.advId?.let { onAdvViewed?.invoke(it) }
                }, onImageFailed)
                // The early return keeps the direct request below from loading the same URL a
                // second time.
                return
            }
            val listener = object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    onImageFailed?.invoke()
                    // Returning false lets Glide go on with its normal failure handling, which
                    // shows the error drawable in the view.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    onImageLoaded?.invoke()
                    slide.advId?.let { onAdvViewed?.invoke(it) }
                    // Returning false lets Glide put the drawable into the view itself.
                    return false
                }
            }
            // This request is tied to the view and is not recorded in pendingTargets, so cancel()
            // does not reach it.
            val request = Glide.with(imageView).`as`(Drawable::class.java).load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
            // RGB_565 takes 2 bytes per pixel instead of 4. For example, a 1080x540 image needs
            // about 1.17 MB instead of 2.33 MB.
            val formatted = request
                .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
            (if (isLocal) formatted.placeholder(fallback).error(fallback) else formatted.error(fallback))
                .listener(listener).into(imageView)
        } else {
            // A missing or blank URL shows the fallback only for local slides. A remote slide's
            // view is left as it is, but failure is still reported.
            if (isLocal) imageView.setImageResource(fallback)
            onImageFailed?.invoke()
        }
    }

    // Any earlier pending load into the same view is cancelled first.
    fun loadImage(
        view: ImageView, s: String, onImageLoaded: (Any?) -> Any?, onImageFailed: (() -> Unit)?
    ) {
        val target = ImageLoadTarget(view, onImageLoaded, onImageFailed)
        // The old target is cancelled before the new one is stored. Otherwise cancel() would
        // remove and clear the target just registered.
        cancel(view)
        pendingTargets[view] = target
        // This request is scoped to the view's context rather than to the view itself.
        Glide.with(view.context).`as`(Drawable::class.java).load(s)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
            .into(target)
    }

    /** Loads [url] into [imageView], or calls [onImageLoadFailed] right away when there is no URL. */
    fun loadImageOrFallback(imageView: ImageView, url: String?, onBound: () -> Unit, onImageLoadFailed: () -> Unit) {
        // A blank URL goes to onImageLoadFailed too.
        if (url != null && !url.isBlank()) loadImage(imageView, url, { drawable ->
            imageView.setImageDrawable(drawable as Drawable)
            (drawable as? Animatable)?.start()
            // onBound runs only after the drawable is in the view.
            onBound()
        }, onImageLoadFailed)
        else onImageLoadFailed()
    }

    // Opens the slide's link in AdViewActivity or in a custom tab.
    fun openSlide(context: Context, slide: BannerSlide) {
        // A null link, or one that WebUrlCheck.isWebUrl rejects, returns without opening anything.
        val link = slide.url?.takeIf { WebUrlCheck.isWebUrl(it) } ?: return
        try {
            // When the webview flag is set, the link opens in AdViewActivity with the url and
            // title extras. Otherwise it opens in a custom tab that shows the page title.
            if (slide.webview) {
                context.startActivity(
                    Intent(context, AdViewActivity::class.java).putExtra("url", link)
                        .putExtra("title", slide.title)
                )
                return
            }
            val builder = CustomTabsIntent.Builder()
            builder.setShowTitle(true)
            builder.build().launchUrl(context, Uri.parse(link))
        } catch (e: Exception) {
            // failures to open the link are ignored
        }
    }
}
