/*
 * Holds whether a business profile is followed and its follower count, kept as nullable text.
 */
package com.tm.rentedex.businessAccount

data class BusinessFollowState(
    val following: Boolean,
    val followerCount: String?,
)
