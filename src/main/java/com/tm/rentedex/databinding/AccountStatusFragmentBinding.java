/*
 * Holds typed references to every view of account_status_fragment, found once in bind instead of
 * by repeated lookups. Both inflate methods build the layout detached, optionally add it to the
 * parent, then pass the root to bind. bind checks each required id in a fixed order and throws on
 * the first one absent. The alias fields name the same view objects as the account-status fields,
 * so a change made through one name shows through the other.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds account_status_fragment: the account's status message with its image, and a retry button.
 */
public final class AccountStatusFragmentBinding implements ViewBinding {
  /**
   * The layout's top view, cast to FrameLayout in bind and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView accountStatusImage;

  @NonNull
  public final FrameLayout accountStatusImageLayout;

  @NonNull
  public final TextView accountStatusMessage;

  @NonNull
  public final TextView accountStatusText;

  @NonNull
  public final TextView accountStatusTitle;

  @NonNull
  public final TextView accountStatusTryAgain;

  @NonNull
  public final ProgressBar accountStatusWaitProgress;

  /*
   * The same views under the names the QR login's state collector uses: the code image and its
   * container, the timer, the instructions, the finish message and the new-code button.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView qrImageView;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Public, so a binding can wrap views obtained elsewhere; the aliases are filled from the same
   * arguments, never from lookups of their own.
   */
  public AccountStatusFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView accountStatusImage, @NonNull FrameLayout accountStatusImageLayout, @NonNull TextView accountStatusMessage, @NonNull TextView accountStatusText, @NonNull TextView accountStatusTitle, @NonNull TextView accountStatusTryAgain, @NonNull ProgressBar accountStatusWaitProgress) {
    this.rootView = rootView;
    this.accountStatusImage = accountStatusImage;
    this.accountStatusImageLayout = accountStatusImageLayout;
    this.accountStatusMessage = accountStatusMessage;
    this.accountStatusText = accountStatusText;
    this.accountStatusTitle = accountStatusTitle;
    this.accountStatusTryAgain = accountStatusTryAgain;
    this.accountStatusWaitProgress = accountStatusWaitProgress;
    // For example timerText and accountStatusTitle are one TextView, so setting the timer's text
    // replaces the title.
    this.progressBar = accountStatusWaitProgress;
    this.imageContainer = accountStatusImageLayout;
    this.qrImageView = accountStatusImage;
    this.timerText = accountStatusTitle;
    this.actionText = accountStatusText;
    this.messageText = accountStatusMessage;
    this.subtitleText = accountStatusTryAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not resolved against any container.
   */
  @NonNull
  public static AccountStatusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so bind sees the
    // layout's own root either way; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.account_status_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountStatusFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block jumps to the error path with id still holding the id that
    // was not found.
    missingId: {
      id = R.id.account_status_image;
      ImageView accountStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusImage == null) {
        break missingId;
      }

      id = R.id.account_status_image_layout;
      FrameLayout accountStatusImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusImageLayout == null) {
        break missingId;
      }

      id = R.id.account_status_message;
      TextView accountStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusMessage == null) {
        break missingId;
      }

      id = R.id.account_status_text;
      TextView accountStatusText = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusText == null) {
        break missingId;
      }

      id = R.id.account_status_title;
      TextView accountStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusTitle == null) {
        break missingId;
      }

      id = R.id.account_status_try_again;
      TextView accountStatusTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusTryAgain == null) {
        break missingId;
      }

      id = R.id.account_status_wait_progress;
      ProgressBar accountStatusWaitProgress = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusWaitProgress == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new AccountStatusFragmentBinding((FrameLayout) rootView, accountStatusImage, accountStatusImageLayout, accountStatusMessage, accountStatusText, accountStatusTitle, accountStatusTryAgain, accountStatusWaitProgress);
    }
    // Reached only by a break; getResourceName turns the int into a full resource name, such as
    // one ending in account_status_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
