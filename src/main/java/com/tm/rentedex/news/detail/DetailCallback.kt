/*
 * Dispatches one untyped callback value by kind for the news detail screen. Kind 0 treats the
 * value as an ad id and loads the top ad in the fragment's lifecycle scope. Kind 1 treats it as a
 * NewsItem and opens it. Any other kind treats it as an image index and opens the hero image
 * viewer. A null value, or one of the wrong type for its kind, makes the cast throw.
 */
package com.tm.rentedex.news.detail

import androidx.lifecycle.lifecycleScope
import navigation.NewsDetailsIntents
import com.tm.rentedex.common.heroImageViewer.ProductMediaUrls
import com.tm.rentedex.news.NewsItem
import com.tm.rentedex.news.NewsListFragment
import app.gallery.GalleryHelper
import kotlinx.coroutines.launch

class DetailCallback(
    val fragment: NewsDetailFragment,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val advId = value as String
                fragment.lifecycleScope.launch {
                    fragment.loadTopAdCoroutine(advId)
                }
            }

            1 -> {
                val item = value as NewsItem
                val parent = fragment.parentFragment
                // When the fragment is embedded in a NewsListFragment, the article opens in place.
                // Otherwise a details activity is started with the id.
                if (parent is NewsListFragment) {
                    parent.openArticle(item.id)
                } else {
                    fragment.startActivity(
                        NewsDetailsIntents.create(
                            fragment.requireContext(),
                            item.id,
                        )
                    )
                }
            }

            else -> {
                val index = value as Int
                // With no item loaded yet, the click opens nothing.
                val item = fragment.newsViewModel
                    .uiState
                    .value
                    .item ?: return
                // Each image gives its original URL, or its thumbnail when the original is null or
                // blank, and images with neither are dropped. The cover imageUrl is used only when
                // no image yields a URL, so a list of one image with a blank original and
                // thumbnail "t.jpg" gives ["t.jpg"].
                val images = item.images
                    .mapNotNull { image ->
                        image.original?.takeIf { it.isNotBlank() }
                            ?: image.thumbnail?.takeIf { it.isNotBlank() }
                    }
                    .ifEmpty {
                        item.images
                            .mapNotNull { image ->
                                image.thumbnail?.takeIf { it.isNotBlank() }
                                    ?: image.original?.takeIf { it.isNotBlank() }
                            }
                            .ifEmpty { listOfNotNull(item.imageUrl?.takeIf { it.isNotBlank() }) }
                    }
                // If ProductMediaUrls.viewerUrls returns an empty list, getImageUrls is used instead.
                val sources = ProductMediaUrls.viewerUrls(item.mainVideo, images, images)
                    .ifEmpty { item.getImageUrls() }
                // The index from the callback is passed through unchanged, together with the title
                // and whether mainVideo is playable.
                GalleryHelper.showHeroImageViewer(
                    fragment.parentFragmentManager,
                    sources,
                    index,
                    item.title,
                    ProductMediaUrls.isPlayable(item.mainVideo),
                    null,
                    null,
                    false,
                )
            }
        }
    }
}
