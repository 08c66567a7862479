/*
 * Ties the news screen's views together: a required list state block bound through its own
 * binding, a swipe-to-refresh container, the RecyclerView, a floating action button, and four
 * views that may be absent. bind checks the required ids in layout order and tolerates missing
 * optional ones, so one class serves every variant of news_list. Callers must test the nullable
 * fields before use.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Binds news_list: a list of news with its list state. The top and bottom frames, the detail
 * container and the empty text are in the wide layout only.
 */
public final class NewsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a view; the included block's children are reached as
   * header.retryButton and so on.
   */
  @NonNull
  public final ListStateBinding header;

  @Nullable
  public final FrameLayout frameTop;

  /**
   * A null here means the inflated layout has no pane for details, so there is no container to
   * host a detail fragment on this screen.
   */
  @Nullable
  public final FragmentContainerView detailContainer;

  @Nullable
  public final TextView emptyView;

  @NonNull
  public final FloatingActionButton fab;

  @Nullable
  public final FrameLayout frameBottom;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recycler;

  public NewsListBinding(@NonNull FrameLayout rootView, @NonNull ListStateBinding header, @Nullable FrameLayout frameTop, @Nullable FragmentContainerView detailContainer, @Nullable TextView emptyView, @NonNull FloatingActionButton fab, @Nullable FrameLayout frameBottom, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.header = header;
    this.frameTop = frameTop;
    this.detailContainer = detailContainer;
    this.emptyView = emptyView;
    this.fab = fab;
    this.frameBottom = frameBottom;
    this.swipeRefresh = swipeRefresh;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Binding the include right away means a list_state layout missing one of its own views
      // throws from ListStateBinding.bind with that inner id, before the rest of this screen is
      // checked.
      ListStateBinding header = ListStateBinding.bind(headerView);

      id = R.id.frame_top;
      // frame_top, detail_container, empty_view and frame_bottom get no null check. A null is
      // stored as is, and id is simply overwritten by the next lookup, so these ids never appear
      // in the error message.
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);

      id = R.id.detail_container;
      FragmentContainerView detailContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.frame_bottom;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      // Reaching this line means header, fab, swipeRefresh and recycler all exist; the four
      // optional fields may each still be null.
      return new NewsListBinding((FrameLayout) rootView, header, frameTop, detailContainer, emptyView, fab, frameBottom, swipeRefresh, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
