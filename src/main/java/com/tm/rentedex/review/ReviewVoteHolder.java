/*
 * Binds the like and dislike controls of a review row or an answer row. The state comes from the
 * review's counts and the current user's reaction. Icons, backgrounds and count colours switch
 * between active and inactive resources. New click listeners are attached on every bind, so a
 * recycled row always acts on the review it currently shows.
 */
package com.tm.rentedex.review;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.tm.rentedex.databinding.ItemReviewVoteRowBinding;

import com.tm.rentedex.carProduct.color.ProductColorOwner;
import com.tm.rentedex.otherProduct.detail.OtherProductReview;
import com.tm.rentedex.otherProduct.detail.ReactionType;

import java.util.List;
import com.tm.rentedex.R;

public final class ReviewVoteHolder extends RecyclerView.ViewHolder {

    public final ItemReviewVoteRowBinding binding;

    public final ProductColorOwner host;

    /**
     * Fixed list of the row's message view followed by the nested answer message view.
     */
    public final List textViews;

    public ReviewVoteHolder(ProductColorOwner productColorOwner, ItemReviewVoteRowBinding headerBinding) {
        super(headerBinding.getRoot());
        host = productColorOwner;
        binding = headerBinding;
        final TextView secondTextView = headerBinding.reviewRowAnswer.reviewAnswerMessage;
        textViews = java.util.Arrays.asList(headerBinding.reviewRowMessage, secondTextView);
    }

    public final void bindVotes(OtherProductReview otherProductReview, boolean isAnswer, OtherProductReview parentReview, LinearLayout dislikeButton, ImageView dislikeIcon, TextView dislikeCount, LinearLayout likeButton, ImageView likeIcon, TextView likeCount) {
        final Context context = binding.getRoot().getContext();
        final int defaultBackground;
        // The idle background is blue for an answer and grey for a top-level review; the selected
        // backgrounds override it.
        if (isAnswer) {
            defaultBackground = R.drawable.layout_bg_blue;
        } else {
            defaultBackground = R.drawable.layout_bg_grey;
        }
        // A reaction that is neither LIKE nor DISLIKE, including null, leaves both buttons idle.
        final ReactionType reaction = otherProductReview.getUserReaction();
        final boolean isDisliked = reaction == ReactionType.DISLIKE;
        final boolean isLiked = reaction == ReactionType.LIKE;
        dislikeButton.setBackgroundResource(isDisliked ? R.drawable.layout_bg_red_selected : defaultBackground);
        dislikeIcon.setImageResource(isDisliked ? R.drawable.ic_review_dislike_active : R.drawable.ic_review_dislike);
        dislikeCount.setText(String.valueOf(otherProductReview.getDislikeCount()));
        // The active colour is shared by both counts, while the idle colours differ: danger_text
        // for dislikes and muted_accent for likes.
        dislikeCount.setTextColor(ContextCompat.getColor(context, isDisliked ? R.color.reaction_active : R.color.danger_text));
        likeButton.setBackgroundResource(isLiked ? R.drawable.layout_bg_blue_selected : defaultBackground);
        likeIcon.setImageResource(isLiked ? R.drawable.ic_review_like_active : R.drawable.ic_review_like);
        likeCount.setText(String.valueOf(otherProductReview.getLikeCount()));
        likeCount.setTextColor(ContextCompat.getColor(context, isLiked ? R.color.reaction_active : R.color.muted_accent));
        final ProductColorOwner host = this.host;
        // Code 0 marks the dislike button and 1 the like button; both listeners share the same
        // review, answer flag and parent.
        dislikeButton.setOnClickListener(new ReviewVoteClickListener(host, otherProductReview, isAnswer, parentReview, 0));
        likeButton.setOnClickListener(new ReviewVoteClickListener(host, otherProductReview, isAnswer, parentReview, 1));
    }
}
