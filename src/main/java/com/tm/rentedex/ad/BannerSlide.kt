/*
 * Display model for one banner: an optional remote image, a required fallback drawable and
 * metadata. The secondary constructor shows only the fallback.
 */
package com.tm.rentedex.ad

data class BannerSlide(
    val bannerUrl: String?,
    val fallbackDrawableRes: Int,
    val title: String? = null,
    val positionInList: Int = 0,
    val advId: String? = null,
    val position: String? = null,
    val url: String? = null,
    val webview: Boolean = false,
) {
    constructor(fallbackDrawableRes: Int) : this(null, fallbackDrawableRes, null, 0, null, null, null, false)
}
