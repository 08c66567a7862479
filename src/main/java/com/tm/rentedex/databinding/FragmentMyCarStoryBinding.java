package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.tm.rentedex.R;

/**
 * Binds fragment_my_car_story: the stories of one of the user's listings, played one after
 * another in a pager, with the loading and error states.
 */
public final class FragmentMyCarStoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView storyBack;

  @NonNull
  public final LinearLayout storyBottomBar;

  @NonNull
  public final LinearLayout storiesError;

  @NonNull
  public final TextView storiesErrorTitle;

  @NonNull
  public final FrameLayout storiesErrorIconFrame;

  @NonNull
  public final ImageView storiesErrorIcon;

  @NonNull
  public final ImageView storiesErrorNoInternet;

  @NonNull
  public final TextView storiesErrorMessage;

  @NonNull
  public final TextView storiesErrorDetail;

  @NonNull
  public final ProgressBar storiesProgress;

  @NonNull
  public final TextView storiesRetry;

  @NonNull
  public final NestedScrollView storyScroll;

  @NonNull
  public final ImageButton storyClose;

  @NonNull
  public final TextView storyTitle;

  @NonNull
  public final TextView storySubtitle;

  @NonNull
  public final LinearLayout storyDots;

  @NonNull
  public final ViewPager2 storyPager;

  @NonNull
  public final TextView storyCaption;

  @NonNull
  public final LinearLayout storyOwner;

  @NonNull
  public final ShapeableImageView storyOwnerImage;

  @NonNull
  public final ImageButton storyPlayPause;

  @NonNull
  public final TextView storyText;

  @NonNull
  public final TextView storyDate;

  @NonNull
  public final ImageButton storyShare;

  @NonNull
  public final TextView storyViews;

  @NonNull
  public final TextView storyLikes;

  public FragmentMyCarStoryBinding(@NonNull FrameLayout rootView, @NonNull TextView storyBack, @NonNull LinearLayout storyBottomBar, @NonNull LinearLayout storiesError, @NonNull TextView storiesErrorTitle, @NonNull FrameLayout storiesErrorIconFrame, @NonNull ImageView storiesErrorIcon, @NonNull ImageView storiesErrorNoInternet, @NonNull TextView storiesErrorMessage, @NonNull TextView storiesErrorDetail, @NonNull ProgressBar storiesProgress, @NonNull TextView storiesRetry, @NonNull NestedScrollView storyScroll, @NonNull ImageButton storyClose, @NonNull TextView storyTitle, @NonNull TextView storySubtitle, @NonNull LinearLayout storyDots, @NonNull ViewPager2 storyPager, @NonNull TextView storyCaption, @NonNull LinearLayout storyOwner, @NonNull ShapeableImageView storyOwnerImage, @NonNull ImageButton storyPlayPause, @NonNull TextView storyText, @NonNull TextView storyDate, @NonNull ImageButton storyShare, @NonNull TextView storyViews, @NonNull TextView storyLikes) {
    this.rootView = rootView;
    this.storyBack = storyBack;
    this.storyBottomBar = storyBottomBar;
    this.storiesError = storiesError;
    this.storiesErrorTitle = storiesErrorTitle;
    this.storiesErrorIconFrame = storiesErrorIconFrame;
    this.storiesErrorIcon = storiesErrorIcon;
    this.storiesErrorNoInternet = storiesErrorNoInternet;
    this.storiesErrorMessage = storiesErrorMessage;
    this.storiesErrorDetail = storiesErrorDetail;
    this.storiesProgress = storiesProgress;
    this.storiesRetry = storiesRetry;
    this.storyScroll = storyScroll;
    this.storyClose = storyClose;
    this.storyTitle = storyTitle;
    this.storySubtitle = storySubtitle;
    this.storyDots = storyDots;
    this.storyPager = storyPager;
    this.storyCaption = storyCaption;
    this.storyOwner = storyOwner;
    this.storyOwnerImage = storyOwnerImage;
    this.storyPlayPause = storyPlayPause;
    this.storyText = storyText;
    this.storyDate = storyDate;
    this.storyShare = storyShare;
    this.storyViews = storyViews;
    this.storyLikes = storyLikes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCarStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCarStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_car_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCarStoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.my_car_story_back;
      TextView storyBack = ViewBindings.findChildViewById(rootView, id);
      if (storyBack == null) {
        break missingId;
      }

      id = R.id.my_car_story_bottom_bar;
      LinearLayout storyBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (storyBottomBar == null) {
        break missingId;
      }

      id = R.id.my_car_stories_error;
      LinearLayout storiesError = ViewBindings.findChildViewById(rootView, id);
      if (storiesError == null) {
        break missingId;
      }

      id = R.id.my_car_stories_error_title;
      TextView storiesErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (storiesErrorTitle == null) {
        break missingId;
      }

      id = R.id.my_car_stories_error_icon_frame;
      FrameLayout storiesErrorIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (storiesErrorIconFrame == null) {
        break missingId;
      }

      id = R.id.my_car_stories_error_icon;
      ImageView storiesErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (storiesErrorIcon == null) {
        break missingId;
      }

      id = R.id.my_car_stories_error_no_internet;
      ImageView storiesErrorNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (storiesErrorNoInternet == null) {
        break missingId;
      }

      id = R.id.my_car_stories_error_message;
      TextView storiesErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (storiesErrorMessage == null) {
        break missingId;
      }

      id = R.id.my_car_stories_error_detail;
      TextView storiesErrorDetail = ViewBindings.findChildViewById(rootView, id);
      if (storiesErrorDetail == null) {
        break missingId;
      }

      id = R.id.my_car_stories_progress;
      ProgressBar storiesProgress = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgress == null) {
        break missingId;
      }

      id = R.id.my_car_stories_retry;
      TextView storiesRetry = ViewBindings.findChildViewById(rootView, id);
      if (storiesRetry == null) {
        break missingId;
      }

      id = R.id.my_car_story_scroll;
      NestedScrollView storyScroll = ViewBindings.findChildViewById(rootView, id);
      if (storyScroll == null) {
        break missingId;
      }

      id = R.id.my_car_story_close;
      ImageButton storyClose = ViewBindings.findChildViewById(rootView, id);
      if (storyClose == null) {
        break missingId;
      }

      id = R.id.my_car_story_title;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      id = R.id.my_car_story_subtitle;
      TextView storySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (storySubtitle == null) {
        break missingId;
      }

      id = R.id.my_car_story_dots;
      LinearLayout storyDots = ViewBindings.findChildViewById(rootView, id);
      if (storyDots == null) {
        break missingId;
      }

      id = R.id.my_car_story_pager;
      ViewPager2 storyPager = ViewBindings.findChildViewById(rootView, id);
      if (storyPager == null) {
        break missingId;
      }

      id = R.id.my_car_story_caption;
      TextView storyCaption = ViewBindings.findChildViewById(rootView, id);
      if (storyCaption == null) {
        break missingId;
      }

      id = R.id.my_car_story_owner;
      LinearLayout storyOwner = ViewBindings.findChildViewById(rootView, id);
      if (storyOwner == null) {
        break missingId;
      }

      id = R.id.my_car_story_owner_image;
      ShapeableImageView storyOwnerImage = ViewBindings.findChildViewById(rootView, id);
      if (storyOwnerImage == null) {
        break missingId;
      }

      id = R.id.my_car_story_play_pause;
      ImageButton storyPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (storyPlayPause == null) {
        break missingId;
      }

      id = R.id.my_car_story_text;
      TextView storyText = ViewBindings.findChildViewById(rootView, id);
      if (storyText == null) {
        break missingId;
      }

      id = R.id.my_car_story_date;
      TextView storyDate = ViewBindings.findChildViewById(rootView, id);
      if (storyDate == null) {
        break missingId;
      }

      id = R.id.my_car_story_share;
      ImageButton storyShare = ViewBindings.findChildViewById(rootView, id);
      if (storyShare == null) {
        break missingId;
      }

      id = R.id.my_car_story_views;
      TextView storyViews = ViewBindings.findChildViewById(rootView, id);
      if (storyViews == null) {
        break missingId;
      }

      id = R.id.my_car_story_likes;
      TextView storyLikes = ViewBindings.findChildViewById(rootView, id);
      if (storyLikes == null) {
        break missingId;
      }
      return new FragmentMyCarStoryBinding((FrameLayout) rootView, storyBack, storyBottomBar, storiesError, storiesErrorTitle, storiesErrorIconFrame, storiesErrorIcon, storiesErrorNoInternet, storiesErrorMessage, storiesErrorDetail, storiesProgress, storiesRetry, storyScroll, storyClose, storyTitle, storySubtitle, storyDots, storyPager, storyCaption, storyOwner, storyOwnerImage, storyPlayPause, storyText, storyDate, storyShare, storyViews, storyLikes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
