/*
 * Holds the four views of item_load_state under its FrameLayout root: a progress bar, an error
 * container and two text views. The inflate overloads create the layout and call bind, which looks
 * them up in the order retryText, errorContainer, errorText, progressBar and only then builds the
 * binding. The binding switches nothing itself; showing progress or the error rests with the
 * caller.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds item_load_state: the row under a paged list that shows the next page loading, or the
 * error with a retry (the whole row is the retry button).
 */
public final class ItemLoadStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by load_state_retry_text; errorText is the separate load_state_error_text view.
   */
  @NonNull
  public final TextView retryText;

  /**
   * Found by the id load_state_error.
   */
  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar progressBar;

  public ItemLoadStateBinding(@NonNull FrameLayout rootView, @NonNull TextView retryText, @NonNull LinearLayout errorContainer, @NonNull TextView errorText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.retryText = retryText;
    this.errorContainer = errorContainer;
    this.errorText = errorText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent lets the root take the XML's layout attributes; attachToRoot is
    // false so the root itself comes back for bind.
    View root = inflater.inflate(R.layout.item_load_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadStateBinding bind(@NonNull View rootView) {
    // If load_state_error_text is absent but the two earlier views exist, the break leaves this at
    // that id and the message names it.
    int id;
    missingId: {
      id = R.id.load_state_retry_text;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.load_state_error;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.load_state_error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.load_state_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // All four views exist at this point; the cast requires a FrameLayout root.
      return new ItemLoadStateBinding((FrameLayout) rootView, retryText, errorContainer, errorText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
