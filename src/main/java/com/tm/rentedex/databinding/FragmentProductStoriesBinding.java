/*
 * Binds the fragment_product_stories layout to typed fields. inflate loads the layout without
 * attaching it during inflation, optionally adds it to the parent, then passes the root to bind.
 * bind looks up the five child views in turn and either builds the binding with all of them or
 * throws a NullPointerException naming the first absent id, so no field of a constructed binding
 * is null.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;

public final class FragmentProductStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton createStoryBtn;

  @NonNull
  public final TextView noStoriesTxt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView storiesRecyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Only bind calls this, so the fields hold exactly the views found under one root.
   */
  private FragmentProductStoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton createStoryBtn, @NonNull TextView noStoriesTxt,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView storiesRecyclerview,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.createStoryBtn = createStoryBtn;
    this.noStoriesTxt = noStoriesTxt;
    this.progressBar = progressBar;
    this.storiesRecyclerview = storiesRecyclerview;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attachment.
   */
  @NonNull
  public static FragmentProductStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind needs.
    // Attachment, when asked for, happens next through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductStoriesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Each lookup overwrites id before testing the result, so a break always leaves id equal to
    // the missing view's id. For example, an absent swipe_refresh_layout puts its resource name in
    // the message after the four earlier views were found.
    missingId: {
      id = R.id.create_story_btn;
      FloatingActionButton createStoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (createStoryBtn == null) {
        break missingId;
      }

      id = R.id.no_stories_txt;
      TextView noStoriesTxt = ViewBindings.findChildViewById(rootView, id);
      if (noStoriesTxt == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.storiesRecyclerview;
      RecyclerView storiesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (storiesRecyclerview == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FragmentProductStoriesBinding((ConstraintLayout) rootView, createStoryBtn,
          noStoriesTxt, progressBar, storiesRecyclerview, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
