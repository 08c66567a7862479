/*
 * Immutable pair of like and dislike counts for a review, compared by both numbers.
 */
package com.tm.rentedex.otherProduct.detail;

public final class ReviewLikeDislikeResult {
    public final int dislikeCount;
    public final int likeCount;

    public ReviewLikeDislikeResult(int likeCount, int dislikeCount) {
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
    }

    public String toString() {
        return "ReviewLikeDislikeResult(likeCount=" + this.likeCount + ", dislikeCount=" + this.dislikeCount + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReviewLikeDislikeResult)) {
            return false;
        }
        ReviewLikeDislikeResult otherResult = (ReviewLikeDislikeResult) other;
        return this.likeCount == otherResult.likeCount && this.dislikeCount == otherResult.dislikeCount;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so 3 likes and 1 dislike give 3 * 31 + 1 =
        // 94.
        return (Integer.hashCode(this.likeCount) * 31) + Integer.hashCode(this.dislikeCount);
    }
}
