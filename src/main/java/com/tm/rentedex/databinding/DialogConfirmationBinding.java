/*
 * Binds a dialog_confirmation tree to six required children under a LinearLayout root. bind
 * resolves geetaUrl, confirmationId, confirmLayout, resendConfirmNo, geetaStage and progress in
 * that order and throws at the first one absent; only then does it call the constructor. inflate
 * inflates the layout and hands the new root to the same bind.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds dialog_confirmation: the page that shows the confirmation code to send and the
 * actions that check it, resend it or open the manual.
 */
public final class DialogConfirmationBinding implements ViewBinding {
  /**
   * The root LinearLayout; it is never looked up by id, only cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView geetaUrl;

  @NonNull
  public final TextView confirmationId;

  /**
   * A LinearLayout child, distinct from the root; bind fails if this id is on no descendant.
   */
  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final TextView resendConfirmNo;

  @NonNull
  public final TextView geetaStage;

  /**
   * The ProgressBar found under R.id.progress; like every field here it is non-null once bind
   * returns.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * Assigns the six children and the root without checking them; calls that skip bind get no
   * missing-view error.
   */
  public DialogConfirmationBinding(@NonNull LinearLayout rootView, @NonNull TextView geetaUrl, @NonNull TextView confirmationId, @NonNull LinearLayout confirmLayout, @NonNull TextView resendConfirmNo, @NonNull TextView geetaStage, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.geetaUrl = geetaUrl;
    this.confirmationId = confirmationId;
    this.confirmLayout = confirmLayout;
    this.resendConfirmNo = resendConfirmNo;
    this.geetaStage = geetaStage;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Break-out target for every failed lookup; falling out of the block means id holds the
    // missing view's id.
    missingId: {
      id = R.id.geetaUrl;
      TextView geetaUrl = ViewBindings.findChildViewById(rootView, id);
      if (geetaUrl == null) {
        break missingId;
      }

      id = R.id.confirmationId;
      TextView confirmationId = ViewBindings.findChildViewById(rootView, id);
      if (confirmationId == null) {
        break missingId;
      }

      id = R.id.confirmLayout;
      LinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.resendConfirmNo;
      TextView resendConfirmNo = ViewBindings.findChildViewById(rootView, id);
      if (resendConfirmNo == null) {
        break missingId;
      }

      id = R.id.geetaStage;
      TextView geetaStage = ViewBindings.findChildViewById(rootView, id);
      if (geetaStage == null) {
        break missingId;
      }
      // The last check; if only progress is missing, every earlier lookup succeeds and the message
      // names progress.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      return new DialogConfirmationBinding((LinearLayout) rootView, geetaUrl, confirmationId, confirmLayout, resendConfirmNo, geetaStage, progress);
    }
    // getResourceName turns id into its package:id/name form, which the exception message ends
    // with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
