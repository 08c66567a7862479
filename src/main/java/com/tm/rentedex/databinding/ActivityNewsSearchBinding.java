/*
 * Binds the news search layout's views to typed fields through the same inflate-then-bind path.
 * inflate builds the tree from R.layout.activity_news_search and passes it to bind, which looks up
 * each required child by id and constructs the binding only when none is missing. The root is a
 * CoordinatorLayout, which also appears as rootLayout and is what getRoot returns. At the first
 * missing id, bind throws a NullPointerException naming that resource, so a returned binding never
 * holds a null field.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;
import com.tm.rentedex.R;

public final class ActivityNewsSearchBinding implements ViewBinding {
  /**
   * The same object as rootLayout, since bind casts rootView for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FloatingActionButton goTop;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final RecyclerView newsRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Button tagBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, and bind is its only caller, so fields are filled only from lookups that all
   * succeeded.
   */
  private ActivityNewsSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView errorImage, @NonNull TextView errorText,
      @NonNull FloatingActionButton goTop, @NonNull LinearLayout lytNoConnection,
      @NonNull RecyclerView newsRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout retryLayout, @NonNull CoordinatorLayout rootLayout,
      @NonNull SearchView searchView, @NonNull Button tagBtn, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.goTop = goTop;
    this.lytNoConnection = lytNoConnection;
    this.newsRecyclerView = newsRecyclerView;
    this.progressBar = progressBar;
    this.retryLayout = retryLayout;
    this.rootLayout = rootLayout;
    this.searchView = searchView;
    this.tagBtn = tagBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params; attaching happens below, and attachToParent
   * true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityNewsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the lookup in progress so that the code after the block can name the first view that
   * was missing. For example, with no tag_btn in the layout, appbar through searchView are found,
   * then the break leaves id as R.id.tag_btn.
   */
  @NonNull
  public static ActivityNewsSearchBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and falls through to the exception below.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.go_top;
      FloatingActionButton goTop = ViewBindings.findChildViewById(rootView, id);
      if (goTop == null) {
        break missingId;
      }

      id = R.id.lyt_no_connection;
      LinearLayout lytNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lytNoConnection == null) {
        break missingId;
      }

      id = R.id.news_recycler_view;
      RecyclerView newsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newsRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      // The root itself, taken by cast because child lookups never return rootView; a root that is
      // not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.searchView;
      // The field is the AppCompat SearchView, so a view of another class under this id fails with
      // ClassCastException at this assignment.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tag_btn;
      Button tagBtn = ViewBindings.findChildViewById(rootView, id);
      if (tagBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityNewsSearchBinding((CoordinatorLayout) rootView, appbar, errorImage,
          errorText, goTop, lytNoConnection, newsRecyclerView, progressBar, retryLayout,
          rootLayout, searchView, tagBtn, toolbar);
    }
    // Runs only after a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
