/*
 * Selects a popup's layout; PopupJson falls back to TEXT for unknown names.
 */
package com.tm.rentedex.popup

/** What a server popup shows: text only, an image only, or text under an image. */
enum class MediaType {
    TEXT,
    IMAGE,
    TEXT_WITH_IMAGE,
}
