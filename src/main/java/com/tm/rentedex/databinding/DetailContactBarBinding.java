/*
 * Binds a detail_contact_bar tree. bind looks up the three buttons inside the LinearLayout root
 * and passes them with the root to the constructor, and inflate is the shortcut that inflates the
 * layout first. The binding holds no state beyond these final references.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds detail_contact_bar: the bar with the call, message and share buttons at the foot of a
 * detail page.
 */
public final class DetailContactBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callButton;

  @NonNull
  public final TextView messageButton;

  @NonNull
  public final TextView shareButton;

  public DetailContactBarBinding(@NonNull LinearLayout rootView, @NonNull TextView callButton, @NonNull TextView messageButton, @NonNull TextView shareButton) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.messageButton = messageButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailContactBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailContactBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root by hand only when
    // attachToParent is true; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.detail_contact_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailContactBarBinding bind(@NonNull View rootView) {
    int id;
    // Checks callButton, then messageButton, then shareButton; the first null breaks out with id
    // still set to that button's id.
    missingId: {
      id = R.id.callButton;
      TextView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.messageButton;
      TextView messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      // The root is not looked up but cast, so a root other than LinearLayout fails with
      // ClassCastException.
      return new DetailContactBarBinding((LinearLayout) rootView, callButton, messageButton, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
