/*
 * Abstract data-binding class for item_story_group. It exposes the group title text view and the
 * circular group image, and two bindable variables: a StoryGroup item and a StoryGroupsAdapter.
 * The static inflate and bind methods hand the layout id to ViewDataBinding, which creates the
 * concrete subclass. That subclass implements setItem and setAdapter, storing into the protected
 * fields that the getters return.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.tm.rentedex.R;
import com.tm.rentedex.story.StoryGroup;
import com.tm.rentedex.story.StoryGroupsAdapter;

public abstract class ItemStoryGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final CircularImageView storyGroupImg;

  /**
   * Adapter for the row; null until setAdapter stores one.
   */
  @Bindable
  protected StoryGroupsAdapter mAdapter;

  /**
   * Group shown by this row; the getter returns whatever the subclass last stored, possibly null.
   */
  @Bindable
  protected StoryGroup mItem;

  protected ItemStoryGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView groupTitle, CircularImageView storyGroupImg) {
    // _localFieldCount goes to ViewDataBinding as the number of local fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupTitle = groupTitle;
    this.storyGroupImg = storyGroupImg;
  }

  public abstract void setAdapter(@Nullable StoryGroupsAdapter adapter);

  public abstract void setItem(@Nullable StoryGroup item);

  @Nullable
  public StoryGroup getItem() {
    return mItem;
  }

  @Nullable
  public StoryGroupsAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemStoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component variant; with attachToRoot true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStoryGroupBinding>inflateInternal(inflater, R.layout.item_story_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, matching the single-argument overload.
    return ViewDataBinding.<ItemStoryGroupBinding>inflateInternal(inflater, R.layout.item_story_group, null, false, component);
  }

  @NonNull
  public static ItemStoryGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoryGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_story_group, whose layout id is passed to
    // select the binding.
    return (ItemStoryGroupBinding)bind(component, view, R.layout.item_story_group);
  }
}
