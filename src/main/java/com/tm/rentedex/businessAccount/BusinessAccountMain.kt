package com.tm.rentedex.businessAccount

import com.tm.rentedex.common.heroImageViewer.ProductMainVideo

/**
 * Carries the fields of a business account's header: identity, image and share link, counts held
 * as strings, gallery size, an optional main video, and the own-profile and following flags.
 */
data class BusinessAccountMain(
    val id: String?,
    val name: String?,
    val imageUrl: String?,
    val shareSiteUrl: String?,
    val sinceDateStr: String?,
    val viewCount: String?,
    val pType: String?,
    val gallerySize: Int,
    val mainVideo: ProductMainVideo?,
    val myProfile: Boolean,
    val description: String?,
    val followerCount: String?,
    val following: Boolean,
)
