/*
 * Holds typed references to the 32 views of R.layout.fragment_my_parts under a LinearLayout root.
 * These are a search view, two sets of icon, label and count views plus a third status layout,
 * filter container, button and badge, limit container, progress and text, a swipe-refresh layout
 * with recycler, loading, empty and error views, and a floating action button. An instance comes
 * from inflate, which builds the layout and binds it, or from bind on an existing tree. bind
 * resolves every ID in a fixed order and either returns a fully populated object or throws. All
 * fields are final and set once by the constructor.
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
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;

/**
 * Binds fragment_my_parts: the user's own parts, the search, the active and archive tabs, the
 * filter, the listing limit bar, the list with its refresh, the empty and error views and the add
 * button.
 */
public final class FragmentMyPartsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so a tree whose root has
   * another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the appcompat SearchView, not android.widget.SearchView, so casts and listener types
   * elsewhere must use the androidx class.
   */
  @NonNull
  public final SearchView myProductsSearch;

  @NonNull
  public final LinearLayout myProductsStatusTabs;

  /**
   * Looked up separately from its icon, label and count views below, and all four IDs are required
   * or bind throws.
   */
  @NonNull
  public final LinearLayout statusActive;

  @NonNull
  public final ImageView statusActiveIcon;

  @NonNull
  public final TextView statusActiveLabel;

  /**
   * A TextView, so a count must be passed as text, for example String.valueOf(5). setText(5) would
   * treat 5 as a string resource ID.
   */
  @NonNull
  public final TextView statusActiveCount;

  @NonNull
  public final LinearLayout statusArchive;

  @NonNull
  public final ImageView statusArchiveIcon;

  @NonNull
  public final TextView statusArchiveLabel;

  /**
   * The same text-only rule as statusActiveCount applies here.
   */
  @NonNull
  public final TextView statusArchiveCount;

  /**
   * Bound like statusActive and statusArchive, but this class has no icon, label or count field of
   * its own for it.
   */
  @NonNull
  public final LinearLayout statusOther;

  @NonNull
  public final LinearLayout myProductsFilterContainer;

  @NonNull
  public final TextView myProductsFilterButton;

  /**
   * Typed as plain View, so without a cast only generic View calls such as visibility or
   * background apply.
   */
  @NonNull
  public final View myProductsFilterBadge;

  /**
   * The limit container, its progress view and its text are three separate required IDs, and each
   * is searched for on its own.
   */
  @NonNull
  public final FrameLayout myProductsLimit;

  /**
   * Declared as View rather than ProgressBar, so ProgressBar methods such as setProgress are not
   * available on this reference.
   */
  @NonNull
  public final View myProductsLimitProgress;

  @NonNull
  public final TextView myProductsLimitText;

  /**
   * Its refresh indicator and myProductsLoading are different views, so changing the state of one
   * leaves the other as it was.
   */
  @NonNull
  public final SwipeRefreshLayout myProductsSwipeRefresh;

  @NonNull
  public final RecyclerView myProductsRecycler;

  @NonNull
  public final ProgressBar myProductsLoading;

  @NonNull
  public final LinearLayout myProductsEmpty;

  @NonNull
  public final TextView myProductsEmptySubtitle;

  @NonNull
  public final ImageView myProductsEmptyArrow;

  @NonNull
  public final LinearLayout myProductsError;

  @NonNull
  public final FrameLayout myProductsErrorIconFrame;

  /**
   * This and myProductsErrorIconEmpty are two distinct ImageViews, each with its own visibility to
   * manage.
   */
  @NonNull
  public final ImageView myProductsErrorIconFailed;

  @NonNull
  public final ImageView myProductsErrorIconEmpty;

  @NonNull
  public final TextView myProductsErrorTitle;

  @NonNull
  public final TextView myProductsErrorMessage;

  /**
   * Together with the title and message, this makes three independent TextViews in the error
   * views, each of which must be filled separately.
   */
  @NonNull
  public final TextView myProductsErrorDetail;

  /**
   * A TextView rather than a Button, but it still takes click listeners like any View.
   */
  @NonNull
  public final TextView myProductsRetry;

  /**
   * The Material FloatingActionButton, so show and hide are available in addition to plain View
   * visibility.
   */
  @NonNull
  public final FloatingActionButton myProductsFab;

  /**
   * Arguments are positional and follow the lookup order in bind. Many share the TextView or
   * ImageView type, so swapping two of them still compiles but wires the wrong view to a field.
   */
  public FragmentMyPartsBinding(@NonNull LinearLayout rootView, @NonNull SearchView myProductsSearch, @NonNull LinearLayout myProductsStatusTabs, @NonNull LinearLayout statusActive, @NonNull ImageView statusActiveIcon, @NonNull TextView statusActiveLabel, @NonNull TextView statusActiveCount, @NonNull LinearLayout statusArchive, @NonNull ImageView statusArchiveIcon, @NonNull TextView statusArchiveLabel, @NonNull TextView statusArchiveCount, @NonNull LinearLayout statusOther, @NonNull LinearLayout myProductsFilterContainer, @NonNull TextView myProductsFilterButton, @NonNull View myProductsFilterBadge, @NonNull FrameLayout myProductsLimit, @NonNull View myProductsLimitProgress, @NonNull TextView myProductsLimitText, @NonNull SwipeRefreshLayout myProductsSwipeRefresh, @NonNull RecyclerView myProductsRecycler, @NonNull ProgressBar myProductsLoading, @NonNull LinearLayout myProductsEmpty, @NonNull TextView myProductsEmptySubtitle, @NonNull ImageView myProductsEmptyArrow, @NonNull LinearLayout myProductsError, @NonNull FrameLayout myProductsErrorIconFrame, @NonNull ImageView myProductsErrorIconFailed, @NonNull ImageView myProductsErrorIconEmpty, @NonNull TextView myProductsErrorTitle, @NonNull TextView myProductsErrorMessage, @NonNull TextView myProductsErrorDetail, @NonNull TextView myProductsRetry, @NonNull FloatingActionButton myProductsFab) {
    this.rootView = rootView;
    this.myProductsSearch = myProductsSearch;
    this.myProductsStatusTabs = myProductsStatusTabs;
    this.statusActive = statusActive;
    this.statusActiveIcon = statusActiveIcon;
    this.statusActiveLabel = statusActiveLabel;
    this.statusActiveCount = statusActiveCount;
    this.statusArchive = statusArchive;
    this.statusArchiveIcon = statusArchiveIcon;
    this.statusArchiveLabel = statusArchiveLabel;
    this.statusArchiveCount = statusArchiveCount;
    this.statusOther = statusOther;
    this.myProductsFilterContainer = myProductsFilterContainer;
    this.myProductsFilterButton = myProductsFilterButton;
    this.myProductsFilterBadge = myProductsFilterBadge;
    this.myProductsLimit = myProductsLimit;
    this.myProductsLimitProgress = myProductsLimitProgress;
    this.myProductsLimitText = myProductsLimitText;
    this.myProductsSwipeRefresh = myProductsSwipeRefresh;
    this.myProductsRecycler = myProductsRecycler;
    this.myProductsLoading = myProductsLoading;
    this.myProductsEmpty = myProductsEmpty;
    this.myProductsEmptySubtitle = myProductsEmptySubtitle;
    this.myProductsEmptyArrow = myProductsEmptyArrow;
    this.myProductsError = myProductsError;
    this.myProductsErrorIconFrame = myProductsErrorIconFrame;
    this.myProductsErrorIconFailed = myProductsErrorIconFailed;
    this.myProductsErrorIconEmpty = myProductsErrorIconEmpty;
    this.myProductsErrorTitle = myProductsErrorTitle;
    this.myProductsErrorMessage = myProductsErrorMessage;
    this.myProductsErrorDetail = myProductsErrorDetail;
    this.myProductsRetry = myProductsRetry;
    this.myProductsFab = myProductsFab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPartsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until it
    // is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent.
    // Attachment happens only through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_parts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPartsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works like an early return. Every failed lookup breaks out with id still
    // set to the ID being sought, so the code after the block knows which view was absent.
    missingId: {
      id = R.id.myProductsSearch;
      // findChildViewById is generic, so assigning its result to SearchView inserts a cast. A view
      // with this ID but of another type throws ClassCastException here instead of producing null.
      SearchView myProductsSearch = ViewBindings.findChildViewById(rootView, id);
      if (myProductsSearch == null) {
        break missingId;
      }

      id = R.id.myProductsStatusTabs;
      LinearLayout myProductsStatusTabs = ViewBindings.findChildViewById(rootView, id);
      if (myProductsStatusTabs == null) {
        break missingId;
      }

      id = R.id.statusActive;
      LinearLayout statusActive = ViewBindings.findChildViewById(rootView, id);
      if (statusActive == null) {
        break missingId;
      }

      id = R.id.statusActiveIcon;
      ImageView statusActiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusActiveIcon == null) {
        break missingId;
      }

      id = R.id.statusActiveLabel;
      TextView statusActiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusActiveLabel == null) {
        break missingId;
      }

      id = R.id.statusActiveCount;
      TextView statusActiveCount = ViewBindings.findChildViewById(rootView, id);
      if (statusActiveCount == null) {
        break missingId;
      }

      id = R.id.statusArchive;
      LinearLayout statusArchive = ViewBindings.findChildViewById(rootView, id);
      if (statusArchive == null) {
        break missingId;
      }

      id = R.id.statusArchiveIcon;
      ImageView statusArchiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusArchiveIcon == null) {
        break missingId;
      }

      id = R.id.statusArchiveLabel;
      TextView statusArchiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusArchiveLabel == null) {
        break missingId;
      }

      id = R.id.statusArchiveCount;
      TextView statusArchiveCount = ViewBindings.findChildViewById(rootView, id);
      if (statusArchiveCount == null) {
        break missingId;
      }

      id = R.id.statusOther;
      LinearLayout statusOther = ViewBindings.findChildViewById(rootView, id);
      if (statusOther == null) {
        break missingId;
      }

      id = R.id.myProductsFilterContainer;
      LinearLayout myProductsFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (myProductsFilterContainer == null) {
        break missingId;
      }

      id = R.id.myProductsFilterButton;
      TextView myProductsFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (myProductsFilterButton == null) {
        break missingId;
      }

      id = R.id.myProductsFilterBadge;
      View myProductsFilterBadge = ViewBindings.findChildViewById(rootView, id);
      if (myProductsFilterBadge == null) {
        break missingId;
      }

      id = R.id.myProductsLimit;
      FrameLayout myProductsLimit = ViewBindings.findChildViewById(rootView, id);
      if (myProductsLimit == null) {
        break missingId;
      }

      id = R.id.myProductsLimitProgress;
      View myProductsLimitProgress = ViewBindings.findChildViewById(rootView, id);
      if (myProductsLimitProgress == null) {
        break missingId;
      }

      id = R.id.myProductsLimitText;
      TextView myProductsLimitText = ViewBindings.findChildViewById(rootView, id);
      if (myProductsLimitText == null) {
        break missingId;
      }

      id = R.id.myProductsSwipeRefresh;
      SwipeRefreshLayout myProductsSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (myProductsSwipeRefresh == null) {
        break missingId;
      }

      // Lookups run in declaration order, so when several IDs are missing only the first is
      // reported. For example, a tree lacking both myProductsRecycler and myProductsFab names only
      // myProductsRecycler.
      id = R.id.myProductsRecycler;
      RecyclerView myProductsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (myProductsRecycler == null) {
        break missingId;
      }

      id = R.id.myProductsLoading;
      ProgressBar myProductsLoading = ViewBindings.findChildViewById(rootView, id);
      if (myProductsLoading == null) {
        break missingId;
      }

      id = R.id.myProductsEmpty;
      LinearLayout myProductsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (myProductsEmpty == null) {
        break missingId;
      }

      id = R.id.myProductsEmptySubtitle;
      TextView myProductsEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (myProductsEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.myProductsEmptyArrow;
      ImageView myProductsEmptyArrow = ViewBindings.findChildViewById(rootView, id);
      if (myProductsEmptyArrow == null) {
        break missingId;
      }

      id = R.id.myProductsError;
      LinearLayout myProductsError = ViewBindings.findChildViewById(rootView, id);
      if (myProductsError == null) {
        break missingId;
      }

      id = R.id.myProductsErrorIconFrame;
      FrameLayout myProductsErrorIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (myProductsErrorIconFrame == null) {
        break missingId;
      }

      id = R.id.myProductsErrorIconFailed;
      ImageView myProductsErrorIconFailed = ViewBindings.findChildViewById(rootView, id);
      if (myProductsErrorIconFailed == null) {
        break missingId;
      }

      id = R.id.myProductsErrorIconEmpty;
      ImageView myProductsErrorIconEmpty = ViewBindings.findChildViewById(rootView, id);
      if (myProductsErrorIconEmpty == null) {
        break missingId;
      }

      id = R.id.myProductsErrorTitle;
      TextView myProductsErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (myProductsErrorTitle == null) {
        break missingId;
      }

      id = R.id.myProductsErrorMessage;
      TextView myProductsErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (myProductsErrorMessage == null) {
        break missingId;
      }

      id = R.id.myProductsErrorDetail;
      TextView myProductsErrorDetail = ViewBindings.findChildViewById(rootView, id);
      if (myProductsErrorDetail == null) {
        break missingId;
      }

      id = R.id.myProductsRetry;
      TextView myProductsRetry = ViewBindings.findChildViewById(rootView, id);
      if (myProductsRetry == null) {
        break missingId;
      }

      id = R.id.myProductsFab;
      FloatingActionButton myProductsFab = ViewBindings.findChildViewById(rootView, id);
      if (myProductsFab == null) {
        break missingId;
      }
      // Reached only when all 32 lookups have succeeded. The cast to LinearLayout is the only
      // check made on the root itself.
      return new FragmentMyPartsBinding((LinearLayout) rootView, myProductsSearch, myProductsStatusTabs, statusActive, statusActiveIcon, statusActiveLabel, statusActiveCount, statusArchive, statusArchiveIcon, statusArchiveLabel, statusArchiveCount, statusOther, myProductsFilterContainer, myProductsFilterButton, myProductsFilterBadge, myProductsLimit, myProductsLimitProgress, myProductsLimitText, myProductsSwipeRefresh, myProductsRecycler, myProductsLoading, myProductsEmpty, myProductsEmptySubtitle, myProductsEmptyArrow, myProductsError, myProductsErrorIconFrame, myProductsErrorIconFailed, myProductsErrorIconEmpty, myProductsErrorTitle, myProductsErrorMessage, myProductsErrorDetail, myProductsRetry, myProductsFab);
    }
    // getResourceName yields the full package:type/entry name, so the message ends with something
    // like :id/myProductsRetry. Callers that want to catch a failed bind must catch
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
