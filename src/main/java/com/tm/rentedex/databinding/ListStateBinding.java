/*
 * Gives a list screen one handle on its status block: an empty panel, an error panel with its two
 * icons, description, code text and retry control, and a progress bar. bind resolves ten children
 * and wraps the root itself as listStatusRoot. Screen bindings here do not inflate it themselves;
 * they find the included view and pass it to bind. A failure inside it is therefore reported with
 * a list_state id rather than one of the screen's.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds list_state: the block that a list screen shows in place of its items while they load,
 * when there are none, or when loading failed (with a retry button). It is included under the id
 * header.
 */
public final class ListStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, because bind passes the root twice; any change to it affects the
   * whole block.
   */
  @NonNull
  public final FrameLayout listStatusRoot;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final FrameLayout errorIconFrame;

  @NonNull
  public final ImageView errorIcon;

  /**
   * errorIcon and networkIcon each have their own id and both are required, so a layout that drops
   * either fails in bind.
   */
  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView codeText;

  /**
   * A TextView despite the name; the binding attaches no click handling, so callers must set the
   * retry listener.
   */
  @NonNull
  public final TextView retryButton;

  @NonNull
  public final ProgressBar progressBar;

  public ListStateBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout listStatusRoot, @NonNull LinearLayout emptyLayout, @NonNull ImageView emptyIcon, @NonNull LinearLayout errorLayout, @NonNull FrameLayout errorIconFrame, @NonNull ImageView errorIcon, @NonNull ImageView networkIcon, @NonNull TextView descriptionText, @NonNull TextView codeText, @NonNull TextView retryButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.listStatusRoot = listStatusRoot;
    this.emptyLayout = emptyLayout;
    this.emptyIcon = emptyIcon;
    this.errorLayout = errorLayout;
    this.errorIconFrame = errorIconFrame;
    this.errorIcon = errorIcon;
    this.networkIcon = networkIcon;
    this.descriptionText = descriptionText;
    this.codeText = codeText;
    this.retryButton = retryButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned block has no layout parameters from its XML root until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStateBinding bind(@NonNull View rootView) {
    // Ten lookups follow in fixed order, and the first null ends the block. A layout missing
    // several of these ids reports only the first, for example list_state_empty_icon before
    // list_state_retry.
    int id;
    missingId: {
      id = R.id.list_state_empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.list_state_empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.list_state_error;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.list_state_error_icon_frame;
      FrameLayout errorIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (errorIconFrame == null) {
        break missingId;
      }

      id = R.id.list_state_error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.list_state_network_icon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.list_state_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.list_state_code;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.list_state_retry;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.list_state_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // listStatusRoot is not looked up by id. The root is cast to FrameLayout once for the
      // private field and again for the public one, and a root of any other type throws
      // ClassCastException here.
      return new ListStateBinding((FrameLayout) rootView, (FrameLayout) rootView, emptyLayout, emptyIcon, errorLayout, errorIconFrame, errorIcon, networkIcon, descriptionText, codeText, retryButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
