/*
 * Abstract data-binding class for item_story_audio. It exposes the circular artwork view and the
 * song name text view, and two bindable variables: a StoryAudio item and the StoryAudioAdapter
 * that handles it. The static inflate and bind methods pass the layout id to ViewDataBinding,
 * which creates the concrete subclass. Callers then set item and adapter; the subclass keeps them
 * in the protected fields that the getters read back.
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
import com.tm.rentedex.story.StoryAudio;
import com.tm.rentedex.story.StoryAudioAdapter;

public abstract class ItemStoryAudioBinding extends ViewDataBinding {
  /**
   * Artwork view; the concrete binding's executeBindings writes nothing to it.
   */
  @NonNull
  public final CircularImageView audioImg;

  @NonNull
  public final TextView songName;

  /**
   * Adapter that receives card clicks; while it is null, the concrete binding ignores clicks.
   */
  @Bindable
  protected StoryAudioAdapter mAdapter;

  /**
   * Audio entry whose name and artist names are displayed; may be null.
   */
  @Bindable
  protected StoryAudio mItem;

  protected ItemStoryAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularImageView audioImg, TextView songName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioImg = audioImg;
    this.songName = songName;
  }

  public abstract void setAdapter(@Nullable StoryAudioAdapter adapter);

  public abstract void setItem(@Nullable StoryAudio item);

  @Nullable
  public StoryAudio getItem() {
    return mItem;
  }

  @Nullable
  public StoryAudioAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemStoryAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; when attachToRoot is true, root is the parent that receives
    // the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoryAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStoryAudioBinding>inflateInternal(inflater, R.layout.item_story_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStoryAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoryAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no container layout params.
    return ViewDataBinding.<ItemStoryAudioBinding>inflateInternal(inflater, R.layout.item_story_audio, null, false, component);
  }

  @NonNull
  public static ItemStoryAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoryAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_story_audio, whose layout id is passed to
    // pick the binding.
    return (ItemStoryAudioBinding)bind(component, view, R.layout.item_story_audio);
  }
}
