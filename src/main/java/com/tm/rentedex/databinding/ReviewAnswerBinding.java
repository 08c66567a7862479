/*
 * Gives typed access to the ten parts of a seller's answer: the date, sender and message texts,
 * the up and down vote groups with their counts and icons, and the menu button. Unlike the other
 * bindings here it has no inflate method, so it can only wrap a view tree that already exists, and
 * bind is its single entry. bind checks the children in declaration order and stops at the first
 * one that is absent.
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
 * Binds the seller's answer under a review (the reviewRowAnswer block of item_review_vote_row).
 */
public final class ReviewAnswerBinding implements ViewBinding {
  /**
   * Root of the answer block. The cast in bind requires this view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reviewAnswerDate;

  @NonNull
  public final TextView reviewAnswerUpCount;

  @NonNull
  public final ImageView reviewAnswerUpImage;

  @NonNull
  public final LinearLayout reviewAnswerUpVote;

  @NonNull
  public final TextView reviewAnswerDownCount;

  @NonNull
  public final ImageView reviewAnswerDownImage;

  @NonNull
  public final LinearLayout reviewAnswerDownVote;

  @NonNull
  public final ImageButton reviewAnswerMenu;

  @NonNull
  public final TextView reviewAnswerMessage;

  @NonNull
  public final TextView reviewAnswerSender;

  /**
   * Takes every reference without checking it. Code that builds an instance directly must pass
   * views from the same tree, or the fields will not belong to the view getRoot returns.
   */
  public ReviewAnswerBinding(@NonNull LinearLayout rootView, @NonNull TextView reviewAnswerDate, @NonNull TextView reviewAnswerUpCount, @NonNull ImageView reviewAnswerUpImage, @NonNull LinearLayout reviewAnswerUpVote, @NonNull TextView reviewAnswerDownCount, @NonNull ImageView reviewAnswerDownImage, @NonNull LinearLayout reviewAnswerDownVote, @NonNull ImageButton reviewAnswerMenu, @NonNull TextView reviewAnswerMessage, @NonNull TextView reviewAnswerSender) {
    this.rootView = rootView;
    this.reviewAnswerDate = reviewAnswerDate;
    this.reviewAnswerUpCount = reviewAnswerUpCount;
    this.reviewAnswerUpImage = reviewAnswerUpImage;
    this.reviewAnswerUpVote = reviewAnswerUpVote;
    this.reviewAnswerDownCount = reviewAnswerDownCount;
    this.reviewAnswerDownImage = reviewAnswerDownImage;
    this.reviewAnswerDownVote = reviewAnswerDownVote;
    this.reviewAnswerMenu = reviewAnswerMenu;
    this.reviewAnswerMessage = reviewAnswerMessage;
    this.reviewAnswerSender = reviewAnswerSender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches only below rootView, so views with matching ids elsewhere in the window
   * are never picked up.
   */
  @NonNull
  public static ReviewAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reviewAnswerDate;
      TextView reviewAnswerDate = ViewBindings.findChildViewById(rootView, id);
      if (reviewAnswerDate == null) {
        break missingId;
      }

      id = R.id.reviewAnswerUpCount;
      TextView reviewAnswerUpCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewAnswerUpCount == null) {
        break missingId;
      }

      id = R.id.reviewAnswerUpImage;
      // findChildViewById returns whatever type the assignment asks for. A view with this id that
      // is not an ImageView therefore throws a ClassCastException here rather than breaking to the
      // error path.
      ImageView reviewAnswerUpImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewAnswerUpImage == null) {
        break missingId;
      }

      id = R.id.reviewAnswerUpVote;
      // The vote group is checked after its count and image. If only the group is missing, those
      // two were found, but the error still names the group's id.
      LinearLayout reviewAnswerUpVote = ViewBindings.findChildViewById(rootView, id);
      if (reviewAnswerUpVote == null) {
        break missingId;
      }

      id = R.id.reviewAnswerDownCount;
      TextView reviewAnswerDownCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewAnswerDownCount == null) {
        break missingId;
      }

      id = R.id.reviewAnswerDownImage;
      ImageView reviewAnswerDownImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewAnswerDownImage == null) {
        break missingId;
      }

      id = R.id.reviewAnswerDownVote;
      LinearLayout reviewAnswerDownVote = ViewBindings.findChildViewById(rootView, id);
      if (reviewAnswerDownVote == null) {
        break missingId;
      }

      id = R.id.reviewAnswerMenu;
      ImageButton reviewAnswerMenu = ViewBindings.findChildViewById(rootView, id);
      if (reviewAnswerMenu == null) {
        break missingId;
      }

      id = R.id.reviewAnswerMessage;
      TextView reviewAnswerMessage = ViewBindings.findChildViewById(rootView, id);
      if (reviewAnswerMessage == null) {
        break missingId;
      }

      id = R.id.reviewAnswerSender;
      TextView reviewAnswerSender = ViewBindings.findChildViewById(rootView, id);
      if (reviewAnswerSender == null) {
        break missingId;
      }
      // Reached only when all ten lookups returned non-null, so no field of the result is ever
      // null.
      return new ReviewAnswerBinding((LinearLayout) rootView, reviewAnswerDate, reviewAnswerUpCount, reviewAnswerUpImage, reviewAnswerUpVote, reviewAnswerDownCount, reviewAnswerDownImage, reviewAnswerDownVote, reviewAnswerMenu, reviewAnswerMessage, reviewAnswerSender);
    }
    // For a missing reviewAnswerMenu, for example, id still holds R.id.reviewAnswerMenu, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
