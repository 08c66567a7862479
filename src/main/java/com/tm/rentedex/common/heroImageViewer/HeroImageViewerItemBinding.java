/*
 * Gives one pager item its image, progress bar and placeholder as typed fields. inflate builds the
 * item layout, optionally adds it to the parent, and looks up the three children in the same step
 * through FragmentHeroImageViewerBinding.find, so a missing id throws a NullPointerException
 * naming it. There is no bind method, so an existing view cannot be rebound; each call inflates a
 * new item.
 */
package com.tm.rentedex.common.heroImageViewer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tm.rentedex.R;

/** Binds hero_image_viewer_item: one image of a detail screen's image pager. */
public final class HeroImageViewerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ImageView heroImageViewerImage;
  @NonNull
  public final ProgressBar heroImageViewerProgress;
  @NonNull
  public final View placeholder;

  private HeroImageViewerItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView heroImageViewerImage, @NonNull ProgressBar heroImageViewerProgress,
      @NonNull View placeholder) {
    this.rootView = rootView;
    this.heroImageViewerImage = heroImageViewerImage;
    this.heroImageViewerProgress = heroImageViewerProgress;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroImageViewerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the item's own root. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.hero_image_viewer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root must be a FrameLayout or the cast throws. Each find result is cast to its
    // constructor parameter's type, so ids of different view types cannot be swapped.
    return new HeroImageViewerItemBinding((FrameLayout) root,
        FragmentHeroImageViewerBinding.find(root, R.id.hero_image_viewer_image),
        FragmentHeroImageViewerBinding.find(root, R.id.hero_image_viewer_progress),
        FragmentHeroImageViewerBinding.find(root, R.id.hero_image_viewer_placeholder));
  }
}
