/*
 * Gives typed access to the pop-up dialog's views, all inside a NestedScrollView root: an action
 * button, body and title text, a content layout, an image, and two framed areas, each with its own
 * close view and circular countdown. inflate creates the layout, and bind resolves fifteen
 * children by ID in a fixed order, building the object only when all are present. The field names
 * do not follow the ID names, so the lookups in bind are where to check which view each field
 * holds.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.tm.rentedex.R;

/**
 * Binds dialog_popup: a pop-up message (image or text, title, body and action button), each
 * form with its close button and the countdown after which it closes.
 */
public final class DialogPopupBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds the ImageView with ID popup_close.
   */
  @NonNull
  public final ImageView errorIcon;

  /**
   * Holds popup_countdown, the frame of the first countdown; its indicator and text are the next
   * two fields.
   */
  @NonNull
  public final FrameLayout countdownContainer;

  /**
   * A Material CircularProgressIndicator; its progress is driven from outside, and the binding
   * only holds the reference.
   */
  @NonNull
  public final CircularProgressIndicator countdownIndicator;

  @NonNull
  public final TextView countdownText;

  /**
   * Holds popup_image_frame, the frame of the image form.
   */
  @NonNull
  public final FrameLayout loadingContainer;

  /**
   * Holds popup_text_close, the close view of the text form.
   */
  @NonNull
  public final ImageView retryButton;

  /**
   * Holds popup_text_frame, the frame of the text form.
   */
  @NonNull
  public final FrameLayout errorContainer;

  /**
   * Holds popup_text_countdown, the text form's countdown frame; its own indicator and text are
   * the next two fields.
   */
  @NonNull
  public final FrameLayout secondCountdownContainer;

  @NonNull
  public final CircularProgressIndicator secondCountdownIndicator;

  @NonNull
  public final TextView secondCountdownText;

  /**
   * Holds popup_title.
   */
  @NonNull
  public final TextView footerText;

  /**
   * Sixteen views are passed: the root and fifteen children. Argument order matches field order,
   * so swapping two parameters of the same type, such as two of the ImageViews, would still
   * compile but would bind the wrong views.
   */
  public DialogPopupBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatButton actionButton, @NonNull TextView bodyText, @NonNull LinearLayout contentLayout, @NonNull ImageView imageView, @NonNull ImageView errorIcon, @NonNull FrameLayout countdownContainer, @NonNull CircularProgressIndicator countdownIndicator, @NonNull TextView countdownText, @NonNull FrameLayout loadingContainer, @NonNull ImageView retryButton, @NonNull FrameLayout errorContainer, @NonNull FrameLayout secondCountdownContainer, @NonNull CircularProgressIndicator secondCountdownIndicator, @NonNull TextView secondCountdownText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bodyText = bodyText;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.errorIcon = errorIcon;
    this.countdownContainer = countdownContainer;
    this.countdownIndicator = countdownIndicator;
    this.countdownText = countdownText;
    this.loadingContainer = loadingContainer;
    this.retryButton = retryButton;
    this.errorContainer = errorContainer;
    this.secondCountdownContainer = secondCountdownContainer;
    this.secondCountdownIndicator = secondCountdownIndicator;
    this.secondCountdownText = secondCountdownText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the NestedScrollView root that
    // bind's cast needs.
    View root = inflater.inflate(R.layout.dialog_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from popup_action to popup_title, and id always holds the ID of the lookup
    // in progress. On failure the message names the first missing view; for example, if the layout
    // lacks only popup_countdown_text, that ID is reported.
    missingId: {
      id = R.id.popup_action;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.popup_body;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.popup_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.popup_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.popup_close;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.popup_countdown;
      FrameLayout countdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (countdownContainer == null) {
        break missingId;
      }

      id = R.id.popup_countdown_indicator;
      CircularProgressIndicator countdownIndicator = ViewBindings.findChildViewById(rootView, id);
      if (countdownIndicator == null) {
        break missingId;
      }

      id = R.id.popup_countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.popup_image_frame;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      // popup_text_close is read as an ImageView. The view in the layout must be an ImageView or a
      // subclass of it; otherwise the assignment throws ClassCastException.
      id = R.id.popup_text_close;
      ImageView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.popup_text_frame;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.popup_text_countdown;
      FrameLayout secondCountdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondCountdownContainer == null) {
        break missingId;
      }

      id = R.id.popup_text_countdown_indicator;
      CircularProgressIndicator secondCountdownIndicator = ViewBindings.findChildViewById(rootView, id);
      if (secondCountdownIndicator == null) {
        break missingId;
      }

      id = R.id.popup_text_countdown_text;
      TextView secondCountdownText = ViewBindings.findChildViewById(rootView, id);
      if (secondCountdownText == null) {
        break missingId;
      }

      id = R.id.popup_title;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      // Reached only after all fifteen lookups succeed; the root cast needs a NestedScrollView.
      return new DialogPopupBinding((NestedScrollView) rootView, actionButton, bodyText, contentLayout, imageView, errorIcon, countdownContainer, countdownIndicator, countdownText, loadingContainer, retryButton, errorContainer, secondCountdownContainer, secondCountdownIndicator, secondCountdownText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
