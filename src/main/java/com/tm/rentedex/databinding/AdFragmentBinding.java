/*
 * Holds the views of ad_fragment: a RecyclerView, two TextView buttons and a ProgressBar under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind resolves the four views
 * in the order recycler, addLoginButton, registerButton, progress, and throws for the first one
 * missing. The constructor only stores the references it is given.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds ad_fragment: the saved accounts dialog, the accounts list with the buttons that sign
 * in to another account or register a new one.
 */
public final class AdFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView addLoginButton;

  @NonNull
  public final TextView registerButton;

  @NonNull
  public final ProgressBar progress;

  /**
   * Public, so a caller may assemble a binding from views it already holds, skipping the checks
   * that bind performs.
   */
  public AdFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler, @NonNull TextView addLoginButton, @NonNull TextView registerButton, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.addLoginButton = addLoginButton;
    this.registerButton = registerButton;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. When attachToParent is true, the next step adds
    // the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the message always names the view that failed.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.addLoginButton;
      TextView addLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (addLoginButton == null) {
        break missingId;
      }

      id = R.id.registerButton;
      TextView registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }
      // progress is searched last. It is reported missing only when the three earlier views were
      // all found.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws.
      return new AdFragmentBinding((LinearLayout) rootView, recycler, addLoginButton, registerButton, progress);
    }
    // The id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
