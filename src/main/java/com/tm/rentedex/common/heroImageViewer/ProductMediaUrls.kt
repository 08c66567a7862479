/*
 * Builds the URL lists that the detail screens' slider and the full-screen viewer page through.
 * Both put the main video first when it has one, but the slider uses its thumbnail and the viewer
 * its playback URL, each behind its own non-blank test.
 */
package com.tm.rentedex.common.heroImageViewer

import com.tm.rentedex.common.heroImageViewer.ProductMainVideo

/** The media lists of the detail screens and their full-screen viewer. */
object ProductMediaUrls {

    /**
     * The viewer's list: the main video's URL first when there is a video (see [isPlayable]), then one URL
     * per photo: the full-size one, or the thumbnail at the same place when that is missing.
     */
    @JvmStatic
    fun viewerUrls(mainVideo: ProductMainVideo?, fullUrls: List<*>, thumbUrls: List<*>): List<String> {
        val list = ArrayList<String>()
        if (mainVideo != null && isPlayable(mainVideo)) list.add(mainVideo.playbackUrl)
        // Runs to the longer list's length, so a position that has only a thumbnail still yields
        // an entry.
        val count = maxOf(fullUrls.size, thumbUrls.size)
        for (i in 0 until count) {
            // Elements that are not Strings count as missing. With full ["a", "", null] and thumbs
            // ["ta", "tb"], position 0 gives "a", position 1 falls back to "tb", and position 2
            // has neither and is skipped. The result is ["a", "tb"], so positions in it can shift
            // against the photo lists.
            val url = (fullUrls.getOrNull(i) as? String)?.takeIf { it.isNotBlank() }
                ?: (thumbUrls.getOrNull(i) as? String)?.takeIf { it.isNotBlank() }
            if (url != null) list.add(url)
        }
        return list
    }

    /** Whether [mainVideo] can be played. */
    @JvmStatic
    fun isPlayable(mainVideo: ProductMainVideo?): Boolean = mainVideo != null && mainVideo.playbackUrl.isNotBlank()

    /**
     * The images of a slider that is not full screen: the main video's thumbnail first when there
     * is one, then the non-blank [imageUrls].
     */
    @JvmStatic
    fun sliderUrls(mainVideo: ProductMainVideo?, imageUrls: List<String>): List<String> =
        listOfNotNull(mainVideo?.thumbnail?.takeIf { it.isNotBlank() }) + imageUrls.filter { it.isNotBlank() }
}
