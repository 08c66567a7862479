/*
 * Binds the activity_test layout, a ScrollView root holding one WebView with the id text. bind
 * throws a NullPointerException naming that id if it is absent, and a ClassCastException if the
 * root is not a ScrollView.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as WebView; a widget of any other class under the text id makes bind throw a
   * ClassCastException.
   */
  @NonNull
  public final WebView text;

  private ActivityTestBinding(@NonNull ScrollView rootView, @NonNull WebView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent supplies LayoutParams only, and addView needs it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      WebView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The ScrollView cast runs only after the child is found, so a missing child is reported
      // before a wrong root type.
      return new ActivityTestBinding((ScrollView) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
