/*
 * Holds typed references to the views of the news detail layout, so callers can skip repeated
 * findViewById calls and casts. A caller either inflates the layout through one of the inflate
 * overloads, which hand the new tree to bind, or calls bind directly on a tree it already has.
 * bind looks up each required view under the root and calls the private constructor only when
 * every lookup succeeds, so every field of a returned instance is non-null. The object keeps no
 * state beyond these final references, and getRoot returns the same CoordinatorLayout that
 * coordinatorLayout holds.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;
import com.tm.rentedex.R;

public final class ActivityNewsBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is the same object as coordinatorLayout, since bind casts rootView
   * for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout adViewWrapper;

  @NonNull
  public final LinearLayout adViewWrapperBottom;

  @NonNull
  public final TextView advTxt;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView category;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView customAdView;

  @NonNull
  public final ImageView customAdViewBottom;

  @NonNull
  public final TextView date;

  @NonNull
  public final WebView detailsWebview;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FloatingActionButton fabLike;

  @NonNull
  public final TextView favCount;

  @NonNull
  public final ImageView favCountImage;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final RecyclerView nearestNewsRecyclerview;

  @NonNull
  public final NestedScrollView newsNestedScrollView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final RelativeLayout smallSlider;

  @NonNull
  public final TextView tagTitle;

  @NonNull
  public final RecyclerView tagsRecyclerview;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView viewCount;

  private ActivityNewsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout adViewWrapper, @NonNull LinearLayout adViewWrapperBottom,
      @NonNull TextView advTxt, @NonNull AppBarLayout appBarLayout, @NonNull TextView category,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView customAdView,
      @NonNull ImageView customAdViewBottom, @NonNull TextView date,
      @NonNull WebView detailsWebview, @NonNull TextView errorText,
      @NonNull FloatingActionButton fabLike, @NonNull TextView favCount,
      @NonNull ImageView favCountImage, @NonNull LinearLayout layoutDots,
      @NonNull LinearLayout lytNoConnection, @NonNull RecyclerView nearestNewsRecyclerview,
      @NonNull NestedScrollView newsNestedScrollView, @NonNull ViewPager pager,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout retryLayout,
      @NonNull RelativeLayout smallSlider, @NonNull TextView tagTitle,
      @NonNull RecyclerView tagsRecyclerview, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView viewCount) {
    this.rootView = rootView;
    this.adViewWrapper = adViewWrapper;
    this.adViewWrapperBottom = adViewWrapperBottom;
    this.advTxt = advTxt;
    this.appBarLayout = appBarLayout;
    this.category = category;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.customAdView = customAdView;
    this.customAdViewBottom = customAdViewBottom;
    this.date = date;
    this.detailsWebview = detailsWebview;
    this.errorText = errorText;
    this.fabLike = fabLike;
    this.favCount = favCount;
    this.favCountImage = favCountImage;
    this.layoutDots = layoutDots;
    this.lytNoConnection = lytNoConnection;
    this.nearestNewsRecyclerview = nearestNewsRecyclerview;
    this.newsNestedScrollView = newsNestedScrollView;
    this.pager = pager;
    this.progressBar = progressBar;
    this.retryLayout = retryLayout;
    this.smallSlider = smallSlider;
    this.tagTitle = tagTitle;
    this.tagsRecyclerview = tagsRecyclerview;
    this.title = title;
    this.toolbar = toolbar;
    this.viewCount = viewCount;
  }

  /**
   * Returns the view that inflate or bind received as the root, typed as CoordinatorLayout rather
   * than plain View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true; parent is passed only so the
    // inflater can build the root's layout params, and the add happens explicitly below.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order, writing each id into id just before its lookup,
   * so the first null leaves id naming that view. For example, if R.id.date is absent, lookups
   * stop there and the exception names date even when later views are also absent. rootView must
   * be a CoordinatorLayout, otherwise the casts throw ClassCastException.
   */
  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error path below; the label may share its name with the
    // String declared later because Java keeps labels in their own namespace.
    missingId: {
      id = R.id.adViewWrapper;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id; a view of a different class under that id instead fails with
      // ClassCastException when assigned to the typed local.
      LinearLayout adViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (adViewWrapper == null) {
        break missingId;
      }

      // Layout ids become camelCase fields, so adViewWrapper_bottom maps to adViewWrapperBottom
      // and adv_txt maps to advTxt.
      id = R.id.adViewWrapper_bottom;
      LinearLayout adViewWrapperBottom = ViewBindings.findChildViewById(rootView, id);
      if (adViewWrapperBottom == null) {
        break missingId;
      }

      id = R.id.adv_txt;
      TextView advTxt = ViewBindings.findChildViewById(rootView, id);
      if (advTxt == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Not looked up, because the coordinator layout is the root itself and the child search
      // would never return it; it is taken by casting rootView instead.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.custom_ad_view;
      ImageView customAdView = ViewBindings.findChildViewById(rootView, id);
      if (customAdView == null) {
        break missingId;
      }

      id = R.id.custom_ad_view_bottom;
      ImageView customAdViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (customAdViewBottom == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.details_webview;
      WebView detailsWebview = ViewBindings.findChildViewById(rootView, id);
      if (detailsWebview == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.fab_like;
      FloatingActionButton fabLike = ViewBindings.findChildViewById(rootView, id);
      if (fabLike == null) {
        break missingId;
      }

      id = R.id.favCount;
      TextView favCount = ViewBindings.findChildViewById(rootView, id);
      if (favCount == null) {
        break missingId;
      }

      id = R.id.favCountImage;
      ImageView favCountImage = ViewBindings.findChildViewById(rootView, id);
      if (favCountImage == null) {
        break missingId;
      }

      id = R.id.layout_dots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.lyt_no_connection;
      LinearLayout lytNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lytNoConnection == null) {
        break missingId;
      }

      id = R.id.nearest_news_recyclerview;
      RecyclerView nearestNewsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (nearestNewsRecyclerview == null) {
        break missingId;
      }

      id = R.id.news_nested_scroll_view;
      NestedScrollView newsNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (newsNestedScrollView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // This layout uses the camelCase id progressBar, while the notifications layout uses
      // progress_bar for a field of the same name.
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

      id = R.id.small_slider;
      RelativeLayout smallSlider = ViewBindings.findChildViewById(rootView, id);
      if (smallSlider == null) {
        break missingId;
      }

      id = R.id.tag_title;
      TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      id = R.id.tags_recyclerview;
      RecyclerView tagsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecyclerview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_count;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the root parameter,
      // so rootView and coordinatorLayout end up as the same object.
      return new ActivityNewsBinding((CoordinatorLayout) rootView, adViewWrapper,
          adViewWrapperBottom, advTxt, appBarLayout, category, collapsingToolbar,
          coordinatorLayout, customAdView, customAdViewBottom, date, detailsWebview, errorText,
          fabLike, favCount, favCountImage, layoutDots, lytNoConnection, nearestNewsRecyclerview,
          newsNestedScrollView, pager, progressBar, retryLayout, smallSlider, tagTitle,
          tagsRecyclerview, title, toolbar, viewCount);
    }
    // Reached only through a break. getResourceName gives the "package:type/entry" form, such as
    // com.tm.rentedex:id/date, which is easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result of bind true, so a layout that
    // lacks a view fails at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
