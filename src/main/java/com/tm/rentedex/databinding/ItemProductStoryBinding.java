/*
 * Declares the data-binding holder for an item_product_story row. It holds edit and preview
 * buttons, a stats layout, four counter texts for comments, favourites, likes and views, a title
 * and a circular image. Two bindable variables, a StoryItem and a ProductStoriesAdapter, are set
 * through abstract setters implemented by subclasses and read back through plain getters. A
 * binding is created either by the inflate overloads, which inflate item_product_story through
 * ViewDataBinding, or by bind on an existing view; overloads without a component use
 * DataBindingUtil's default.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.tm.rentedex.R;
import com.tm.rentedex.myProducts.ProductStoriesAdapter;
import com.tm.rentedex.story.StoryItem;

public abstract class ItemProductStoryBinding extends ViewDataBinding {
  @NonNull
  public final Button editBtn;

  @NonNull
  public final Button previewBtn;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final TextView storyCommentsCount;

  @NonNull
  public final TextView storyFavCount;

  @NonNull
  public final CircularImageView storyItemCircleImage;

  @NonNull
  public final TextView storyLikeCount;

  @NonNull
  public final TextView storyTitle;

  @NonNull
  public final TextView storyViewCount;

  @Bindable
  protected ProductStoriesAdapter mAdapter;

  @Bindable
  protected StoryItem mItem;

  /**
   * All nine views are final and assigned once here, so they stay the same for the life of the
   * binding.
   */
  protected ItemProductStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button editBtn, Button previewBtn, LinearLayout statsLayout, TextView storyCommentsCount,
      TextView storyFavCount, CircularImageView storyItemCircleImage, TextView storyLikeCount,
      TextView storyTitle, TextView storyViewCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editBtn = editBtn;
    this.previewBtn = previewBtn;
    this.statsLayout = statsLayout;
    this.storyCommentsCount = storyCommentsCount;
    this.storyFavCount = storyFavCount;
    this.storyItemCircleImage = storyItemCircleImage;
    this.storyLikeCount = storyLikeCount;
    this.storyTitle = storyTitle;
    this.storyViewCount = storyViewCount;
  }

  public abstract void setItem(@Nullable StoryItem item);

  @Nullable
  public StoryItem getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable ProductStoriesAdapter adapter);

  @Nullable
  public ProductStoriesAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemProductStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so that the four-argument form holds the single
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductStoryBinding>inflateInternal(inflater, R.layout.item_product_story, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and therefore no parent-derived layout params, so the
    // caller must add the root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProductStoryBinding>inflateInternal(inflater, R.layout.item_product_story, null, false, component);
  }

  public static ItemProductStoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductStoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_product_story. The component may be null.
    return (ItemProductStoryBinding)bind(component, view, R.layout.item_product_story);
  }
}
