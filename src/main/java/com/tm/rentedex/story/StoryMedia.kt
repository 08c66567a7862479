/*
 * A single media entry. The url-only constructor makes an IMAGE with no separate imageUrl.
 */
package com.tm.rentedex.story

data class StoryMedia(
    val type: MediaType,
    val url: String,
    val imageUrl: String?
) {
    constructor(url: String) : this(MediaType.IMAGE, url, null)
}
