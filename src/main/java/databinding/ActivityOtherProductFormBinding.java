/*
 * Gives typed access to the views of the product form layout. bind only casts the root to
 * LinearLayout. The private constructor then runs thirty-seven findViewById lookups on that root,
 * one per field, and stores each result as returned. inflate builds the tree and passes its root
 * to bind, and divider1 is the root itself.
 */
package databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.tm.rentedex.R;

/** The views of activity_other_product_form, the add/edit other-product form; some under the names its helpers use. */
public final class ActivityOtherProductFormBinding implements ViewBinding {
  /**
   * Same object as divider1; getRoot returns this one.
   */
  @NonNull
  private final LinearLayout rootView;

  /** The root, under the name the keyboard handler reads its height from. */
  @NonNull
  public final LinearLayout divider1;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout stateContainer;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final NestedScrollView formScroll;

  @NonNull
  public final TextView mainPhotoAdd;

  @NonNull
  public final ImageView mainPhotoImage;

  @NonNull
  public final TextView mainPhotoProgress;

  @NonNull
  public final Button mainPhotoCamera;

  @NonNull
  public final Button mainPhotoRetry;

  @NonNull
  public final Button mainPhotoCancel;

  @NonNull
  public final Button mainPhotoRemove;

  @NonNull
  public final TextView photosCounter;

  @NonNull
  public final Button addPhotosButton;

  @NonNull
  public final RecyclerView photosList;

  @NonNull
  public final Button addVideoButton;

  @NonNull
  public final ImageView videoPreview;

  @NonNull
  public final TextView videoProgress;

  @NonNull
  public final Button videoRetry;

  @NonNull
  public final Button videoCancel;

  @NonNull
  public final Button videoRemove;

  @NonNull
  public final TextView categoryPicker;

  @NonNull
  public final LinearLayout optionsContainer;

  /** The listing's name. */
  @NonNull
  public final EditText categoryRow;

  /** The listing's description. */
  @NonNull
  public final EditText dataPrivacyRow;

  @NonNull
  public final LinearLayout priceRow;

  /** The price. */
  @NonNull
  public final EditText thumbnailAspectRatio;

  @NonNull
  public final TextView cityPicker;

  /** The seller's phone. */
  @NonNull
  public final EditText optionText;

  @NonNull
  public final LinearLayout extraPhonesContainer;

  @NonNull
  public final TextView addPhoneRow;

  /** Reviews allowed. */
  @NonNull
  public final CheckBox reviewsRow;

  /** The product is new. */
  @NonNull
  public final CheckBox spacer2;

  @NonNull
  public final CheckBox rulesCheck;

  @NonNull
  public final Button submitButton;

  /**
   * Takes only the root and finds every other view itself, so the order of the lookups below has
   * no effect on the result. Each lookup searches the whole tree under and including the root,
   * depth first, and keeps the first view with that id.
   */
  private ActivityOtherProductFormBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.divider1 = rootView;
    // Each findViewById result is cast to the field's declared type at its assignment, so a view
    // of another class under an id throws ClassCastException while the binding is built.
    this.backButton = rootView.findViewById(R.id.otherFormBack);
    this.titleText = rootView.findViewById(R.id.otherFormTitle);
    this.stateContainer = rootView.findViewById(R.id.otherFormState);
    this.loading = rootView.findViewById(R.id.otherFormLoading);
    this.errorView = rootView.findViewById(R.id.otherFormError);
    this.retryButton = rootView.findViewById(R.id.otherFormRetry);
    this.formScroll = rootView.findViewById(R.id.otherFormScroll);
    // The main photo block takes seven fields from seven ids: the add view, the image, the
    // progress text and four buttons.
    this.mainPhotoAdd = rootView.findViewById(R.id.otherFormMainPhotoAdd);
    this.mainPhotoImage = rootView.findViewById(R.id.otherFormMainPhoto);
    this.mainPhotoProgress = rootView.findViewById(R.id.otherFormMainPhotoProgress);
    this.mainPhotoCamera = rootView.findViewById(R.id.otherFormMainPhotoCamera);
    this.mainPhotoRetry = rootView.findViewById(R.id.otherFormMainPhotoRetry);
    this.mainPhotoCancel = rootView.findViewById(R.id.otherFormMainPhotoCancel);
    this.mainPhotoRemove = rootView.findViewById(R.id.otherFormMainPhotoRemove);
    // photosCounter is a TextView apart from photosList, so the count it shows is whatever code
    // writes there and does not follow the list's items by itself.
    this.photosCounter = rootView.findViewById(R.id.otherFormPhotosCounter);
    this.addPhotosButton = rootView.findViewById(R.id.otherFormAddPhotos);
    this.photosList = rootView.findViewById(R.id.otherFormPhotos);
    // The video block has its own retry, cancel and remove ids, so these buttons are separate
    // views from the main photo's.
    this.addVideoButton = rootView.findViewById(R.id.otherFormAddVideo);
    this.videoPreview = rootView.findViewById(R.id.otherFormVideoPreview);
    this.videoProgress = rootView.findViewById(R.id.otherFormVideoProgress);
    this.videoRetry = rootView.findViewById(R.id.otherFormVideoRetry);
    this.videoCancel = rootView.findViewById(R.id.otherFormVideoCancel);
    this.videoRemove = rootView.findViewById(R.id.otherFormVideoRemove);
    this.categoryPicker = rootView.findViewById(R.id.otherFormCategory);
    this.optionsContainer = rootView.findViewById(R.id.otherFormOptions);
    // From here the field names differ from the ids, and each field holds the view whose id is on
    // its line. For example, categoryRow holds the view with id otherFormName, while
    // otherFormCategory went to categoryPicker above.
    this.categoryRow = rootView.findViewById(R.id.otherFormName);
    this.dataPrivacyRow = rootView.findViewById(R.id.otherFormDescription);
    this.priceRow = rootView.findViewById(R.id.otherFormPriceRow);
    // thumbnailAspectRatio holds the EditText with id otherFormPrice, a lookup apart from the
    // LinearLayout in priceRow.
    this.thumbnailAspectRatio = rootView.findViewById(R.id.otherFormPrice);
    this.cityPicker = rootView.findViewById(R.id.otherFormCity);
    this.optionText = rootView.findViewById(R.id.otherFormPhone);
    this.extraPhonesContainer = rootView.findViewById(R.id.otherFormExtraPhones);
    this.addPhoneRow = rootView.findViewById(R.id.otherFormAddPhone);
    // The three CheckBoxes come from separate ids: reviewsRow from otherFormReviews, spacer2 from
    // otherFormNewProduct and rulesCheck from otherFormRules.
    this.reviewsRow = rootView.findViewById(R.id.otherFormReviews);
    this.spacer2 = rootView.findViewById(R.id.otherFormNewProduct);
    this.rulesCheck = rootView.findViewById(R.id.otherFormRules);
    this.submitButton = rootView.findViewById(R.id.otherFormSubmit);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherProductFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherProductFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by addView rather than through inflate keeps root as the form's LinearLayout,
    // which bind casts; inflate with attach true would return the parent.
    View root = inflater.inflate(R.layout.activity_other_product_form, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherProductFormBinding bind(@NonNull View rootView) {
    // The cast is the only step bind takes itself: a root that is not a LinearLayout throws
    // ClassCastException here, and all lookups happen in the constructor.
    return new ActivityOtherProductFormBinding((LinearLayout) rootView);
  }
}
