/*
 * Holds typed references to the views and nested bindings of one screen, so callers reach them as
 * fields instead of searching the view tree. Nothing here finds or inflates views. Whoever builds
 * the binding passes every view to the constructor, which copies each argument into the field of
 * the same name. getRoot then returns the rootLayout field as the binding's root. Beyond those
 * assignments the class has no behavior and keeps no other state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tm.rentedex.databinding.ListStateBinding;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Besides Android and Material views, this binding holds the ListStateBinding and ViewBinding
 * values. It only stores them and calls nothing on them. Every field is final, so each must be
 * assigned exactly once in the constructor; a new field without an assignment will not compile.
 */
public final class ArticleBinding implements androidx.viewbinding.ViewBinding {
  /**
   * itemModel and secondaryItemModel share one type. Only their place in the argument list
   * tells them apart.
   */
  public final ListStateBinding itemModel;

  public final AppBarLayout appBar;

  public final LinearLayout topLayout;

  public final LinearLayout middleLayout;

  /**
   * Typed only as ViewBinding, so without a cast a caller can reach nothing on it but getRoot.
   */
  public final ViewBinding stateHolder;

  /**
   * A second ViewBinding slot with the same type as stateHolder, so swapping their two arguments
   * at the call site still compiles.
   */
  public final ViewBinding controller;

  /**
   * getRoot hands out this field, not the constructor's root argument. The view passed in this
   * slot is therefore the one a caller attaches to a window or parent.
   */
  public final LinearLayout rootLayout;

  public final TextView titleText;

  public final ShapeableImageView coverImage;

  public final TextView authorText;

  public final TextView dateText;

  public final LinearLayout tagLayout;

  public final LinearLayout actionRow;

  public final RecyclerView recyclerList;

  public final LinearLayout sectionLayout;

  public final TextView summaryText;

  public final LinearLayout infoLayout;

  public final TextView ratingText;

  public final TextView viewCountText;

  public final ImageButton shareButton;

  public final LinearLayout sidePanel;

  public final FrameLayout mediaFrame;

  public final ImageView playIcon;

  public final ProgressBar mediaLoading;

  public final TextView errorText;

  public final ImageButton favoriteButton;

  public final ViewPager2 galleryPager;

  public final ImageButton menuButton;

  /**
   * The second ListStateBinding. See itemModel for why its argument position is what matters.
   */
  public final ListStateBinding secondaryItemModel;

  public final ImageView badgeIcon;

  public final TextView genreText;

  public final ProgressBar commentLoading;

  public final FrameLayout adFrame;

  public final LinearLayout extraLayout1;

  public final TextView publisherText;

  public final ProgressBar refreshBar;

  public final LinearLayout footerLayout;

  public final LinearLayout buttonRow;

  public final TextView lengthText;

  public final LinearLayout chipLayout;

  public final FrameLayout overlayFrame;

  public final TextView languageText;

  public final ProgressBar sideLoading;

  public final ProgressBar bottomLoading;

  public final RecyclerView relatedList;

  public final TextView linkText;

  public final LinearLayout metaLayout;

  public final TextView ageText;

  public final LinearLayout tabLayout;

  public final TextView tabTitleText;

  public final NestedScrollView contentScroll;

  public final ImageView logoImage;

  public final TextView subheadText;

  public final LinearLayout gridLayout;

  public final RecyclerView suggestionList;

  public final LinearLayout historyLayout;

  public final MaterialToolbar toolbar;

  public final LinearLayout searchLayout;

