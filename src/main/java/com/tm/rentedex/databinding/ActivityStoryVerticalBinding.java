/*
 * Gives typed access to the four views of the stories layout: a content frame, the RecyclerView, a
 * ProgressBar and an error LinearLayout, all under a FrameLayout root. inflate creates the tree
 * from activity_story_vertical and hands it to bind. bind looks up the views in order and either
 * returns a complete binding or throws, naming the first id it could not find. Once construction
 * succeeds, every field is non-null.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds activity_story_vertical: the stories screen, a vertical list of stories with its
 * loading and error views.
 */
public final class ActivityStoryVerticalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RecyclerView storyVerticalRecycler;

  @NonNull
  public final ProgressBar storyLoading;

  @NonNull
  public final LinearLayout storyError;

  public ActivityStoryVerticalBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content, @NonNull RecyclerView storyVerticalRecycler, @NonNull ProgressBar storyLoading, @NonNull LinearLayout storyError) {
    this.rootView = rootView;
    this.content = content;
    this.storyVerticalRecycler = storyVerticalRecycler;
    this.storyLoading = storyLoading;
    this.storyError = storyError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attach mean the root gets no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view, so the root returned here is always the
    // layout's own root. The caller's flag decides the addView on the next line, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_story_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoryVerticalBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being searched. If storyLoading is absent, content and
    // storyVerticalRecycler have already been found, id equals R.id.storyLoading when the block is
    // left, and storyError is never looked up.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.storyVerticalRecycler;
      RecyclerView storyVerticalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (storyVerticalRecycler == null) {
        break missingId;
      }

      id = R.id.storyLoading;
      ProgressBar storyLoading = ViewBindings.findChildViewById(rootView, id);
      if (storyLoading == null) {
        break missingId;
      }

      id = R.id.storyError;
      LinearLayout storyError = ViewBindings.findChildViewById(rootView, id);
      if (storyError == null) {
        break missingId;
      }
      // Only the root is cast. It must be a FrameLayout, or ClassCastException is thrown.
      return new ActivityStoryVerticalBinding((FrameLayout) rootView, content, storyVerticalRecycler, storyLoading, storyError);
    }
    // getResourceName gives the id's full resource name for the message. The exception type is
    // NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
