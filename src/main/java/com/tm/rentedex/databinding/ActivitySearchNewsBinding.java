/*
 * Resolves and keeps the five views of the news search layout under its FrameLayout root: the
 * header, its back button, the autocomplete search field, the container frame and an overlay view.
 * inflate builds the tree from activity_search_news and hands it to bind. Code that already has
 * the tree can call bind directly. bind either returns a binding whose fields are all non-null or
 * throws on the first view it cannot find.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds activity_search_news: the news search, a search field in its header over the results'
 * container.
 */
public final class ActivitySearchNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AutoCompleteTextView searchInput;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final View overlayView;

  public ActivitySearchNewsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout headerLayout, @NonNull ImageView backButton, @NonNull AutoCompleteTextView searchInput, @NonNull FrameLayout fragmentContainer, @NonNull View overlayView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.backButton = backButton;
    this.searchInput = searchInput;
    this.fragmentContainer = fragmentContainer;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next line so that bind always receives the inflated root
    // itself. A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_search_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchNewsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from headerLayout to overlayView. The first one to return null leaves the block
    // with id still set to that view, so only the earliest missing view is reported.
    missingId: {
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.searchInput;
      AutoCompleteTextView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivitySearchNewsBinding((FrameLayout) rootView, headerLayout, backButton, searchInput, fragmentContainer, overlayView);
    }
    // The numeric id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
