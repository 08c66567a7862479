/*
 * Inflates or binds a LinearLayout row with one ImageView and one TextView. inflate delegates to
 * bind, which checks both children and throws with the missing id's resource name.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class IconTextRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public IconTextRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  /** Inflates item_icon_text_row, a row of the mileage filter's ready-made ranges. */
  @NonNull
  public static IconTextRowBinding inflate(@NonNull android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the layout params computed
    // against parent while making attachment optional. When attachToParent is false, parent is
    // passed only to the inflater.
    android.view.View root = inflater.inflate(com.tm.rentedex.R.layout.item_icon_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextRowBinding bind(@NonNull android.view.View rootView) {
    int id = com.tm.rentedex.R.id.icon;
    ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = com.tm.rentedex.R.id.label;
      TextView label = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (label != null) {
        return new IconTextRowBinding((LinearLayout) rootView, icon, label);
      }
    }
    // Only a failed lookup reaches this line through the nested ifs. id then holds the icon id if
    // the first lookup failed, or the label id if the second one did.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @Override
  public android.view.View getRoot() {
    return rootView;
  }
}
