/*
 * Holds the state that several asynchronous callbacks need, and runs one of them when invoked with
 * a single argument. Each constructor only stores target, extra and value. invoke casts them to
 * the types its mode expects, so a mismatched mode fails with a ClassCastException. Modes 0 and 5
 * track image-load stages for the gallery and hero image adapters. Modes 1, 3 and 4 drop calls
 * whose generation or connection id no longer matches value. Modes 6 and 7 start rotated Glide
 * loads. A mode with no branch, such as 2, does nothing.
 */
package com.tm.rentedex.businessAccount

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.tm.rentedex.carProduct.AdvertiserIdDeleteCoroutine
import com.tm.rentedex.carProduct.CarProductAdapter
import com.tm.rentedex.carProduct.CarProductViewHolder
import com.tm.rentedex.carProduct.CarProductListFragment
import com.tm.rentedex.carProductPart.CarPartViewHolder
import com.tm.rentedex.carProductPart.CarProductPartViewModel
import com.tm.rentedex.carProductPart.CarProductPartsAdapter
import com.tm.rentedex.chat.ChatCallback
import com.tm.rentedex.chat.StompConnection
import com.tm.rentedex.common.heroImageViewer.HeroImageAdapter
import com.tm.rentedex.common.heroImageViewer.HeroImageViewHolder
import com.tm.rentedex.common.heroImageViewer.RotateTransformation
import com.tm.rentedex.news.NewsFrameViewHolder
import com.tm.rentedex.news.NewsListAdapter
import com.tm.rentedex.news.NewsViewModel
import com.tm.rentedex.otherProduct.OtherProductViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestListener
import android.graphics.drawable.Drawable
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import ua.naiksoftware.stomp.dto.StompMessage

/**
 * Shared one-argument callback; [mode] selects which of the callbacks is run.
 */
class GalleryCallback : Function1<Any?, Unit> {
    val mode: Int
    val target: Any?
    val extra: Any?
    val value: Int

    /**
     * Takes value first and requires a String extra, unlike the other constructors.
     */
    constructor(value: Int, mode: Int, target: Any?, extra: String) {
        this.mode = mode
        this.target = target
        this.extra = extra
        this.value = value
    }

    /**
     * Stores the adapter as target and the holder as extra, the layout modes 0 and 5 read.
     */
    constructor(
        adapter: RecyclerView.Adapter<*>,
        value: Int,
        holder: RecyclerView.ViewHolder,
        mode: Int
    ) {
        this.mode = mode
        this.target = adapter
        this.value = value
        this.extra = holder
    }

    constructor(target: Any?, value: Int, extra: Any?, mode: Int) {
        this.mode = mode
        this.value = value
        this.target = target
        this.extra = extra
    }

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val stage = arg as Int
                (target as GalleryAdapter).pendingPositions.add(value)
                val binding = (extra as GalleryViewHolder).binding
                // The spinner hides only when the stage is 1 and the photo already has a drawable.
                // Any other stage, or stage 1 with no drawable, shows it.
                binding.progress.isVisible = stage != 1 || binding.photo.drawable == null
            }
            1 -> {
                val advId = arg as String
                // A mismatched generation means the holder was rebound after this callback was
                // built, so the result is dropped.
                if (value != (target as CarProductViewHolder).generation) {
                    return
                }
                val adapter = extra as CarProductAdapter
                val screen = adapter.repository.target as CarProductListFragment
                // The coroutine runs in the adapter's lifecycle scope, with the screen taken from
                // the repository's target.
                adapter.lifecycleOwner.launch { AdvertiserIdDeleteCoroutine(screen, advId) }
            }
            3 -> {
                val onPayload = extra as Function1<Any?, Any?>
                val message = arg as StompMessage
                // Messages from another connection are ignored; value holds the connection id
                // captured at construction.
                if (value != (target as StompConnection).connectionId) {
                    return
                }
                // Null payloads are skipped, and any exception from the handler is swallowed, so
                // one bad message does not escape the callback.
                val payload = message.payload ?: return
                try {
                    onPayload.invoke(payload)
                } catch (e: Exception) {
                }
            }
            4 -> {
                if (value == (target as StompConnection).connectionId) {
                    (extra as ChatCallback).invoke()
                }
            }
            5 -> {
                val stage = arg as Int
                (target as HeroImageAdapter).loadingPositions.add(value)
                val binding = (extra as HeroImageViewHolder).binding
                // Same spinner rule as mode 0, applied to the hero image view.
                binding.progressBar.isVisible = stage != 1 || binding.heroImageFullscreenImage.drawable == null
            }
            6 -> {
                val listener = arg as RequestListener<Drawable>
                val binding = (target as HeroImageViewHolder).binding
                val photoView: View = binding.heroImageFullscreenImage
                val request = Glide.with(photoView).load(extra as String)
                val builder: RequestBuilder<Drawable>
                // value is a rotation in degrees. 0, 360 or -720 load untransformed, while 90 or
                // -90 fit-center and then rotate.
                if (value % 360 == 0) {
                    builder = request.dontTransform()
                } else {
                    builder = request.transform(
                        FitCenter(),
                        RotateTransformation(value)
                    )
                }
                builder.listener(listener).into(binding.heroImageFullscreenImage)
            }
            // Same rotated load as mode 6, but straight into a PhotoView, as the gallery does with
            // value 0.
            7 -> {
                val listener = arg as RequestListener<Drawable>
                val view = target as PhotoView
                val request = Glide.with(view).load(extra as String)
                val builder: RequestBuilder<Drawable>
                if (value % 360 == 0) {
                    builder = request.dontTransform()
                } else {
                    builder = request.transform(
                        FitCenter(),
                        RotateTransformation(value)
                    )
                }
                builder.listener(listener).into(view)
            }
        }
    }
}
