/*
 * Binds the story screen, a FrameLayout root holding a ViewStub, a ProgressBar and a RecyclerView.
 * Both inflate overloads read activity_story and hand the result to bind, which finds each child
 * by id, casts the root, and throws a NullPointerException naming the first id it could not find.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ActivityStoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the stub itself; once a ViewStub is inflated it replaces itself in its parent, so
   * this reference no longer points into the visible tree.
   */
  @NonNull
  public final ViewStub noInternet;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView verticalRecyclerView;

  private ActivityStoryBinding(@NonNull FrameLayout rootView, @NonNull ViewStub noInternet,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout rootLayout,
      @NonNull RecyclerView verticalRecyclerView) {
    this.rootView = rootView;
    this.noInternet = noInternet;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.verticalRecyclerView = verticalRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies LayoutParams;
    // addView below attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as no_internet, progress_bar, then verticalRecyclerView, so when several are
    // missing only the first of these is reported.
    missingId: {
      id = R.id.no_internet;
      ViewStub noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Filled by casting the root, not by lookup; it is the same object getRoot returns.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.verticalRecyclerView;
      RecyclerView verticalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (verticalRecyclerView == null) {
        break missingId;
      }

      return new ActivityStoryBinding((FrameLayout) rootView, noInternet, progressBar, rootLayout,
          verticalRecyclerView);
    }
    // id still holds the failed lookup's id, because each assignment comes before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
