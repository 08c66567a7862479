/*
 * Binds the news-article screen with one call to bind, giving fragment code typed access to the
 * hero pager and its previous, next and counter controls, the toolbar, the scrolling title, meta
 * and web content, the related list, the progress bar and four nested bindings. Included layouts
 * are resolved in two steps. First the include's root is found by its id, then it is passed to
 * that layout's own binding class, so their inner views are reached through topAd, bottomAd,
 * header and shareBar. Any absent required view aborts binding with an exception naming its
 * resource.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.tm.rentedex.R;

/**
 * Binds fragment_news_detail: a news article, with its images, text, web content, ads,
 * related news and share bar.
 */
public final class FragmentNewsDetailBinding implements ViewBinding {
  /**
   * Private and exposed by getRoot as a LinearLayout; bind casts the root it is given to this
   * type, so a layout with another root class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout heroContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageButton prevButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final TextView counter;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout metaRow;

  @NonNull
  public final ImageView metaIcon;

  @NonNull
  public final TextView metaText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView newsDetailLabel;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Binding of the included layout found by id news_detail_top_ad, not the view itself; bottomAd
   * uses the same binding class for a second, separate include.
   */
  @NonNull
  public final AdBannerBinding topAd;

  @NonNull
  public final WebView webView;

  @NonNull
  public final AdBannerBinding bottomAd;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final RecyclerView relatedList;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Nested binding for the include with id header, built by ListStateBinding rather than typed as
   * a view of this layout.
   */
  @NonNull
  public final ListStateBinding header;

  /**
   * Nested binding of the include with id news_detail_share_bar.
   */
  @NonNull
  public final ShareBarBinding shareBar;

  public FragmentNewsDetailBinding(@NonNull LinearLayout rootView, @NonNull View statusBarSpace, @NonNull AppBarLayout appBar, @NonNull FrameLayout heroContainer, @NonNull ViewPager2 pager, @NonNull ImageButton prevButton, @NonNull ImageButton nextButton, @NonNull TextView counter, @NonNull MaterialToolbar toolbar, @NonNull NestedScrollView scrollView, @NonNull TextView titleText, @NonNull LinearLayout metaRow, @NonNull ImageView metaIcon, @NonNull TextView metaText, @NonNull TextView headerText, @NonNull TextView newsDetailLabel, @NonNull ChipGroup chipGroup, @NonNull AdBannerBinding topAd, @NonNull WebView webView, @NonNull AdBannerBinding bottomAd, @NonNull ImageView sourceIcon, @NonNull TextView sourceText, @NonNull RecyclerView relatedList, @NonNull ProgressBar progressBar, @NonNull ListStateBinding header, @NonNull ShareBarBinding shareBar) {
    this.rootView = rootView;
    this.statusBarSpace = statusBarSpace;
    this.appBar = appBar;
    this.heroContainer = heroContainer;
    this.pager = pager;
    this.prevButton = prevButton;
    this.nextButton = nextButton;
    this.counter = counter;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.metaRow = metaRow;
    this.metaIcon = metaIcon;
    this.metaText = metaText;
    this.headerText = headerText;
    this.newsDetailLabel = newsDetailLabel;
    this.chipGroup = chipGroup;
    this.topAd = topAd;
    this.webView = webView;
    this.bottomAd = bottomAd;
    this.sourceIcon = sourceIcon;
    this.sourceText = sourceText;
    this.relatedList = relatedList;
    this.progressBar = progressBar;
    this.header = header;
    this.shareBar = shareBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build matching LayoutParams; attaching happens in
    // addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its resource in id, so a break out of this labeled block carries
    // the id of the absent view to the error path below; lookups run top to bottom and stop at the
    // first miss.
    missingId: {
      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.news_detail_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.news_detail_hero;
      FrameLayout heroContainer = ViewBindings.findChildViewById(rootView, id);
      if (heroContainer == null) {
        break missingId;
      }

      id = R.id.news_detail_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.news_detail_prev;
      ImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.news_detail_next;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.news_detail_counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.news_detail_toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.news_detail_scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.news_detail_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.news_detail_meta;
      LinearLayout metaRow = ViewBindings.findChildViewById(rootView, id);
      if (metaRow == null) {
        break missingId;
      }

      id = R.id.news_detail_meta_icon;
      ImageView metaIcon = ViewBindings.findChildViewById(rootView, id);
      if (metaIcon == null) {
        break missingId;
      }

      id = R.id.news_detail_meta_text;
      TextView metaText = ViewBindings.findChildViewById(rootView, id);
      if (metaText == null) {
        break missingId;
      }

      id = R.id.news_detail_header;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.news_detail_label;
      TextView newsDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailLabel == null) {
        break missingId;
      }

      id = R.id.news_detail_chips;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.news_detail_top_ad;
      // The include is looked up as a plain View by the include's own id, and only once it exists
      // is it passed to AdBannerBinding.bind, so an absent include is reported by this method with
      // that id.
      View topAdView = ViewBindings.findChildViewById(rootView, id);
      if (topAdView == null) {
        break missingId;
      }
      AdBannerBinding topAd = AdBannerBinding.bind(topAdView);

      id = R.id.news_detail_web;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.news_detail_bottom_ad;
      View bottomAdView = ViewBindings.findChildViewById(rootView, id);
      if (bottomAdView == null) {
        break missingId;
      }
      // Bound separately from topAd, so the two ad bindings hold views of two distinct include
      // instances even though both use AdBannerBinding.
      AdBannerBinding bottomAd = AdBannerBinding.bind(bottomAdView);

      id = R.id.news_detail_source_icon;
      ImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.news_detail_source;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.news_detail_related;
      RecyclerView relatedList = ViewBindings.findChildViewById(rootView, id);
      if (relatedList == null) {
        break missingId;
      }

      id = R.id.news_detail_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The lookup used R.id.header, the included list-state layout; it is distinct from
      // headerText, which comes from news_detail_header.
      ListStateBinding header = ListStateBinding.bind(headerView);

      id = R.id.news_detail_share_bar;
      View shareBarView = ViewBindings.findChildViewById(rootView, id);
      if (shareBarView == null) {
        break missingId;
      }
      ShareBarBinding shareBar = ShareBarBinding.bind(shareBarView);
      // Reached only when every lookup succeeded. Argument order must match the constructor
      // parameters, because several neighbours share a type, such as prevButton and nextButton or
      // topAd and bottomAd, and a swap would still compile.
      return new FragmentNewsDetailBinding((LinearLayout) rootView, statusBarSpace, appBar, heroContainer, pager, prevButton, nextButton, counter, toolbar, scrollView, titleText, metaRow, metaIcon, metaText, headerText, newsDetailLabel, chipGroup, topAd, webView, bottomAd, sourceIcon, sourceText, relatedList, progressBar, header, shareBar);
    }
    // Example: if the related list is absent, every earlier lookup passed, id equals
    // R.id.news_detail_related, and the message ends with the resource name in
    // package:id/news_detail_related form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
