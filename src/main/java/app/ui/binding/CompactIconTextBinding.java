/*
 * Wraps a LinearLayout row holding one ImageView and one TextView in typed fields; bind looks up
 * both children by id on a view inflated elsewhere and throws if either is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tm.rentedex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CompactIconTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public CompactIconTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public static CompactIconTextBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException. id keeps the last id tried, so the message names the first child found
    // missing: with the icon present and the label absent, it names menuLabel.
    missingId: {
      LinearLayout root = (LinearLayout) rootView;
      id = R.id.menuIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.menuLabel;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new CompactIconTextBinding(root, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public android.view.View getRoot() {
    return rootView;
  }
}
