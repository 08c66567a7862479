/*
 * Binds a review_bottom_sheet tree: the close button, the empty-state text, the progress bar, the
 * comment list, and the input with its send button. The inflate overloads create the tree, and
 * bind fills the six fields. bind refuses to build a binding unless all six children are present.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds review_bottom_sheet: a story's comments, with the box to write one.
 */
public final class ReviewBottomSheetBinding implements ViewBinding {
  /**
   * Root view, also returned by getRoot. It is the LinearLayout that bind casts its argument to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton storyCommentsClose;

  @NonNull
  public final TextView storyCommentsEmpty;

  @NonNull
  public final ProgressBar storyCommentsProgress;

  @NonNull
  public final RecyclerView storyCommentsList;

  @NonNull
  public final EditText storyCommentsInput;

  @NonNull
  public final ImageButton storyCommentsSend;

  public ReviewBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageButton storyCommentsClose, @NonNull TextView storyCommentsEmpty, @NonNull ProgressBar storyCommentsProgress, @NonNull RecyclerView storyCommentsList, @NonNull EditText storyCommentsInput, @NonNull ImageButton storyCommentsSend) {
    this.rootView = rootView;
    this.storyCommentsClose = storyCommentsClose;
    this.storyCommentsEmpty = storyCommentsEmpty;
    this.storyCommentsProgress = storyCommentsProgress;
    this.storyCommentsList = storyCommentsList;
    this.storyCommentsInput = storyCommentsInput;
    this.storyCommentsSend = storyCommentsSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the sheet root gets no LayoutParams from inflation, so its sizing is left
    // to whatever container later holds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at this step. When attaching is asked for, addView below does it, so
    // the method still returns a binding of the sheet root rather than of the parent.
    View root = inflater.inflate(R.layout.review_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close button is searched first, so when several children are absent the message names
      // it before any other.
      id = R.id.storyCommentsClose;
      ImageButton storyCommentsClose = ViewBindings.findChildViewById(rootView, id);
      if (storyCommentsClose == null) {
        break missingId;
      }

      id = R.id.storyCommentsEmpty;
      TextView storyCommentsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (storyCommentsEmpty == null) {
        break missingId;
      }

      id = R.id.storyCommentsProgress;
      ProgressBar storyCommentsProgress = ViewBindings.findChildViewById(rootView, id);
      if (storyCommentsProgress == null) {
        break missingId;
      }

      id = R.id.storyCommentsList;
      // The comment list must be a RecyclerView. A view of another class with this id makes the
      // typed assignment throw a ClassCastException instead of taking the missing-id path.
      RecyclerView storyCommentsList = ViewBindings.findChildViewById(rootView, id);
      if (storyCommentsList == null) {
        break missingId;
      }

      id = R.id.storyCommentsInput;
      EditText storyCommentsInput = ViewBindings.findChildViewById(rootView, id);
      if (storyCommentsInput == null) {
        break missingId;
      }

      id = R.id.storyCommentsSend;
      ImageButton storyCommentsSend = ViewBindings.findChildViewById(rootView, id);
      if (storyCommentsSend == null) {
        break missingId;
      }
      // All six lookups succeeded, so the constructor receives only non-null views from this one
      // tree.
      return new ReviewBottomSheetBinding((LinearLayout) rootView, storyCommentsClose, storyCommentsEmpty, storyCommentsProgress, storyCommentsList, storyCommentsInput, storyCommentsSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
