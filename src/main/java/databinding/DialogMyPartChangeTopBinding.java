/*
 * Binds the dialog_my_part_change_top layout. Its LinearLayout root holds a close button, an
 * included header bound through HeaderBinding, two RecyclerViews, a progress bar, an empty block,
 * and an error block with a frame, two icons, three texts and a final TextView. inflate creates
 * the layout and hands its root to bind. bind walks the ids in a fixed order, stops at the first
 * one it cannot find, and otherwise passes every view to the private constructor. The same root
 * object is stored twice: in rootView for getRoot and in toolbarLayout.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.tm.rentedex.databinding.HeaderBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tm.rentedex.R;

/** The views of dialog_my_part_change_top: the sheet that gives my part's top place to another of my parts: the part, category chips, my parts, and the load states. */
public final class DialogMyPartChangeTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** The root, under the name the screen uses. */
  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final ImageButton closeButton;

  /**
   * This is the binding for the view found under myPartChangeTopCurrent, not the view itself, so
   * the header's inner views are reached through this object.
   */
  @NonNull
  public final HeaderBinding rootBinding;

  @NonNull
  public final RecyclerView myCarChangeTopBrands;

  @NonNull
  public final RecyclerView myCarChangeTopList;

  @NonNull
  public final ProgressBar myCarChangeTopProgress;

  @NonNull
  public final LinearLayout myCarChangeTopEmpty;

  @NonNull
  public final LinearLayout myCarChangeTopError;

  @NonNull
  public final FrameLayout errorImageFrame;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final ImageView serverIcon;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorCode;

  /**
   * Holds the TextView found under myPartChangeTopRetry.
   */
  @NonNull
  public final TextView footerView;

  private DialogMyPartChangeTopBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull HeaderBinding rootBinding, @NonNull RecyclerView myCarChangeTopBrands, @NonNull RecyclerView myCarChangeTopList, @NonNull ProgressBar myCarChangeTopProgress, @NonNull LinearLayout myCarChangeTopEmpty, @NonNull LinearLayout myCarChangeTopError, @NonNull FrameLayout errorImageFrame, @NonNull ImageView networkIcon, @NonNull ImageView serverIcon, @NonNull TextView errorTitle, @NonNull TextView errorMessage, @NonNull TextView errorCode, @NonNull TextView footerView) {
    this.rootView = rootView;
    this.toolbarLayout = rootView;
    this.closeButton = closeButton;
    this.rootBinding = rootBinding;
    this.myCarChangeTopBrands = myCarChangeTopBrands;
    this.myCarChangeTopList = myCarChangeTopList;
    this.myCarChangeTopProgress = myCarChangeTopProgress;
    this.myCarChangeTopEmpty = myCarChangeTopEmpty;
    this.myCarChangeTopError = myCarChangeTopError;
    this.errorImageFrame = errorImageFrame;
    this.networkIcon = networkIcon;
    this.serverIcon = serverIcon;
    this.errorTitle = errorTitle;
    this.errorMessage = errorMessage;
    this.errorCode = errorCode;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyPartChangeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyPartChangeTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It is attached below only when attachToParent
    // is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_my_part_change_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyPartChangeTopBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error code below with id still set to
    // the id just searched. The message therefore always names the first missing view in this
    // order.
    missingId: {
      id = R.id.myPartChangeTopClose;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.myPartChangeTopCurrent;
      // The included header is found as a plain View and then wrapped. A missing include stops
      // here, before HeaderBinding.bind is called.
      View rootBindingView = ViewBindings.findChildViewById(rootView, id);
      if (rootBindingView == null) {
        break missingId;
      }
      // This call runs before the later ids are checked, so a failure raised inside
      // HeaderBinding.bind surfaces from here rather than as this method's missing-id message.
      HeaderBinding rootBinding = HeaderBinding.bind(rootBindingView);

      // The next five lookups use ids prefixed myCarChangeTop rather than myPartChangeTop, and the
      // fields carry the same names as these ids.
      id = R.id.myCarChangeTopBrands;
      RecyclerView myCarChangeTopBrands = ViewBindings.findChildViewById(rootView, id);
      if (myCarChangeTopBrands == null) {
        break missingId;
      }

      id = R.id.myCarChangeTopList;
      RecyclerView myCarChangeTopList = ViewBindings.findChildViewById(rootView, id);
      if (myCarChangeTopList == null) {
        break missingId;
      }

      id = R.id.myCarChangeTopProgress;
      ProgressBar myCarChangeTopProgress = ViewBindings.findChildViewById(rootView, id);
      if (myCarChangeTopProgress == null) {
        break missingId;
      }

      id = R.id.myCarChangeTopEmpty;
      LinearLayout myCarChangeTopEmpty = ViewBindings.findChildViewById(rootView, id);
      if (myCarChangeTopEmpty == null) {
        break missingId;
      }

      id = R.id.myCarChangeTopError;
      LinearLayout myCarChangeTopError = ViewBindings.findChildViewById(rootView, id);
      if (myCarChangeTopError == null) {
        break missingId;
      }

      // From here on, the error-state views are required like the rest. bind fails if any of them
      // is absent from the layout, whatever state the screen later shows.
      id = R.id.myPartChangeTopErrorFrame;
      FrameLayout errorImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (errorImageFrame == null) {
        break missingId;
      }

      id = R.id.myPartChangeTopNoInternet;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.myPartChangeTopErrorIcon;
      ImageView serverIcon = ViewBindings.findChildViewById(rootView, id);
      if (serverIcon == null) {
        break missingId;
      }

      id = R.id.myPartChangeTopErrorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.myPartChangeTopErrorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.myPartChangeTopErrorCode;
      TextView errorCode = ViewBindings.findChildViewById(rootView, id);
      if (errorCode == null) {
        break missingId;
      }

      id = R.id.myPartChangeTopRetry;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new DialogMyPartChangeTopBinding((LinearLayout) rootView, closeButton, rootBinding, myCarChangeTopBrands, myCarChangeTopList, myCarChangeTopProgress, myCarChangeTopEmpty, myCarChangeTopError, errorImageFrame, networkIcon, serverIcon, errorTitle, errorMessage, errorCode, footerView);
    }
    // getResourceName turns the int id back into its resource name, such as
    // package:id/myPartChangeTopRetry if that were the first one missing. The NullPointerException
    // carries that name in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
