/*
 * Holds one parsed popup advert; id, media type, title and body are required.
 */
package com.tm.rentedex.popup

data class PopupAdv(
    val id: String,
    val mediaType: MediaType,
    val imageUrl: String?,
    val type: String?,
    val productId: String?,
    val openUrl: String?,
    val title: String,
    val body: String,
    val buttonText: String?
)
