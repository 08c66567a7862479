/*
 * Wraps one review row with votes: the date, message, sender, status and to-me texts, an up-vote
 * and a down-vote group each with a count and an image, a menu button and a nested answer binding.
 * inflate creates the row and calls bind; bind finds the twelve children in a fixed order and
 * stops at the first missing one. The answer is not stored as a plain view: the view found under
 * reviewRowAnswer goes to ReviewAnswerBinding.bind, so the answer's own children are reached
 * through that nested binding. Every field is final and set once, so the nested binding lives
 * exactly as long as this one.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds item_review_vote_row: a review with its votes, its menu and the seller's answer under it.
 */
public final class ItemReviewVoteRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reviewRowDate;

  /**
   * The vote groups are LinearLayouts holding a count and an image, so a caller can handle a tap
   * on the whole group while the count and image are updated separately.
   */
  @NonNull
  public final LinearLayout reviewRowUpVote;

  @NonNull
  public final TextView reviewRowUpCount;

  @NonNull
  public final ImageView reviewRowUpImage;

  @NonNull
  public final LinearLayout reviewRowDownVote;

  @NonNull
  public final TextView reviewRowDownCount;

  @NonNull
  public final ImageView reviewRowDownImage;

  @NonNull
  public final ImageButton reviewRowMenu;

  @NonNull
  public final TextView reviewRowMessage;

  @NonNull
  public final TextView reviewRowSender;

  /**
   * A binding rather than a view: the answer's sub-tree is resolved by ReviewAnswerBinding, and
   * its root can be reached through that binding's getRoot.
   */
  @NonNull
  public final ReviewAnswerBinding reviewRowAnswer;

  @NonNull
  public final TextView reviewRowStatus;

  @NonNull
  public final TextView reviewRowToMe;

  /**
   * Assigns all fourteen references unchecked; a hand-built binding must pass a reviewRowAnswer
   * that wraps a view from the same tree.
   */
  public ItemReviewVoteRowBinding(@NonNull LinearLayout rootView, @NonNull TextView reviewRowDate, @NonNull LinearLayout reviewRowUpVote, @NonNull TextView reviewRowUpCount, @NonNull ImageView reviewRowUpImage, @NonNull LinearLayout reviewRowDownVote, @NonNull TextView reviewRowDownCount, @NonNull ImageView reviewRowDownImage, @NonNull ImageButton reviewRowMenu, @NonNull TextView reviewRowMessage, @NonNull TextView reviewRowSender, @NonNull ReviewAnswerBinding reviewRowAnswer, @NonNull TextView reviewRowStatus, @NonNull TextView reviewRowToMe) {
    this.rootView = rootView;
    this.reviewRowDate = reviewRowDate;
    this.reviewRowUpVote = reviewRowUpVote;
    this.reviewRowUpCount = reviewRowUpCount;
    this.reviewRowUpImage = reviewRowUpImage;
    this.reviewRowDownVote = reviewRowDownVote;
    this.reviewRowDownCount = reviewRowDownCount;
    this.reviewRowDownImage = reviewRowDownImage;
    this.reviewRowMenu = reviewRowMenu;
    this.reviewRowMessage = reviewRowMessage;
    this.reviewRowSender = reviewRowSender;
    this.reviewRowAnswer = reviewRowAnswer;
    this.reviewRowStatus = reviewRowStatus;
    this.reviewRowToMe = reviewRowToMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewVoteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewVoteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; attaching happens only through addView,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_review_vote_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewVoteRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its search, so on a break id names the first missing child; with
      // reviewRowMenu and reviewRowStatus both absent, the block stops at reviewRowMenu and the
      // message names it.
      id = R.id.reviewRowDate;
      TextView reviewRowDate = ViewBindings.findChildViewById(rootView, id);
      if (reviewRowDate == null) {
        break missingId;
      }

      id = R.id.reviewRowUpVote;
      LinearLayout reviewRowUpVote = ViewBindings.findChildViewById(rootView, id);
      if (reviewRowUpVote == null) {
        break missingId;
      }

      id = R.id.reviewRowUpCount;
      TextView reviewRowUpCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewRowUpCount == null) {
        break missingId;
      }

      id = R.id.reviewRowUpImage;
      ImageView reviewRowUpImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewRowUpImage == null) {
        break missingId;
      }

      id = R.id.reviewRowDownVote;
      LinearLayout reviewRowDownVote = ViewBindings.findChildViewById(rootView, id);
      if (reviewRowDownVote == null) {
        break missingId;
      }

      id = R.id.reviewRowDownCount;
      TextView reviewRowDownCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewRowDownCount == null) {
        break missingId;
      }

      id = R.id.reviewRowDownImage;
      ImageView reviewRowDownImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewRowDownImage == null) {
        break missingId;
      }

      id = R.id.reviewRowMenu;
      ImageButton reviewRowMenu = ViewBindings.findChildViewById(rootView, id);
      if (reviewRowMenu == null) {
        break missingId;
      }

      id = R.id.reviewRowMessage;
      TextView reviewRowMessage = ViewBindings.findChildViewById(rootView, id);
      if (reviewRowMessage == null) {
        break missingId;
      }

      id = R.id.reviewRowSender;
      TextView reviewRowSender = ViewBindings.findChildViewById(rootView, id);
      if (reviewRowSender == null) {
        break missingId;
      }

      id = R.id.reviewRowAnswer;
      // The answer is looked up as a plain View, because its typed children are found by the
      // nested binding, not here.
      View reviewRowAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewRowAnswerView == null) {
        break missingId;
      }
      // Reached only after the null check, so ReviewAnswerBinding.bind always receives a found
      // view; any failure inside it comes from that binding's own lookups, not from this method's
      // exception.
      ReviewAnswerBinding reviewRowAnswer = ReviewAnswerBinding.bind(reviewRowAnswerView);

      // Lookups go on after the nested bind, so a missing reviewRowStatus or reviewRowToMe is
      // still reported by this method's own exception.
      id = R.id.reviewRowStatus;
      TextView reviewRowStatus = ViewBindings.findChildViewById(rootView, id);
      if (reviewRowStatus == null) {
        break missingId;
      }

      id = R.id.reviewRowToMe;
      TextView reviewRowToMe = ViewBindings.findChildViewById(rootView, id);
      if (reviewRowToMe == null) {
        break missingId;
      }
      // The root must be a LinearLayout or the cast throws ClassCastException, even after every
      // lookup has succeeded.
      return new ItemReviewVoteRowBinding((LinearLayout) rootView, reviewRowDate, reviewRowUpVote, reviewRowUpCount, reviewRowUpImage, reviewRowDownVote, reviewRowDownCount, reviewRowDownImage, reviewRowMenu, reviewRowMessage, reviewRowSender, reviewRowAnswer, reviewRowStatus, reviewRowToMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
