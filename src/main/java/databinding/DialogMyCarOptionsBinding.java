package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tm.rentedex.R;

/** The views of dialog_my_car_options: the action sheet of one of my cars. */
public final class DialogMyCarOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout optionsList;

  private DialogMyCarOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageView closeButton, @NonNull LinearLayout optionsList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.optionsList = optionsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyCarOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyCarOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_my_car_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyCarOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.myCarOptionsTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.myCarOptionsClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.myCarOptionsList;
      LinearLayout optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      return new DialogMyCarOptionsBinding((LinearLayout) rootView, titleText, closeButton, optionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
