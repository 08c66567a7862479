/*
 * Holds typed references to the views of the business profile detail layout so callers can reach
 * them without repeated lookups. Control runs from either inflate overload, which inflates the
 * layout resource, into bind, which finds every required child by id and hands them all to the
 * private constructor. bind stops at the first child it cannot find and throws, so a returned
 * instance always has every field set. The root must be a ConstraintLayout, and that same object
 * is exposed both through getRoot and as the rootLayout field.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.tm.rentedex.R;

public final class ActivityBusinessProfileDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind obtains it by casting the view it was
   * given, not by searching for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionBarBackground;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final CircularImageView image;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final TextView name;

  @NonNull
  public final View playerDivider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout retryLayout;

  /**
   * Same object as rootView, exposed under the layout's own id name; bind fills it by casting the
   * root rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView sinceDate;

  @NonNull
  public final ImageView sinceDateIcon;

  @NonNull
  public final View statusBarBackground;

  @NonNull
  public final TabItem tabAbout;

  @NonNull
  public final TabItem tabFollower;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final StyledPlayerView videoView;

  @NonNull
  public final TextView viewCount;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null;
   * the constructor just stores references and does no checks of its own.
   */
  private ActivityBusinessProfileDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBarBackground, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView errorImage,
      @NonNull TextView errorText, @NonNull CircularImageView image,
      @NonNull LinearLayout lytNoConnection, @NonNull TextView name, @NonNull View playerDivider,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout retryLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView sinceDate,
      @NonNull ImageView sinceDateIcon, @NonNull View statusBarBackground,
      @NonNull TabItem tabAbout, @NonNull TabItem tabFollower, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull StyledPlayerView videoView, @NonNull TextView viewCount,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionBarBackground = actionBarBackground;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.image = image;
    this.lytNoConnection = lytNoConnection;
    this.name = name;
    this.playerDivider = playerDivider;
    this.progressBar = progressBar;
    this.retryLayout = retryLayout;
    this.rootLayout = rootLayout;
    this.sinceDate = sinceDate;
    this.sinceDateIcon = sinceDateIcon;
    this.statusBarBackground = statusBarBackground;
    this.tabAbout = tabAbout;
    this.tabFollower = tabFollower;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.videoView = videoView;
    this.viewCount = viewCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches afterwards, so attaching is done only by the addView below,
    // while a non-null parent still supplies layout params for the root; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_business_profile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a required view throws here even though its
    // root may already sit in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessProfileDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing required view can be reported.
    int id;
    // Labeled block where each failed lookup breaks out to the throw below with id still holding
    // the id just searched, and only the final return leaves normally; lookups run in field order,
    // so when several views are absent the first in this sequence is the one reported.
    missingId: {
      id = R.id.action_bar_background;
      View actionBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackground == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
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

      id = R.id.image;
      CircularImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lyt_no_connection;
      LinearLayout lytNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lytNoConnection == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.player_divider;
      View playerDivider = ViewBindings.findChildViewById(rootView, id);
      if (playerDivider == null) {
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

      // The root itself backs rootLayout, so nothing is searched and id keeps its previous value;
      // if the root is not a ConstraintLayout this cast throws ClassCastException instead of the
      // missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sinceDate;
      TextView sinceDate = ViewBindings.findChildViewById(rootView, id);
      if (sinceDate == null) {
        break missingId;
      }

      id = R.id.sinceDateIcon;
      ImageView sinceDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (sinceDateIcon == null) {
        break missingId;
      }

      id = R.id.status_bar_background;
      View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      id = R.id.tab_about;
      TabItem tabAbout = ViewBindings.findChildViewById(rootView, id);
      if (tabAbout == null) {
        break missingId;
      }

      id = R.id.tab_follower;
      TabItem tabFollower = ViewBindings.findChildViewById(rootView, id);
      if (tabFollower == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_view;
      StyledPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_count;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityBusinessProfileDetailBinding((ConstraintLayout) rootView,
          actionBarBackground, appBarLayout, collapsingToolbar, errorImage, errorText, image,
          lytNoConnection, name, playerDivider, progressBar, retryLayout, rootLayout, sinceDate,
          sinceDateIcon, statusBarBackground, tabAbout, tabFollower, tabLayout, toolbar, videoView,
          viewCount, viewPager);
    }
    // Converts the numeric id to its full resource name in package:type/entry form, so a layout
    // lacking the toolbar yields a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers of bind or inflate need no throws clause and
    // never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
