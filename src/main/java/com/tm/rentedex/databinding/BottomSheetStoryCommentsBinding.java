/*
 * Holds typed references to the views of the bottom_sheet_story_comments layout under a
 * CoordinatorLayout root. These are a comment input area with its send button, a list with a
 * progress bar and an empty-state label, and a title row with a divider. The two inflate overloads
 * build the tree and pass it to bind. That method looks up the nine children one after another,
 * then either builds the holder with all of them or throws, naming the first one absent. Instances
 * keep no state besides these final references and the root returned by getRoot.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class BottomSheetStoryCommentsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextView noCommentView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final View topDivider;

  private BottomSheetStoryCommentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText commentInput, @NonNull LinearLayout inputLayout,
      @NonNull TextView noCommentView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatButton sendButton,
      @NonNull TextView title, @NonNull LinearLayout titleContainer, @NonNull View topDivider) {
    this.rootView = rootView;
    this.commentInput = commentInput;
    this.inputLayout = inputLayout;
    this.noCommentView = noCommentView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.sendButton = sendButton;
    this.title = title;
    this.titleContainer = titleContainer;
    this.topDivider = topDivider;
  }

  /**
   * Returns the root that bind received, typed as CoordinatorLayout so callers need no cast of
   * their own.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetStoryCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetStoryCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false lets the parent supply layout params
    // while the returned view stays the layout root. If attachToParent is true, the parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.bottom_sheet_story_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetStoryCommentsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and each one overwrites id first. So a layout missing both
    // sendButton and title reports sendButton, which is checked earlier.
    missingId: {
      id = R.id.commentInput;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.no_comment_view;
      TextView noCommentView = ViewBindings.findChildViewById(rootView, id);
      if (noCommentView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      // The button is typed as AppCompatButton, so the layout entry must be that class or a
      // subclass for the assignment from the generic lookup to succeed.
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a CoordinatorLayout.
      return new BottomSheetStoryCommentsBinding((CoordinatorLayout) rootView, commentInput,
          inputLayout, noCommentView, progressBar, recyclerView, sendButton, title, titleContainer,
          topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