  /**
   * Declared as plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  public final View separator;

  // The root view is passed in but not stored.
  public ArticleBinding(LinearLayout root, ListStateBinding itemModel, AppBarLayout appBar,
      LinearLayout topLayout, LinearLayout middleLayout, ViewBinding stateHolder,
      ViewBinding controller, LinearLayout rootLayout, TextView titleText,
      ShapeableImageView coverImage, TextView authorText, TextView dateText,
      LinearLayout tagLayout, LinearLayout actionRow, RecyclerView recyclerList,
      LinearLayout sectionLayout, TextView summaryText, LinearLayout infoLayout, TextView ratingText,
      TextView viewCountText, ImageButton shareButton, LinearLayout sidePanel,
      FrameLayout mediaFrame, ImageView playIcon, ProgressBar mediaLoading, TextView errorText,
      ImageButton favoriteButton, ViewPager2 galleryPager, ImageButton menuButton,
      ListStateBinding secondaryItemModel, ImageView badgeIcon, TextView genreText,
      ProgressBar commentLoading, FrameLayout adFrame, LinearLayout extraLayout1,
      TextView publisherText, ProgressBar refreshBar, LinearLayout footerLayout,
      LinearLayout buttonRow, TextView lengthText, LinearLayout chipLayout, FrameLayout overlayFrame,
      TextView languageText, ProgressBar sideLoading, ProgressBar bottomLoading,
      RecyclerView relatedList, TextView linkText, LinearLayout metaLayout, TextView ageText,
      LinearLayout tabLayout, TextView tabTitleText, NestedScrollView contentScroll,
      ImageView logoImage, TextView subheadText, LinearLayout gridLayout,
      RecyclerView suggestionList, LinearLayout historyLayout, MaterialToolbar toolbar,
      LinearLayout searchLayout, View separator) {
    // Each argument goes to the field of the same name with no null check, so a null argument
    // leaves a null field. Same-typed parameters sit side by side, such as topLayout and
    // middleLayout, or ratingText and viewCountText. An argument swapped at the call site
    // therefore still compiles and binds the wrong view.
    this.itemModel = itemModel;
    this.appBar = appBar;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.stateHolder = stateHolder;
    this.controller = controller;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.authorText = authorText;
    this.dateText = dateText;
    this.tagLayout = tagLayout;
    this.actionRow = actionRow;
    this.recyclerList = recyclerList;
    this.sectionLayout = sectionLayout;
    this.summaryText = summaryText;
    this.infoLayout = infoLayout;
    this.ratingText = ratingText;
    this.viewCountText = viewCountText;
    this.shareButton = shareButton;
    this.sidePanel = sidePanel;
    this.mediaFrame = mediaFrame;
    this.playIcon = playIcon;
    this.mediaLoading = mediaLoading;
    this.errorText = errorText;
    this.favoriteButton = favoriteButton;
    this.galleryPager = galleryPager;
    this.menuButton = menuButton;
    this.secondaryItemModel = secondaryItemModel;
    this.badgeIcon = badgeIcon;
    this.genreText = genreText;
    this.commentLoading = commentLoading;
    this.adFrame = adFrame;
    this.extraLayout1 = extraLayout1;
    this.publisherText = publisherText;
    this.refreshBar = refreshBar;
    this.footerLayout = footerLayout;
    this.buttonRow = buttonRow;
    this.lengthText = lengthText;
    this.chipLayout = chipLayout;
    this.overlayFrame = overlayFrame;
    this.languageText = languageText;
    this.sideLoading = sideLoading;
    this.bottomLoading = bottomLoading;
    this.relatedList = relatedList;
    this.linkText = linkText;
    this.metaLayout = metaLayout;
    this.ageText = ageText;
    this.tabLayout = tabLayout;
    this.tabTitleText = tabTitleText;
    this.contentScroll = contentScroll;
    this.logoImage = logoImage;
    this.subheadText = subheadText;
    this.gridLayout = gridLayout;
    this.suggestionList = suggestionList;
    this.historyLayout = historyLayout;
    this.toolbar = toolbar;
    this.searchLayout = searchLayout;
    // Every field is set by the time the constructor returns, and none can be reassigned
    // afterwards.
    this.separator = separator;
  }

  @Override
  public android.view.View getRoot() {
    // Worked example: a call passing LinearLayout L as root and M as rootLayout makes this return
    // M, and L is kept nowhere.
    return rootLayout;
  }
}
