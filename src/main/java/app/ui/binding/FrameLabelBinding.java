/*
 * Inflates a layout whose root is a FrameLayout holding one TextView and wraps both in typed
 * fields. inflate throws when the label id is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.rentedex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameLabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView label;

  public FrameLabelBinding(@NonNull FrameLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @NonNull
  public static FrameLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout params, and the caller must add
    // getRoot to a parent itself.
    View root = inflater.inflate(R.layout.frame_label, parent, false);
    int id;
    id = R.id.action_label;
    TextView label = (TextView) ViewBindings.findChildViewById(root, id);
    if (label == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast runs after the label check, so a root of another class throws
    // ClassCastException here.
    return new FrameLabelBinding((FrameLayout) root, label);
  }

  @Override
  public android.view.View getRoot() {
    return rootView;
  }
}
