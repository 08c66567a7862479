/*
 * Holds the views and the bound StoryItem for the item_story_vertical_progress layout: the close
 * button, the circular image and the title and subtitle placeholder views as final fields, plus
 * the item in mItem. Instances come only from the static inflate and bind factories, which pass
 * R.layout.item_story_vertical_progress to ViewDataBinding so it can build the concrete subclass.
 * The overloads without a component forward DataBindingUtil.getDefaultComponent(). setItem is left
 * to the subclass, and getItem reads mItem directly, so it returns whatever that setter stored.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.tm.rentedex.R;
import com.tm.rentedex.story.StoryItem;

public abstract class ItemStoryVerticalProgressBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton closeBtn;

  @NonNull
  public final CircularImageView storyItemCircleImage;

  @NonNull
  public final View storySubTitleHolder;

  @NonNull
  public final View storyTitleHolder;

  /**
   * Protected so the subclass's setItem can write it; getItem returns null until a setter has
   * stored an item.
   */
  @Bindable
  protected StoryItem mItem;

  protected ItemStoryVerticalProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton closeBtn, CircularImageView storyItemCircleImage, View storySubTitleHolder,
      View storyTitleHolder) {
    // The base constructor must run before the final view fields are assigned; _localFieldCount
    // tells it how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.storyItemCircleImage = storyItemCircleImage;
    this.storySubTitleHolder = storySubTitleHolder;
    this.storyTitleHolder = storyTitleHolder;
  }

  public abstract void setItem(@Nullable StoryItem item);

  @Nullable
  public StoryItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemStoryVerticalProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so both paths inflate the
    // same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoryVerticalProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStoryVerticalProgressBinding>inflateInternal(inflater, R.layout.item_story_vertical_progress, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStoryVerticalProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoryVerticalProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<ItemStoryVerticalProgressBinding>inflateInternal(inflater, R.layout.item_story_vertical_progress, null, false, component);
  }

  public static ItemStoryVerticalProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStoryVerticalProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view by layout id; the cast assumes the view
    // was inflated from item_story_vertical_progress.
    return (ItemStoryVerticalProgressBinding)bind(component, view, R.layout.item_story_vertical_progress);
  }
}
