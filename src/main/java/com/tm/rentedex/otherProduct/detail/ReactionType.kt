/*
 * The two vote values a review reaction can take.
 */
package com.tm.rentedex.otherProduct.detail

/** The user's vote on a review. */
enum class ReactionType {
    LIKE,
    DISLIKE,
}
