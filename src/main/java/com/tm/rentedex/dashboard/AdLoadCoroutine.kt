package com.tm.rentedex.dashboard

/**
 * Fetches the next ad; if [token] is still current, loads its image, or marks the slideshow
 * ready when there is no ad.
 */
suspend fun AdSlideshow.loadAdCoroutine(token: Int) {
        // A null loader is treated the same as no ad.
        val ad = loader?.invoke()?.firstOrNull()
        if (token != requestId) return  // superseded while loading
        if (ad == null) {
            // No ad: stop loading and mark the slideshow ready.
            loading = false
            ready = true
            return
        }
        loadImage(ad, token)
}
