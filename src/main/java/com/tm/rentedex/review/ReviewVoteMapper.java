/*
 * Function applied to a list of reviews after a vote request completes. It returns a new list of
 * the same size and order, in which only the voted item is replaced. In normal mode the matching
 * review gets the result's like and dislike counts and the new reaction. In reply mode the
 * matching answer gets them instead, wrapped back into its parent. The match is on id against
 * targetUserId, and in reply mode the parent can be narrowed by parentId.
 */
package com.tm.rentedex.review;

import com.tm.rentedex.otherProduct.detail.OtherProductReview;
import com.tm.rentedex.otherProduct.detail.ReactionType;
import com.tm.rentedex.otherProduct.detail.ReviewLikeDislikeResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ReviewVoteMapper implements Function1 {

    public final ReviewViewModel reviewSource;

    public final String targetUserId;

    public final boolean replyMode;

    public final String parentId;

    public final ReviewLikeDislikeResult voteCounts;

    public final ReactionType voteType;

    public ReviewVoteMapper(ReviewViewModel reviewViewModel, String targetUserId, boolean replyMode, String parentId, ReviewLikeDislikeResult reviewLikeDislikeResult, ReactionType reactionType) {
        reviewSource = reviewViewModel;
        this.targetUserId = targetUserId;
        this.replyMode = replyMode;
        this.parentId = parentId;
        voteCounts = reviewLikeDislikeResult;
        voteType = reactionType;
    }

    // Applies the new vote counts and reaction to the matching review, or to the matching answer of a review.
    @Override
    public final Object invoke(Object obj) {
        final Iterable iterable = (Iterable) ((List) obj);
        // A fresh list is built, so the input list is never changed and unmatched items are
        // carried over as the same objects.
        final ArrayList list = new ArrayList<>(((List) obj).size());
        for (final OtherProductReview otherProductReview : (Iterable<OtherProductReview>) iterable) {
            final ReviewLikeDislikeResult reviewLikeDislikeResult = voteCounts;
            final int likeCount = reviewLikeDislikeResult.likeCount;
            reviewSource.getClass();
            final String targetUserId = this.targetUserId;
            final ReactionType voteType = this.voteType;
            final int dislikeCount = reviewLikeDislikeResult.dislikeCount;
            OtherProductReview mapped = otherProductReview;
            // In normal mode only top-level ids are compared; answers are never updated.
            if (!replyMode && otherProductReview.getId().equals(targetUserId)) {
                mapped = ReviewVotesKt.withVotes(otherProductReview, likeCount, dislikeCount, voteType);
            } else {
                final OtherProductReview answer = otherProductReview.getAnswer();
                // In reply mode the top-level id is ignored and only the nested answer's id is
                // compared.
                if (replyMode && answer != null && answer.getId().equals(targetUserId)) {
                    final String parentId = this.parentId;
                    // A null parentId accepts the answer under any review. With parentId "p1", a
                    // matching answer under review "p2" stays unchanged.
                    if (parentId == null || parentId.equals(otherProductReview.getId())) {
                        mapped = ReviewVotesKt.withAnswer(otherProductReview, ReviewVotesKt.withVotes(answer, likeCount, dislikeCount, voteType));
                    }
                }
            }
            list.add(mapped);
        }
        return list;
    }
}
