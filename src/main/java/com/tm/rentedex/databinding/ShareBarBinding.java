/*
 * Holds typed references to the four views of share_bar under a LinearLayout root. Every inflate
 * path ends in bind, which finds the share button, its icon, the copy-link button and the browser
 * button by id, in that order. It builds the holder only when all four are found; the first
 * missing id is named in a NullPointerException.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds share_bar: the buttons that share a news article, copy its link or open it in a browser.
 */
public final class ShareBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout shareButton;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final FrameLayout copyLinkButton;

  @NonNull
  public final FrameLayout browserButton;

  public ShareBarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout shareButton, @NonNull ImageView shareIcon, @NonNull FrameLayout copyLinkButton, @NonNull FrameLayout browserButton) {
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.shareIcon = shareIcon;
    this.copyLinkButton = copyLinkButton;
    this.browserButton = browserButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own root; a true attachToParent then adds it
    // to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.share_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it still names the view that was not found.
    missingId: {
      id = R.id.share_bar_share;
      FrameLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_bar_share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_bar_copy_link;
      FrameLayout copyLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkButton == null) {
        break missingId;
      }

      id = R.id.share_bar_browser;
      FrameLayout browserButton = ViewBindings.findChildViewById(rootView, id);
      if (browserButton == null) {
        break missingId;
      }
      // Fails with ClassCastException if the root of share_bar is not a LinearLayout.
      return new ShareBarBinding((LinearLayout) rootView, shareButton, shareIcon, copyLinkButton, browserButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
