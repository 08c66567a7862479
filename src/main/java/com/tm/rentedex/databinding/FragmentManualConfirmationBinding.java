/*
 * Wraps the fragment_manual_confirmation layout, rooted in a FrameLayout, which holds two
 * TextViews, a LinearLayout, a ProgressBar and a Button. bind looks up the five ids in the order
 * written and builds the binding only when every one is found. Any absent id ends in an exception
 * that names it.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class FragmentManualConfirmationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView helpTitle;

  @NonNull
  public final LinearLayout layoutSenderForm;

  /**
   * Bound from R.id.progress_bar, a different id from the R.id.progressBar that
   * FragmentGalleryBinding uses, although both fields are named progressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView repeatSingIn;

  @NonNull
  public final Button sendBtn;

  /**
   * Private, so the only route to an instance is through bind, after all five lookups have
   * succeeded.
   */
  private FragmentManualConfirmationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView helpTitle, @NonNull LinearLayout layoutSenderForm,
      @NonNull ProgressBar progressBar, @NonNull TextView repeatSingIn, @NonNull Button sendBtn) {
    this.rootView = rootView;
    this.helpTitle = helpTitle;
    this.layoutSenderForm = layoutSenderForm;
    this.progressBar = progressBar;
    this.repeatSingIn = repeatSingIn;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams at this call. Attaching is left to the addView below
    // so that bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_manual_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.help_title;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      // Same id as in FragmentLoginBinding; the lookup is scoped to rootView, so it finds this
      // layout's own LinearLayout.
      id = R.id.layout_sender_form;
      LinearLayout layoutSenderForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutSenderForm == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.repeat_sing_in;
      TextView repeatSingIn = ViewBindings.findChildViewById(rootView, id);
      if (repeatSingIn == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      return new FragmentManualConfirmationBinding((FrameLayout) rootView, helpTitle,
          layoutSenderForm, progressBar, repeatSingIn, sendBtn);
    }
    // Lookups run in order, so a missing help_title is reported even when sendBtn is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
