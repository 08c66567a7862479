/*
 * Binds the full-screen viewer's layout into typed fields. bind looks up twelve required children
 * under a FrameLayout root and throws, naming the id, when one is missing. inflate always inflates
 * unattached and adds the root to the parent only on request. The package-private find here is
 * also what HeroImageViewerItemBinding uses for its lookups.
 */
package com.tm.rentedex.common.heroImageViewer;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tm.rentedex.R;
import androidx.viewbinding.ViewBindings;

/**
 * Binds fragment_hero_image_viewer: the pager, the top bar (close, counter) and the bottom bar
 * (HD, rotate, save).
 */
public final class FragmentHeroImageViewerBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot, typed as the FrameLayout that bind's cast requires.
   */
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ViewPager2 viewPager;
  @NonNull
  public final View videoBackgroundPlaceholder;
  @NonNull
  public final FrameLayout topBar;
  @NonNull
  public final ImageButton closeButton;
  @NonNull
  public final TextView counterText;
  @NonNull
  public final LinearLayout videoControlsOverlay;
  /**
   * The container, the button, its icon and its progress bar each have their own id and field, so
   * each can be shown or hidden independently.
   */
  @NonNull
  public final LinearLayout hdButtonContainer;
  @NonNull
  public final LinearLayout hdButton;
  @NonNull
  public final ImageView hdIcon;
  @NonNull
  public final ProgressBar hdProgress;
  @NonNull
  public final ImageButton rotateButton;
  @NonNull
  public final ImageButton saveButton;

  private FragmentHeroImageViewerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager,
      @NonNull View videoBackgroundPlaceholder, @NonNull FrameLayout topBar,
      @NonNull ImageButton closeButton, @NonNull TextView counterText,
      @NonNull LinearLayout videoControlsOverlay, @NonNull LinearLayout hdButtonContainer,
      @NonNull LinearLayout hdButton, @NonNull ImageView hdIcon, @NonNull ProgressBar hdProgress,
      @NonNull ImageButton rotateButton, @NonNull ImageButton saveButton) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.videoBackgroundPlaceholder = videoBackgroundPlaceholder;
    this.topBar = topBar;
    this.closeButton = closeButton;
    this.counterText = counterText;
    this.videoControlsOverlay = videoControlsOverlay;
    this.hdButtonContainer = hdButtonContainer;
    this.hdButton = hdButton;
    this.hdIcon = hdIcon;
    this.hdProgress = hdProgress;
    this.rotateButton = rotateButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload here, so callers always pass parent and attachToParent
   * explicitly.
   */
  @NonNull
  public static FragmentHeroImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so root is the layout's own root while parent supplies layout params.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_hero_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeroImageViewerBinding bind(@NonNull View rootView) {
    // Arguments follow the constructor's parameter order. Swapping two ids of different view types
    // throws ClassCastException; swapping two of the same type goes unnoticed.
    return new FragmentHeroImageViewerBinding((FrameLayout) rootView,
        find(rootView, R.id.hero_viewer_pager),
        find(rootView, R.id.hero_viewer_video_background),
        find(rootView, R.id.hero_viewer_top_bar),
        find(rootView, R.id.hero_viewer_close),
        find(rootView, R.id.hero_viewer_counter),
        find(rootView, R.id.hero_viewer_controls),
        find(rootView, R.id.hero_viewer_hd_container),
        find(rootView, R.id.hero_viewer_hd),
        find(rootView, R.id.hero_viewer_hd_icon),
        find(rootView, R.id.hero_viewer_hd_progress),
        find(rootView, R.id.hero_viewer_rotate),
        find(rootView, R.id.hero_viewer_save));
  }

  /** The child with [id]; a missing one fails the way a generated binding does. */
  static <T extends View> T find(View rootView, int id) {
    // Same lookup and failure as the city binding's find; HeroImageViewerItemBinding calls this
    // copy.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName gives package, type and entry, so a layout missing the HD spinner fails
      // with a message ending in id/hero_viewer_hd_progress.
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
