/*
 * Describes a video; playbackUrl uses a non-blank streamUrl, otherwise url.
 */
package com.tm.rentedex.common.heroImageViewer

data class ProductMainVideo(
    val url: String,
    val streamUrl: String?,
    val thumbnail: String?
) {
    val playbackUrl: String
        get() = streamUrl?.takeIf { it.isNotBlank() } ?: url
}
