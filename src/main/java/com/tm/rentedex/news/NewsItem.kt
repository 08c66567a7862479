package com.tm.rentedex.news

import com.tm.rentedex.common.heroImageViewer.ProductMediaUrls
import com.tm.rentedex.common.heroImageViewer.ProductMainVideo

data class NewsItem(
    val id: String,
    val title: String,
    val categoryName: String?,
    val elapsedTime: String?,
    val imageUrl: String?,
    val viewCount: String?,
    val openUrl: String?,
    val shareSiteUrl: String?,
    val isLiked: Boolean,
    val favCount: String?,
    val tags: List<Any>,
    val images: List<NewsImage>,
    val videoExist: Boolean,
    val mainVideo: ProductMainVideo?,
) {
    /**
     * Gallery images take priority, and the cover imageUrl is added only when none of them gives a
     * usable URL, so the two never appear together in the list passed to ProductMediaUrls.sliderUrls.
     */
    fun getImageUrls(): List<String> = ProductMediaUrls.sliderUrls(
        mainVideo,
        buildList<String> {
            // Each image offers its thumbnail first, then its original; blank strings count as
            // missing, and an image with neither adds nothing.
            images.forEach { image ->
                val url = image.thumbnail?.takeIf { it.isNotBlank() }
                    ?: image.original?.takeIf { it.isNotBlank() }
                url?.let(::add)
            }
            // Fall back to the cover image when no gallery image is usable
            if (isEmpty()) {
                imageUrl?.takeIf { it.isNotBlank() }?.let(::add)
            }
        },
    )
}
