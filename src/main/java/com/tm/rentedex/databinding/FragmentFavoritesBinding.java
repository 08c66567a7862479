/*
 * Gives the favourites tab typed access to the views of fragment_favorites. inflate inflates the
 * layout and passes its root to bind, which looks up each view by ID. The first three lookups are
 * optional and taken as found. The rest are required, and the first one missing aborts the lookup
 * with an exception naming its ID. The view with ID header is an included layout, which bind wraps
 * in a nested ListStateBinding.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;

/**
 * Binds fragment_favorites: one tab of the favourites, a list with its empty, loading and
 * error states. The frame, the fragment container and the empty text are in the wide layout only.
 */
public final class FragmentFavoritesBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. bind casts the root to FrameLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * May be null, so read it only after a null check.
   */
  @Nullable
  public final FrameLayout favoritesFrame;

  @Nullable
  public final FragmentContainerView favoritesFragmentContainer;

  /**
   * Nullable like favoritesFrame, so guard it at every use.
   */
  @Nullable
  public final TextView favoritesEmptyText;

  @NonNull
  public final LinearLayout favoritesEmptyState;

  @NonNull
  public final ImageView favoritesEmptyImage;

  @NonNull
  public final SwipeRefreshLayout favoritesSwipe;

  @NonNull
  public final RecyclerView favoritesList;

  @NonNull
  public final ProgressBar favoritesProgress;

  /**
   * A FloatingActionButton from the Material library, found by ID like every other view here.
   */
  @NonNull
  public final FloatingActionButton favoritesFab;

  /**
   * Built from the included view whose ID is header. The nested ListStateBinding holds that
   * layout's own children.
   */
  @NonNull
  public final ListStateBinding header;

  public FragmentFavoritesBinding(@NonNull FrameLayout rootView, @Nullable FrameLayout favoritesFrame, @Nullable FragmentContainerView favoritesFragmentContainer, @Nullable TextView favoritesEmptyText, @NonNull LinearLayout favoritesEmptyState, @NonNull ImageView favoritesEmptyImage, @NonNull SwipeRefreshLayout favoritesSwipe, @NonNull RecyclerView favoritesList, @NonNull ProgressBar favoritesProgress, @NonNull FloatingActionButton favoritesFab, @NonNull ListStateBinding header) {
    this.rootView = rootView;
    this.favoritesFrame = favoritesFrame;
    this.favoritesFragmentContainer = favoritesFragmentContainer;
    this.favoritesEmptyText = favoritesEmptyText;
    this.favoritesEmptyState = favoritesEmptyState;
    this.favoritesEmptyImage = favoritesEmptyImage;
    this.favoritesSwipe = favoritesSwipe;
    this.favoritesList = favoritesList;
    this.favoritesProgress = favoritesProgress;
    this.favoritesFab = favoritesFab;
    this.header = header;
  }

  /**
   * Returns the top-level FrameLayout that the fragment uses as its content.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches manually, so the returned view is the layout's own root that bind
    // searches.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block and falls through to the exception. Only the required lookups
    // below can trigger one.
    missingId: {
      id = R.id.favorites_frame;
      // The optional lookups come first and never break. A missing one leaves its local null, and
      // id is overwritten by the next step, so it is never named in the exception.
      FrameLayout favoritesFrame = ViewBindings.findChildViewById(rootView, id);

      id = R.id.favorites_fragment_container;
      FragmentContainerView favoritesFragmentContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.favorites_empty_text;
      TextView favoritesEmptyText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.favorites_empty_state;
      LinearLayout favoritesEmptyState = ViewBindings.findChildViewById(rootView, id);
      // Each view from here on is required.
      if (favoritesEmptyState == null) {
        break missingId;
      }

      id = R.id.favorites_empty_image;
      ImageView favoritesEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (favoritesEmptyImage == null) {
        break missingId;
      }

      id = R.id.favorites_swipe;
      SwipeRefreshLayout favoritesSwipe = ViewBindings.findChildViewById(rootView, id);
      if (favoritesSwipe == null) {
        break missingId;
      }

      id = R.id.favorites_list;
      RecyclerView favoritesList = ViewBindings.findChildViewById(rootView, id);
      if (favoritesList == null) {
        break missingId;
      }

      id = R.id.favorites_progress;
      ProgressBar favoritesProgress = ViewBindings.findChildViewById(rootView, id);
      if (favoritesProgress == null) {
        break missingId;
      }

      id = R.id.favorites_fab;
      FloatingActionButton favoritesFab = ViewBindings.findChildViewById(rootView, id);
      if (favoritesFab == null) {
        break missingId;
      }

      id = R.id.header;
      // Found as a plain View because the include's root type is set by the included layout.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested binding is created before the constructor call, and any exception it throws is
      // not caught here.
      ListStateBinding header = ListStateBinding.bind(headerView);
      // Reached only when all eight required lookups succeeded. The cast fails with
      // ClassCastException if the root is not a FrameLayout.
      return new FragmentFavoritesBinding((FrameLayout) rootView, favoritesFrame, favoritesFragmentContainer, favoritesEmptyText, favoritesEmptyState, favoritesEmptyImage, favoritesSwipe, favoritesList, favoritesProgress, favoritesFab, header);
    }
    // Converts the failing ID into its full resource name, which always belongs to one of the
    // required views.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
