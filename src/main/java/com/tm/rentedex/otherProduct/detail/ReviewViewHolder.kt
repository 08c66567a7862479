/*
 * Holds the views of one review row in a RecyclerView: the review's header, message and
 * like/dislike pair, a reply block beneath it, and a last-reply strip. bindReaction styles one
 * like/dislike pair from the item's userReaction and counts, then attaches click listeners that
 * report to the MultiTypeAdapter callback. The pair's views are passed in as arguments, so the
 * same method can style any pair of layout, icon and count views.
 */
package com.tm.rentedex.otherProduct.detail

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.MultiTypeAdapter

class ReviewViewHolder(
    val callback: MultiTypeAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * All views are looked up once, when the holder is built, and the same references are reused
     * each time the RecyclerView rebinds the row; every id must exist in the layout this holder is
     * created with.
     */
    val nameView: TextView = itemView.findViewById(R.id.name)
    val dateView: TextView = itemView.findViewById(R.id.date)
    val statusView: TextView = itemView.findViewById(R.id.pending_status)
    val menuButton: ImageButton = itemView.findViewById(R.id.reviewMenu)
    val messageView: TextView = itemView.findViewById(R.id.reviewMessage)
    val likeLayout: LinearLayout = itemView.findViewById(R.id.llLike)
    val likeIcon: ImageView = itemView.findViewById(R.id.ivLike)
    val likeCountView: TextView = itemView.findViewById(R.id.likeCount)
    val dislikeLayout: LinearLayout = itemView.findViewById(R.id.llDisLike)
    val dislikeIcon: ImageView = itemView.findViewById(R.id.ivDisLike)
    val dislikeCountView: TextView = itemView.findViewById(R.id.dislikeCount)

    /**
     * Views for the reply shown under the review, with its own like layout, icon and count.
     */
    val answerNameView: TextView = itemView.findViewById(R.id.replyName)
    val divider: View = itemView.findViewById(R.id.divider)
    val answerDateView: TextView = itemView.findViewById(R.id.replyDate)
    val answerStatusView: TextView = itemView.findViewById(R.id.reply_pending_status)
    val answerMessageView: TextView = itemView.findViewById(R.id.replyMessage)
    val answerLayout: LinearLayout = itemView.findViewById(R.id.llReplyLike)
    val answerIcon: ImageView = itemView.findViewById(R.id.ivReplyLike)
    val answerCountView: TextView = itemView.findViewById(R.id.replyLikeCount)

    /**
     * Views for the strip that shows the last reply's text.
     */
    val replyLayout: LinearLayout = itemView.findViewById(R.id.llLastReply)
    val replyIcon: ImageView = itemView.findViewById(R.id.ivLastReply)
    val replyView: TextView = itemView.findViewById(R.id.lastReplyDescription)

    /**
     * isAnswer picks the idle background (blue for an answer, grey for a review) and the
     * listener's last argument, while reactionTarget is passed to both listeners unchanged. For
     * example, with userReaction LIKE the like layout gets the blue selected background, the
     * active icon and the selected color, while the dislike views keep the idle style.
     */
    fun bindReaction(
        item: OtherProductReview,
        isAnswer: Boolean,
        reactionTarget: OtherProductReview,
        dislikeLayout: LinearLayout,
        dislikeIcon: ImageView,
        dislikeCountView: TextView,
        likeLayout: LinearLayout,
        likeIcon: ImageView,
        likeCountView: TextView
    ) {
        val context = itemView.context
        val defaultBackground = if (isAnswer) R.drawable.layout_bg_blue else R.drawable.layout_bg_grey

        // userReaction holds one value, so at most one flag is true; a null reaction leaves both
        // false and both buttons idle.
        val dislikeSelected = item.userReaction == ReactionType.DISLIKE
        val likeSelected = item.userReaction == ReactionType.LIKE

        dislikeLayout.setBackgroundResource(
            if (dislikeSelected) R.drawable.layout_bg_red_selected else defaultBackground
        )
        dislikeIcon.setImageResource(
            if (dislikeSelected) R.drawable.ic_review_dislike_active else R.drawable.ic_review_dislike
        )
        // Counts are shown exactly as the item holds them; selecting a button does not change them
        // here.
        dislikeCountView.text = item.dislikeCount.toString()
        dislikeCountView.setTextColor(
            ContextCompat.getColor(
                context,
                if (dislikeSelected) R.color.result_like_selected else R.color.result_message_text
            )
        )

        likeLayout.setBackgroundResource(
            if (likeSelected) R.drawable.layout_bg_blue_selected else defaultBackground
        )
        likeIcon.setImageResource(
            if (likeSelected) R.drawable.ic_review_like_active else R.drawable.ic_review_like
        )
        // The like count's idle color is the blue variant, unlike the dislike count's plain text
        // color.
        likeCountView.text = item.likeCount.toString()
        likeCountView.setTextColor(
            ContextCompat.getColor(
                context,
                if (likeSelected) R.color.result_like_selected else R.color.result_message_text_blue
            )
        )

        // last argument: 0 for a review's pair, 1 for an answer's; the flag is true for the like button
        dislikeLayout.setOnClickListener(OtherDetailClickListener(callback, item, false, reactionTarget, if (isAnswer) 1 else 0))
        // Each bind sets a new listener, replacing the old one, so a recycled row reports for the
        // item it now shows.
        likeLayout.setOnClickListener(OtherDetailClickListener(callback, item, true, reactionTarget, if (isAnswer) 1 else 0))
    }
}
