/*
 * Declares the data-bound form of the vertical story page: twenty view fields, the StoryItem and
 * StoryVerticalAdapter variables, and static factories for R.layout.item_story_vertical. The
 * setters are abstract; ItemStoryVerticalBindingImpl fills the views from the item and sends taps
 * to the adapter. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id. The overloads that are not deprecated supply
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.tm.rentedex.R;
import com.tm.rentedex.story.MaxHeightScrollView;
import com.tm.rentedex.story.StoryItem;
import com.tm.rentedex.story.StoryVerticalAdapter;

public abstract class ItemStoryVerticalBinding extends ViewDataBinding {
  /**
   * In ItemStoryVerticalBindingImpl, a tap on this view goes to the adapter's onClickAudio.
   */
  @NonNull
  public final FrameLayout audioBtn;

  /**
   * This view, together with bottomDescriptionView, closeBtn, dotsIndicator, horizontalViewPager,
   * optionsBtn, scrollView, shareBtn, storyAudioImg and transparentView, is only located by id;
   * the Impl sets no text or listener on any of them, so outside code must wire them.
   */
  @NonNull
  public final AppCompatImageButton audioVolumeBtn;

  @NonNull
  public final ConstraintLayout bottomDescriptionView;

  @NonNull
  public final AppCompatImageButton closeBtn;

  /**
   * Shows the item's review count, and ItemStoryVerticalBindingImpl sets it to GONE when reviews
   * are disabled or there is no item.
   */
  @NonNull
  public final TextView commentsBtn;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final SpringDotsIndicator dotsIndicator;

  @NonNull
  public final TextView favBtn;

  /**
   * Filled by StoryItem.setDescriptionAttrs from the item's attrs string.
   */
  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ViewPager2 horizontalViewPager;

  @NonNull
  public final TextView likeBtn;

  @NonNull
  public final TextView openBtn;

  @NonNull
  public final AppCompatImageButton optionsBtn;

  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final AppCompatImageButton shareBtn;

  @NonNull
  public final ImageView storyAudioImg;

  /**
   * A tap on this view, storySubTitle or storyTitle ends in the adapter's onClickProfile.
   */
  @NonNull
  public final CircularImageView storyItemCircleImage;

  @NonNull
  public final TextView storySubTitle;

  @NonNull
  public final TextView storyTitle;

  @NonNull
  public final View transparentView;

  /**
   * Set it through setItem rather than directly, since the Impl's setter is what marks the item
   * bit and requests a rebind.
   */
  @Bindable
  protected StoryItem mItem;

  /**
   * May stay null; the Impl's click handler then ignores every tap.
   */
  @Bindable
  protected StoryVerticalAdapter mAdapter;

  protected ItemStoryVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout audioBtn, AppCompatImageButton audioVolumeBtn,
      ConstraintLayout bottomDescriptionView, AppCompatImageButton closeBtn, TextView commentsBtn,
      TextView descriptionText, SpringDotsIndicator dotsIndicator, TextView favBtn,
      GridLayout gridLayout, ViewPager2 horizontalViewPager, TextView likeBtn, TextView openBtn,
      AppCompatImageButton optionsBtn, MaxHeightScrollView scrollView,
      AppCompatImageButton shareBtn, ImageView storyAudioImg,
      CircularImageView storyItemCircleImage, TextView storySubTitle, TextView storyTitle,
      View transparentView) {
    // The local field count tells the base class how many observable fields to track, and the Impl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioBtn = audioBtn;
    this.audioVolumeBtn = audioVolumeBtn;
    this.bottomDescriptionView = bottomDescriptionView;
    this.closeBtn = closeBtn;
    this.commentsBtn = commentsBtn;
    this.descriptionText = descriptionText;
    this.dotsIndicator = dotsIndicator;
    this.favBtn = favBtn;
    this.gridLayout = gridLayout;
    this.horizontalViewPager = horizontalViewPager;
    this.likeBtn = likeBtn;
    this.openBtn = openBtn;
    this.optionsBtn = optionsBtn;
    this.scrollView = scrollView;
    this.shareBtn = shareBtn;
    this.storyAudioImg = storyAudioImg;
    this.storyItemCircleImage = storyItemCircleImage;
    this.storySubTitle = storySubTitle;
    this.storyTitle = storyTitle;
    this.transparentView = transparentView;
  }

  /**
   * null is accepted; the Impl then pushes null texts and hides commentsBtn.
   */
  public abstract void setItem(@Nullable StoryItem item);

  @Nullable
  public StoryItem getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable StoryVerticalAdapter adapter);

  @Nullable
  public StoryVerticalAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemStoryVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoryVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is an untyped Object and is handed straight to inflateInternal along with the
    // layout id.
    return ViewDataBinding.<ItemStoryVerticalBinding>inflateInternal(inflater, R.layout.item_story_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStoryVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoryVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent and no attachment, for callers that add the root themselves.
    return ViewDataBinding.<ItemStoryVerticalBinding>inflateInternal(inflater, R.layout.item_story_vertical, null, false, component);
  }

  @NonNull
  public static ItemStoryVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoryVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for R.layout.item_story_vertical to this type.
    return (ItemStoryVerticalBinding)bind(component, view, R.layout.item_story_vertical);
  }
}
