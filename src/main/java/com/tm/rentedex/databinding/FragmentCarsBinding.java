/*
 * Holds typed references to every view of the fragment_cars layout, so a fragment can reach them
 * without looking each one up again. A caller gets an instance from inflate, which inflates the
 * layout and can attach it to a parent, or from bind, which takes a root that is already inflated.
 * Both paths end in bind, which looks up each view by ID in a fixed order. All thirteen child
 * views are required. The first one not found stops the lookup and throws an exception naming its
 * resource ID, so a binding that exists always has every field set.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds fragment_cars: one tab of the user's own car listings, with its empty and error blocks.
 */
public final class FragmentCarsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is the view passed to bind, cast to
   * FrameLayout, so the layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout myCarsEmpty;

  @NonNull
  public final TextView myCarsEmptyAction;

  @NonNull
  public final LinearLayout myCarsError;

  @NonNull
  public final TextView myCarsErrorDetail;

  /**
   * Like every field here, it is found by searching the root's descendants, so its depth in the
   * tree does not affect the lookup.
   */
  @NonNull
  public final FrameLayout myCarsErrorIconFrame;

  @NonNull
  public final ImageView myCarsErrorIcon;

  @NonNull
  public final ImageView myCarsErrorNoInternet;

  @NonNull
  public final TextView myCarsErrorMessage;

  @NonNull
  public final TextView myCarsErrorTitle;

  @NonNull
  public final ProgressBar myCarsProgress;

  @NonNull
  public final RecyclerView myCarsList;

  @NonNull
  public final TextView myCarsRetry;

  @NonNull
  public final SwipeRefreshLayout myCarsRefresh;

  public FragmentCarsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout myCarsEmpty, @NonNull TextView myCarsEmptyAction, @NonNull LinearLayout myCarsError, @NonNull TextView myCarsErrorDetail, @NonNull FrameLayout myCarsErrorIconFrame, @NonNull ImageView myCarsErrorIcon, @NonNull ImageView myCarsErrorNoInternet, @NonNull TextView myCarsErrorMessage, @NonNull TextView myCarsErrorTitle, @NonNull ProgressBar myCarsProgress, @NonNull RecyclerView myCarsList, @NonNull TextView myCarsRetry, @NonNull SwipeRefreshLayout myCarsRefresh) {
    this.rootView = rootView;
    this.myCarsEmpty = myCarsEmpty;
    this.myCarsEmptyAction = myCarsEmptyAction;
    this.myCarsError = myCarsError;
    this.myCarsErrorDetail = myCarsErrorDetail;
    this.myCarsErrorIconFrame = myCarsErrorIconFrame;
    this.myCarsErrorIcon = myCarsErrorIcon;
    this.myCarsErrorNoInternet = myCarsErrorNoInternet;
    this.myCarsErrorMessage = myCarsErrorMessage;
    this.myCarsErrorTitle = myCarsErrorTitle;
    this.myCarsProgress = myCarsProgress;
    this.myCarsList = myCarsList;
    this.myCarsRetry = myCarsRetry;
    this.myCarsRefresh = myCarsRefresh;
  }

  /**
   * Returns the top-level view that the fragment hands back as its content, already typed as
   * FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against a container
   * and the view stays detached.
   */
  @NonNull
  public static FragmentCarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. Had the inflater attached it, it would
    // return the parent instead of the layout's own root, and bind needs that root to find the
    // children.
    View root = inflater.inflate(R.layout.fragment_cars, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. When a lookup fails, it still names the missing view
    // after control leaves the labelled block.
    int id;
    // Each break out of this block skips the constructor call and falls through to the exception
    // below. Only a complete set of views yields a binding.
    missingId: {
      id = R.id.myCarsEmpty;
      // findChildViewById returns null when no descendant of the root has this ID.
      LinearLayout myCarsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (myCarsEmpty == null) {
        break missingId;
      }

      id = R.id.myCarsEmptyAction;
      TextView myCarsEmptyAction = ViewBindings.findChildViewById(rootView, id);
      if (myCarsEmptyAction == null) {
        break missingId;
      }

      id = R.id.myCarsError;
      LinearLayout myCarsError = ViewBindings.findChildViewById(rootView, id);
      if (myCarsError == null) {
        break missingId;
      }

      id = R.id.myCarsErrorDetail;
      TextView myCarsErrorDetail = ViewBindings.findChildViewById(rootView, id);
      if (myCarsErrorDetail == null) {
        break missingId;
      }

      id = R.id.myCarsErrorIconFrame;
      FrameLayout myCarsErrorIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (myCarsErrorIconFrame == null) {
        break missingId;
      }

      id = R.id.myCarsErrorIcon;
      ImageView myCarsErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (myCarsErrorIcon == null) {
        break missingId;
      }

      id = R.id.myCarsErrorNoInternet;
      ImageView myCarsErrorNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (myCarsErrorNoInternet == null) {
        break missingId;
      }

      id = R.id.myCarsErrorMessage;
      TextView myCarsErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (myCarsErrorMessage == null) {
        break missingId;
      }

      id = R.id.myCarsErrorTitle;
      TextView myCarsErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (myCarsErrorTitle == null) {
        break missingId;
      }

      id = R.id.myCarsProgress;
      ProgressBar myCarsProgress = ViewBindings.findChildViewById(rootView, id);
      if (myCarsProgress == null) {
        break missingId;
      }

      id = R.id.myCarsList;
      RecyclerView myCarsList = ViewBindings.findChildViewById(rootView, id);
      if (myCarsList == null) {
        break missingId;
      }

      id = R.id.myCarsRetry;
      TextView myCarsRetry = ViewBindings.findChildViewById(rootView, id);
      if (myCarsRetry == null) {
        break missingId;
      }

      id = R.id.myCarsRefresh;
      SwipeRefreshLayout myCarsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (myCarsRefresh == null) {
        break missingId;
      }
      // Reached only when all thirteen lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentCarsBinding((FrameLayout) rootView, myCarsEmpty, myCarsEmptyAction, myCarsError, myCarsErrorDetail, myCarsErrorIconFrame, myCarsErrorIcon, myCarsErrorNoInternet, myCarsErrorMessage, myCarsErrorTitle, myCarsProgress, myCarsList, myCarsRetry, myCarsRefresh);
    }
    // Turns the numeric ID into its full package:type/entry name. If the myCarsRetry lookup
    // failed, for example, the name ends in id/myCarsRetry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
