/*
 * The two kinds of content a story page can show: a still image or a video.
 */
package com.tm.rentedex.story

/** What one page of a story shows. */
enum class MediaType {
    IMAGE,
    VIDEO,
}
