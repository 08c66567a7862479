/*
 * Holds the five views of the dialog_my_car_confirm layout: a LinearLayout root, a title TextView,
 * a close ImageButton and two TextViews used as cancel and confirm. Both inflate overloads create
 * the layout and pass its root to bind, which looks up every child by id and builds the binding
 * only when all of them are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tm.rentedex.R;

/** The views of dialog_my_car_confirm: a yes/no question about one of my listings. */
public final class DialogMyCarConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  private DialogMyCarConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull ImageButton closeButton, @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.closeButton = closeButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyCarConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyCarConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root its layout params, and attaching
    // is left to the next step. Calling with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_my_car_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyCarConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break id names the first missing view.
    // For example, an absent myCarConfirmClose yields the message with its resource name, of the
    // form package:id/myCarConfirmClose.
    missingId: {
      id = R.id.myCarConfirmTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.myCarConfirmClose;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.myCarConfirmCancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.myCarConfirmOk;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogMyCarConfirmBinding((LinearLayout) rootView, titleView, closeButton, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
