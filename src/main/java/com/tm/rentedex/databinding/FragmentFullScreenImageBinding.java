/*
 * Binds the fragment_full_screen_image layout, a RelativeLayout root holding a dots LinearLayout
 * and a CustomViewPager. bind finds the two children and throws a NullPointerException naming the
 * first one missing. Otherwise it stores the root twice, once behind getRoot and once as the
 * public field rootView.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;
import com.tm.rentedex.touchImage.CustomViewPager;

public final class FragmentFullScreenImageBinding implements ViewBinding {
  /**
   * Named root because the public field rootView already uses that name. Both hold the same cast
   * root object.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout layoutDotsFullScreen;

  @NonNull
  public final CustomViewPager pagerFullScreen;

  /**
   * Public alias of the layout root, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  private FragmentFullScreenImageBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout layoutDotsFullScreen, @NonNull CustomViewPager pagerFullScreen,
      @NonNull RelativeLayout rootView) {
    this.root = root;
    this.layoutDotsFullScreen = layoutDotsFullScreen;
    this.pagerFullScreen = pagerFullScreen;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_dots_fullScreen;
      LinearLayout layoutDotsFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutDotsFullScreen == null) {
        break missingId;
      }

      id = R.id.pager_fullScreen;
      CustomViewPager pagerFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (pagerFullScreen == null) {
        break missingId;
      }

      // The trailing underscore avoids clashing with the rootView parameter. This cast and the one
      // in the constructor call produce the same object.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new FragmentFullScreenImageBinding((RelativeLayout) rootView, layoutDotsFullScreen,
          pagerFullScreen, rootView_);
    }
    // Only reached by a break, so id names either layout_dots_fullScreen or pager_fullScreen,
    // whichever was checked first and found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
