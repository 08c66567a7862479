/*
 * Inflates a layout and wraps its LinearLayout root, three ImageViews, an ImageButton and two
 * TextViews in typed fields. inflate is the static factory: it inflates without attaching, looks
 * up each child by id, stops at the first one missing and throws with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.rentedex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpandedItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ExpandedItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView badge, @NonNull ImageView thumbnail, @NonNull ImageButton menuButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.badge = badge;
    this.thumbnail = thumbnail;
    this.menuButton = menuButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ExpandedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout params for the new root, and the
    // caller must still add getRoot to a parent. With a null parent, the root's layout attributes
    // from XML are dropped.
    View root = inflater.inflate(R.layout.expanded_story, parent, false);
    int id;
    missingId: {
      id = R.id.expandAvatar;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.expandMarker;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(root, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.expandThumbnail;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(root, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.overflowButton;
      ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(root, id);
      if (menuButton == null) {
        break missingId;
      }

      // The cast sits between lookups. A root of the wrong class throws ClassCastException only
      // after the first four lookups succeed, and before the two text lookups run.
      LinearLayout rootLayout = (LinearLayout) root;

      id = R.id.expandHeadline;
      TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.expandDetails;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Arguments go in constructor order. icon, badge and thumbnail share a type, so mixing them
      // up would still compile.
      return new ExpandedItemBinding(rootLayout, icon, badge, thumbnail, menuButton, titleText, subtitleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public android.view.View getRoot() {
    return rootView;
  }
}
