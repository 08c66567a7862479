/*
 * Holds direct references to the views of the car product form layout, so callers reach each one
 * without searching the hierarchy again. inflate builds the layout and hands its root to bind.
 * bind resolves every id beneath that root in one fixed order, and only when all are present does
 * it call the private constructor, whose final fields never change afterwards. The first absent id
 * ends binding with a NullPointerException that names it, so a binding object, once it exists,
 * always holds every view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tm.rentedex.R;

/** The views of activity_car_product_form: the car listing form (add and edit). */
public final class ActivityCarProductFormBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind casts the root it receives to LinearLayout only
   * after every child lookup succeeds, so a root of another type passes all the lookups and then
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class with id carFormStatusBarSpace satisfies it; every
   * other field needs a view of its exact declared class or a subclass.
   */
  @NonNull
  public final View statusBarSpace;

  /**
   * Like every public field here, it is final and assigned once in the constructor, so it points
   * at the same ImageView for the whole life of this binding.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  /**
   * Found among all descendants of the root, so this NestedScrollView, like every field, may sit
   * at any depth below the root rather than only as a direct child.
   */
  @NonNull
  public final NestedScrollView contentView;

  /**
   * This is the first of twelve main-photo fields, from mainPhotoCard to mainPhotoDelete, which
   * bind looks up in this same order under ids that add the carForm prefix.
   */
  @NonNull
  public final FrameLayout mainPhotoCard;

  @NonNull
  public final ImageView mainPhotoView;

  @NonNull
  public final TextView mainPhotoAdd;

  /**
   * Declared FrameLayout, as are mainPhotoCard and mainPhotoError, while mainPhotoStop,
   * mainPhotoRetry and mainPhotoDone are ImageViews; the layout must use these classes or
   * subclasses.
   */
  @NonNull
  public final FrameLayout mainPhotoUploading;

  @NonNull
  public final TextView mainPhotoProgressText;

  @NonNull
  public final ImageView mainPhotoStop;

  @NonNull
  public final FrameLayout mainPhotoError;

  @NonNull
  public final ImageView mainPhotoRetry;

  @NonNull
  public final ImageView mainPhotoDone;

  /**
   * mainPhotoActions is a LinearLayout separate from the replace and delete ImageViews that
   * follow. bind finds each by its own id from the root, so none of them is reached through
   * another.
   */
  @NonNull
  public final LinearLayout mainPhotoActions;

  @NonNull
  public final ImageView mainPhotoReplace;

  @NonNull
  public final ImageView mainPhotoDelete;

  /**
   * The count and add views for extra photos are TextViews, and the list below is a RecyclerView.
   * This class never sets an adapter on that list.
   */
  @NonNull
  public final TextView extraPhotosCount;

  @NonNull
  public final TextView extraPhotosAdd;

  @NonNull
  public final RecyclerView extraPhotosList;

  /**
   * This is the first of sixteen video fields, ending at videoRemoveButton. They are resolved in
   * this field order, so a missing early id is reported before any later one.
   */
  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ImageView videoPreview;

  /**
   * Declared LinearLayout rather than ImageView or TextView; the view with id
   * carFormAddVideoButton must be that class or a subclass.
   */
  @NonNull
  public final LinearLayout addVideoButton;

  @NonNull
  public final ImageView videoTint;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final ImageView videoPlayButton;

  /**
   * videoUploadingOverlay and videoErrorOverlay are FrameLayouts, while videoStopButton and
   * videoRetryButton are ImageViews; each is found by its own id, not through its overlay.
   */
  @NonNull
  public final FrameLayout videoUploadingOverlay;

  @NonNull
  public final TextView videoProgressText;

  @NonNull
  public final ImageView videoStopButton;

  @NonNull
  public final FrameLayout videoErrorOverlay;

  @NonNull
  public final ImageView videoRetryButton;

  @NonNull
  public final ImageView videoDoneBadge;

  /**
   * videoDurationBadge and videoDurationText are separate fields found independently from the
   * root; this class does not relate one to the other.
   */
  @NonNull
  public final LinearLayout videoDurationBadge;

  @NonNull
  public final TextView videoDurationText;

  @NonNull
  public final LinearLayout videoActions;

  @NonNull
  public final ImageView videoRemoveButton;

  /**
   * Brand, year, trim, body, color, drive, transmission, engine and city each come as a row
   * LinearLayout, a hint TextView and a value TextView, and brand alone also has a logo ImageView.
   */
  @NonNull
  public final LinearLayout brandRow;

  @NonNull
  public final ImageView brandLogo;

  /**
   * brandHint and brandValue share the type TextView, so passing them to the constructor in
   * swapped order would still compile and bind each name to the other view. The order of arguments
   * in bind must match the parameter list.
   */
  @NonNull
  public final TextView brandHint;

  @NonNull
  public final TextView brandValue;

  @NonNull
  public final LinearLayout yearRow;

  /**
   * As with every hint and value pair, the hint lookup runs before the value lookup, so a layout
   * missing both reports carFormYearHint.
   */
  @NonNull
  public final TextView yearHint;

  @NonNull
  public final TextView yearValue;

  @NonNull
  public final LinearLayout trimRow;

  @NonNull
  public final TextView trimHint;

  /**
   * trimValue is the last of the three trim views bind resolves, so its absence is reported only
   * if trimRow and trimHint were both found.
   */
  @NonNull
  public final TextView trimValue;

  @NonNull
  public final LinearLayout bodyRow;

  @NonNull
  public final TextView bodyHint;

  @NonNull
  public final TextView bodyValue;

  @NonNull
  public final LinearLayout colorRow;

  @NonNull
  public final TextView colorHint;

  @NonNull
  public final TextView colorValue;

  /**
   * The nine selection groups give 27 views, plus the brand logo, and all are required; removing
   * any of these ids from the layout makes every bind call throw.
   */
  @NonNull
  public final LinearLayout driveRow;

  @NonNull
  public final TextView driveHint;

  @NonNull
  public final TextView driveValue;

  @NonNull
  public final LinearLayout transmissionRow;

  @NonNull
  public final TextView transmissionHint;

  @NonNull
  public final TextView transmissionValue;

  @NonNull
  public final LinearLayout engineRow;

  @NonNull
  public final TextView engineHint;

  @NonNull
  public final TextView engineValue;

  @NonNull
  public final LinearLayout cityRow;

  @NonNull
  public final TextView cityHint;

  @NonNull
  public final TextView cityValue;

  /**
   * vinInput, mileageInput, priceInput and phoneInput are EditTexts; this class never reads or
   * sets their text.
   */
  @NonNull
  public final EditText vinInput;

  @NonNull
  public final EditText mileageInput;

  @NonNull
  public final EditText priceInput;

  @NonNull
  public final EditText phoneInput;

  /**
   * phoneSelectButton is an ImageView and phoneHint is a TextView, both found right after
   * phoneInput in lookup order; this class links neither of them to the input.
   */
  @NonNull
  public final ImageView phoneSelectButton;

  @NonNull
  public final TextView phoneHint;

  /**
   * extraPhonesContainer is found once, so any views added to it at run time get no field here.
   */
  @NonNull
  public final LinearLayout extraPhonesContainer;

  @NonNull
  public final LinearLayout addPhoneRow;

  @NonNull
  public final EditText descriptionInput;

  /**
   * Finance, warranty, exchange and delivery each have a row LinearLayout and a CheckBox found by
   * separate ids; this class links no click on the row to its box.
   */
  @NonNull
  public final LinearLayout financeRow;

  /**
   * Typed CheckBox, so the view with id carFormFinanceCheck must be a CheckBox or a subclass; a
   * view of another class with that id fails the cast in bind.
   */
  @NonNull
  public final CheckBox financeCheck;

  @NonNull
  public final LinearLayout warrantyRow;

  @NonNull
  public final CheckBox warrantyCheck;

  @NonNull
  public final LinearLayout exchangeRow;

  @NonNull
  public final CheckBox exchangeCheck;

  @NonNull
  public final LinearLayout deliveryRow;

  @NonNull
  public final CheckBox deliveryCheck;

  /**
   * tagSection and tagContainer are two separate LinearLayouts; tag views put into the container
   * later are not held by this binding.
   */
  @NonNull
  public final LinearLayout tagSection;

  @NonNull
  public final LinearLayout tagContainer;

  /**
   * submitButton is typed TextView rather than Button, so the layout view may be any TextView
   * subclass, including a Button.
   */
  @NonNull
  public final TextView submitButton;

  /**
   * stateContainer, progressBar, errorView and retryButton are the last four lookups, so their ids
   * are checked only after every form view has been found.
   */
  @NonNull
  public final LinearLayout stateContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout errorView;

  /**
   * Like submitButton, retryButton is typed TextView; its id carFormRetryButton is the final one
   * bind resolves before building the object.
   */
  @NonNull
  public final TextView retryButton;

  private ActivityCarProductFormBinding(@NonNull LinearLayout rootView, @NonNull View statusBarSpace, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull NestedScrollView contentView, @NonNull FrameLayout mainPhotoCard, @NonNull ImageView mainPhotoView, @NonNull TextView mainPhotoAdd, @NonNull FrameLayout mainPhotoUploading, @NonNull TextView mainPhotoProgressText, @NonNull ImageView mainPhotoStop, @NonNull FrameLayout mainPhotoError, @NonNull ImageView mainPhotoRetry, @NonNull ImageView mainPhotoDone, @NonNull LinearLayout mainPhotoActions, @NonNull ImageView mainPhotoReplace, @NonNull ImageView mainPhotoDelete, @NonNull TextView extraPhotosCount, @NonNull TextView extraPhotosAdd, @NonNull RecyclerView extraPhotosList, @NonNull FrameLayout videoContainer, @NonNull ImageView videoPreview, @NonNull LinearLayout addVideoButton, @NonNull ImageView videoTint, @NonNull TextView videoTitle, @NonNull ImageView videoPlayButton, @NonNull FrameLayout videoUploadingOverlay, @NonNull TextView videoProgressText, @NonNull ImageView videoStopButton, @NonNull FrameLayout videoErrorOverlay, @NonNull ImageView videoRetryButton, @NonNull ImageView videoDoneBadge, @NonNull LinearLayout videoDurationBadge, @NonNull TextView videoDurationText, @NonNull LinearLayout videoActions, @NonNull ImageView videoRemoveButton, @NonNull LinearLayout brandRow, @NonNull ImageView brandLogo, @NonNull TextView brandHint, @NonNull TextView brandValue, @NonNull LinearLayout yearRow, @NonNull TextView yearHint, @NonNull TextView yearValue, @NonNull LinearLayout trimRow, @NonNull TextView trimHint, @NonNull TextView trimValue, @NonNull LinearLayout bodyRow, @NonNull TextView bodyHint, @NonNull TextView bodyValue, @NonNull LinearLayout colorRow, @NonNull TextView colorHint, @NonNull TextView colorValue, @NonNull LinearLayout driveRow, @NonNull TextView driveHint, @NonNull TextView driveValue, @NonNull LinearLayout transmissionRow, @NonNull TextView transmissionHint, @NonNull TextView transmissionValue, @NonNull LinearLayout engineRow, @NonNull TextView engineHint, @NonNull TextView engineValue, @NonNull LinearLayout cityRow, @NonNull TextView cityHint, @NonNull TextView cityValue, @NonNull EditText vinInput, @NonNull EditText mileageInput, @NonNull EditText priceInput, @NonNull EditText phoneInput, @NonNull ImageView phoneSelectButton, @NonNull TextView phoneHint, @NonNull LinearLayout extraPhonesContainer, @NonNull LinearLayout addPhoneRow, @NonNull EditText descriptionInput, @NonNull LinearLayout financeRow, @NonNull CheckBox financeCheck, @NonNull LinearLayout warrantyRow, @NonNull CheckBox warrantyCheck, @NonNull LinearLayout exchangeRow, @NonNull CheckBox exchangeCheck, @NonNull LinearLayout deliveryRow, @NonNull CheckBox deliveryCheck, @NonNull LinearLayout tagSection, @NonNull LinearLayout tagContainer, @NonNull TextView submitButton, @NonNull LinearLayout stateContainer, @NonNull ProgressBar progressBar, @NonNull LinearLayout errorView, @NonNull TextView retryButton) {
    // Each assignment stores a reference to a view inside the inflated hierarchy, and no view is
    // copied.
    this.rootView = rootView;
    this.statusBarSpace = statusBarSpace;
    this.backButton = backButton;
    this.titleText = titleText;
    this.contentView = contentView;
    this.mainPhotoCard = mainPhotoCard;
    this.mainPhotoView = mainPhotoView;
    this.mainPhotoAdd = mainPhotoAdd;
    this.mainPhotoUploading = mainPhotoUploading;
    this.mainPhotoProgressText = mainPhotoProgressText;
    this.mainPhotoStop = mainPhotoStop;
    this.mainPhotoError = mainPhotoError;
    this.mainPhotoRetry = mainPhotoRetry;
    this.mainPhotoDone = mainPhotoDone;
    this.mainPhotoActions = mainPhotoActions;
    this.mainPhotoReplace = mainPhotoReplace;
    this.mainPhotoDelete = mainPhotoDelete;
    this.extraPhotosCount = extraPhotosCount;
    this.extraPhotosAdd = extraPhotosAdd;
    this.extraPhotosList = extraPhotosList;
    this.videoContainer = videoContainer;
    this.videoPreview = videoPreview;
    this.addVideoButton = addVideoButton;
    this.videoTint = videoTint;
    this.videoTitle = videoTitle;
    this.videoPlayButton = videoPlayButton;
    this.videoUploadingOverlay = videoUploadingOverlay;
    this.videoProgressText = videoProgressText;
    this.videoStopButton = videoStopButton;
    this.videoErrorOverlay = videoErrorOverlay;
    this.videoRetryButton = videoRetryButton;
    this.videoDoneBadge = videoDoneBadge;
    this.videoDurationBadge = videoDurationBadge;
    this.videoDurationText = videoDurationText;
    this.videoActions = videoActions;
    this.videoRemoveButton = videoRemoveButton;
    this.brandRow = brandRow;
    this.brandLogo = brandLogo;
    this.brandHint = brandHint;
    this.brandValue = brandValue;
    this.yearRow = yearRow;
    this.yearHint = yearHint;
    this.yearValue = yearValue;
    this.trimRow = trimRow;
    this.trimHint = trimHint;
    this.trimValue = trimValue;
    this.bodyRow = bodyRow;
    this.bodyHint = bodyHint;
    this.bodyValue = bodyValue;
    this.colorRow = colorRow;
    this.colorHint = colorHint;
    this.colorValue = colorValue;
    this.driveRow = driveRow;
    this.driveHint = driveHint;
    this.driveValue = driveValue;
    this.transmissionRow = transmissionRow;
    this.transmissionHint = transmissionHint;
    this.transmissionValue = transmissionValue;
    this.engineRow = engineRow;
    this.engineHint = engineHint;
    this.engineValue = engineValue;
    this.cityRow = cityRow;
    this.cityHint = cityHint;
    this.cityValue = cityValue;
    this.vinInput = vinInput;
    this.mileageInput = mileageInput;
    this.priceInput = priceInput;
    this.phoneInput = phoneInput;
    this.phoneSelectButton = phoneSelectButton;
    this.phoneHint = phoneHint;
    this.extraPhonesContainer = extraPhonesContainer;
    this.addPhoneRow = addPhoneRow;
    this.descriptionInput = descriptionInput;
    this.financeRow = financeRow;
    this.financeCheck = financeCheck;
    this.warrantyRow = warrantyRow;
    this.warrantyCheck = warrantyCheck;
    this.exchangeRow = exchangeRow;
    this.exchangeCheck = exchangeCheck;
    this.deliveryRow = deliveryRow;
    this.deliveryCheck = deliveryCheck;
    this.tagSection = tagSection;
    this.tagContainer = tagContainer;
    this.submitButton = submitButton;
    this.stateContainer = stateContainer;
    this.progressBar = progressBar;
    this.errorView = errorView;
    // This is the last assignment. The constructor does no checks of its own and relies on bind
    // having rejected any null.
    this.retryButton = retryButton;
  }

  /**
   * Returns the same LinearLayout on every call: the view handed to bind, under which all the
   * fields were found.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarProductFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout params for the root from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarProductFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attach set to false, even when the caller asks to attach, so the
    // call returns the layout root itself rather than the parent and that root can go to bind.
    // When a parent is given, it still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_car_product_form, parent, false);
    // An attachToParent of true requires a non-null parent; with a null parent, parent.addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws while the root is already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCarProductFormBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; only a
    // full run reaches the return inside.
    missingId: {
      // Each step sets id before searching, so at a break id always names the lookup that failed,
      // never an earlier one.
      id = R.id.carFormStatusBarSpace;
      // findChildViewById searches the root's descendants, not the root itself. A root that is not
      // a ViewGroup therefore fails here first, and the error names carFormStatusBarSpace.
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.carFormBackButton;
      // The result type comes from the variable, so if the view with this id is not an ImageView,
      // the assignment throws ClassCastException instead of breaking out.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.carFormTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        // If two views share an id, the one found first is used: the root's children are searched
        // in index order, each depth first through findViewById.
        break missingId;
      }

      id = R.id.carFormContentView;
      NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.carFormMainPhotoCard;
      FrameLayout mainPhotoCard = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotoCard == null) {
        // For example, a layout that lacks carFormMainPhotoCard but holds all the later ids still
        // fails here, and none of the later lookups run.
        break missingId;
      }

      id = R.id.carFormMainPhotoView;
      ImageView mainPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotoView == null) {
        break missingId;
      }

      id = R.id.carFormMainPhotoAdd;
      TextView mainPhotoAdd = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotoAdd == null) {
        break missingId;
      }

      id = R.id.carFormMainPhotoUploading;
      FrameLayout mainPhotoUploading = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotoUploading == null) {
        break missingId;
      }

      id = R.id.carFormMainPhotoProgressText;
      TextView mainPhotoProgressText = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotoProgressText == null) {
        break missingId;
      }

      id = R.id.carFormMainPhotoStop;
      ImageView mainPhotoStop = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotoStop == null) {
        break missingId;
      }

      id = R.id.carFormMainPhotoError;
      FrameLayout mainPhotoError = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotoError == null) {
        break missingId;
      }

      id = R.id.carFormMainPhotoRetry;
      ImageView mainPhotoRetry = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotoRetry == null) {
        break missingId;
      }

      id = R.id.carFormMainPhotoDone;
      ImageView mainPhotoDone = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotoDone == null) {
        break missingId;
      }

      id = R.id.carFormMainPhotoActions;
      LinearLayout mainPhotoActions = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotoActions == null) {
        break missingId;
      }

      id = R.id.carFormMainPhotoReplace;
      ImageView mainPhotoReplace = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotoReplace == null) {
        break missingId;
      }

      id = R.id.carFormMainPhotoDelete;
      ImageView mainPhotoDelete = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotoDelete == null) {
        break missingId;
      }

      id = R.id.carFormExtraPhotosCount;
      TextView extraPhotosCount = ViewBindings.findChildViewById(rootView, id);
      if (extraPhotosCount == null) {
        break missingId;
      }

      id = R.id.carFormExtraPhotosAdd;
      TextView extraPhotosAdd = ViewBindings.findChildViewById(rootView, id);
      if (extraPhotosAdd == null) {
        break missingId;
      }

      id = R.id.carFormExtraPhotosList;
      // A RecyclerView subclass with this id also passes, since the cast checks only the declared
      // class.
      RecyclerView extraPhotosList = ViewBindings.findChildViewById(rootView, id);
      if (extraPhotosList == null) {
        break missingId;
      }

      id = R.id.carFormVideoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.carFormVideoPreview;
      ImageView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      id = R.id.carFormAddVideoButton;
      LinearLayout addVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (addVideoButton == null) {
        break missingId;
      }

      id = R.id.carFormVideoTint;
      ImageView videoTint = ViewBindings.findChildViewById(rootView, id);
      if (videoTint == null) {
        break missingId;
      }

      id = R.id.carFormVideoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.carFormVideoPlayButton;
      ImageView videoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayButton == null) {
        break missingId;
      }

      id = R.id.carFormVideoUploadingOverlay;
      FrameLayout videoUploadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoUploadingOverlay == null) {
        break missingId;
      }

      id = R.id.carFormVideoProgressText;
      TextView videoProgressText = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressText == null) {
        break missingId;
      }

      id = R.id.carFormVideoStopButton;
      ImageView videoStopButton = ViewBindings.findChildViewById(rootView, id);
      if (videoStopButton == null) {
        break missingId;
      }

      id = R.id.carFormVideoErrorOverlay;
      FrameLayout videoErrorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoErrorOverlay == null) {
        break missingId;
      }

      id = R.id.carFormVideoRetryButton;
      ImageView videoRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (videoRetryButton == null) {
        break missingId;
      }

      id = R.id.carFormVideoDoneBadge;
      ImageView videoDoneBadge = ViewBindings.findChildViewById(rootView, id);
      if (videoDoneBadge == null) {
        break missingId;
      }

      id = R.id.carFormVideoDurationBadge;
      // addVideoButton, videoDurationBadge and videoActions are LinearLayouts; a layout that makes
      // any of them another container class fails at this kind of cast.
      LinearLayout videoDurationBadge = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationBadge == null) {
        break missingId;
      }

      id = R.id.carFormVideoDurationText;
      TextView videoDurationText = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationText == null) {
        break missingId;
      }

      id = R.id.carFormVideoActions;
      LinearLayout videoActions = ViewBindings.findChildViewById(rootView, id);
      if (videoActions == null) {
        break missingId;
      }

      id = R.id.carFormVideoRemoveButton;
      ImageView videoRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (videoRemoveButton == null) {
        break missingId;
      }

      id = R.id.carFormBrandRow;
      // The row, hint and value lookups for each selection group run back to back, so a group
      // removed from the layout is reported by its row id.
      LinearLayout brandRow = ViewBindings.findChildViewById(rootView, id);
      if (brandRow == null) {
        break missingId;
      }

      id = R.id.carFormBrandLogo;
      ImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.carFormBrandHint;
      TextView brandHint = ViewBindings.findChildViewById(rootView, id);
      if (brandHint == null) {
        break missingId;
      }

      id = R.id.carFormBrandValue;
      TextView brandValue = ViewBindings.findChildViewById(rootView, id);
      if (brandValue == null) {
        break missingId;
      }

      id = R.id.carFormYearRow;
      LinearLayout yearRow = ViewBindings.findChildViewById(rootView, id);
      if (yearRow == null) {
        break missingId;
      }

      id = R.id.carFormYearHint;
      TextView yearHint = ViewBindings.findChildViewById(rootView, id);
      if (yearHint == null) {
        break missingId;
      }

      id = R.id.carFormYearValue;
      TextView yearValue = ViewBindings.findChildViewById(rootView, id);
      if (yearValue == null) {
        break missingId;
      }

      id = R.id.carFormTrimRow;
      LinearLayout trimRow = ViewBindings.findChildViewById(rootView, id);
      if (trimRow == null) {
        break missingId;
      }

      id = R.id.carFormTrimHint;
      TextView trimHint = ViewBindings.findChildViewById(rootView, id);
      if (trimHint == null) {
        break missingId;
      }

      id = R.id.carFormTrimValue;
      TextView trimValue = ViewBindings.findChildViewById(rootView, id);
      if (trimValue == null) {
        break missingId;
      }

      id = R.id.carFormBodyRow;
      LinearLayout bodyRow = ViewBindings.findChildViewById(rootView, id);
      if (bodyRow == null) {
        break missingId;
      }

      id = R.id.carFormBodyHint;
      TextView bodyHint = ViewBindings.findChildViewById(rootView, id);
      if (bodyHint == null) {
        break missingId;
      }

      id = R.id.carFormBodyValue;
      TextView bodyValue = ViewBindings.findChildViewById(rootView, id);
      if (bodyValue == null) {
        break missingId;
      }

      id = R.id.carFormColorRow;
      LinearLayout colorRow = ViewBindings.findChildViewById(rootView, id);
      if (colorRow == null) {
        break missingId;
      }

      id = R.id.carFormColorHint;
      TextView colorHint = ViewBindings.findChildViewById(rootView, id);
      if (colorHint == null) {
        break missingId;
      }

      id = R.id.carFormColorValue;
      TextView colorValue = ViewBindings.findChildViewById(rootView, id);
      if (colorValue == null) {
        break missingId;
      }

      id = R.id.carFormDriveRow;
      LinearLayout driveRow = ViewBindings.findChildViewById(rootView, id);
      if (driveRow == null) {
        break missingId;
      }

      id = R.id.carFormDriveHint;
      TextView driveHint = ViewBindings.findChildViewById(rootView, id);
      if (driveHint == null) {
        break missingId;
      }

      id = R.id.carFormDriveValue;
      TextView driveValue = ViewBindings.findChildViewById(rootView, id);
      if (driveValue == null) {
        break missingId;
      }

      id = R.id.carFormTransmissionRow;
      LinearLayout transmissionRow = ViewBindings.findChildViewById(rootView, id);
      if (transmissionRow == null) {
        break missingId;
      }

      id = R.id.carFormTransmissionHint;
      TextView transmissionHint = ViewBindings.findChildViewById(rootView, id);
      if (transmissionHint == null) {
        break missingId;
      }

      id = R.id.carFormTransmissionValue;
      TextView transmissionValue = ViewBindings.findChildViewById(rootView, id);
      if (transmissionValue == null) {
        break missingId;
      }

      id = R.id.carFormEngineRow;
      LinearLayout engineRow = ViewBindings.findChildViewById(rootView, id);
      if (engineRow == null) {
        break missingId;
      }

      id = R.id.carFormEngineHint;
      TextView engineHint = ViewBindings.findChildViewById(rootView, id);
      if (engineHint == null) {
        break missingId;
      }

      id = R.id.carFormEngineValue;
      TextView engineValue = ViewBindings.findChildViewById(rootView, id);
      if (engineValue == null) {
        break missingId;
      }

      id = R.id.carFormCityRow;
      LinearLayout cityRow = ViewBindings.findChildViewById(rootView, id);
      if (cityRow == null) {
        break missingId;
      }

      id = R.id.carFormCityHint;
      TextView cityHint = ViewBindings.findChildViewById(rootView, id);
      if (cityHint == null) {
        break missingId;
      }

      id = R.id.carFormCityValue;
      TextView cityValue = ViewBindings.findChildViewById(rootView, id);
      if (cityValue == null) {
        break missingId;
      }

      id = R.id.carFormVinInput;
      // The five EditText lookups start here. Their ids are needed even if a caller never reads
      // them, since every id is required.
      EditText vinInput = ViewBindings.findChildViewById(rootView, id);
      if (vinInput == null) {
        break missingId;
      }

      id = R.id.carFormMileageInput;
      EditText mileageInput = ViewBindings.findChildViewById(rootView, id);
      if (mileageInput == null) {
        break missingId;
      }

      id = R.id.carFormPriceInput;
      EditText priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.carFormPhoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.carFormPhoneSelectButton;
      ImageView phoneSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneSelectButton == null) {
        break missingId;
      }

      id = R.id.carFormPhoneHint;
      TextView phoneHint = ViewBindings.findChildViewById(rootView, id);
      if (phoneHint == null) {
        break missingId;
      }

      id = R.id.carFormExtraPhonesContainer;
      LinearLayout extraPhonesContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraPhonesContainer == null) {
        break missingId;
      }

      id = R.id.carFormAddPhoneRow;
      LinearLayout addPhoneRow = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneRow == null) {
        break missingId;
      }

      id = R.id.carFormDescriptionInput;
      EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.carFormFinanceRow;
      LinearLayout financeRow = ViewBindings.findChildViewById(rootView, id);
      if (financeRow == null) {
        break missingId;
      }

      id = R.id.carFormFinanceCheck;
      // Each option's row is found before its box, so dropping a whole option from the layout
      // reports its row id, for example carFormFinanceRow.
      CheckBox financeCheck = ViewBindings.findChildViewById(rootView, id);
      if (financeCheck == null) {
        break missingId;
      }

      id = R.id.carFormWarrantyRow;
      LinearLayout warrantyRow = ViewBindings.findChildViewById(rootView, id);
      if (warrantyRow == null) {
        break missingId;
      }

      id = R.id.carFormWarrantyCheck;
      CheckBox warrantyCheck = ViewBindings.findChildViewById(rootView, id);
      if (warrantyCheck == null) {
        break missingId;
      }

      id = R.id.carFormExchangeRow;
      LinearLayout exchangeRow = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRow == null) {
        break missingId;
      }

      id = R.id.carFormExchangeCheck;
      CheckBox exchangeCheck = ViewBindings.findChildViewById(rootView, id);
      if (exchangeCheck == null) {
        break missingId;
      }

      id = R.id.carFormDeliveryRow;
      LinearLayout deliveryRow = ViewBindings.findChildViewById(rootView, id);
      if (deliveryRow == null) {
        break missingId;
      }

      id = R.id.carFormDeliveryCheck;
      CheckBox deliveryCheck = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCheck == null) {
        break missingId;
      }

      id = R.id.carFormTagSection;
      LinearLayout tagSection = ViewBindings.findChildViewById(rootView, id);
      if (tagSection == null) {
        break missingId;
      }

      id = R.id.carFormTagContainer;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.carFormSubmitButton;
      // submitButton is resolved before the state views, so a layout missing both
      // carFormSubmitButton and carFormProgressBar reports the submit id.
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.carFormStateContainer;
      LinearLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.carFormProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.carFormErrorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.carFormRetryButton;
      // This is the last check. Once it passes, every local is non-null and the block returns
      // without reaching the error code.
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all the lookups, and the arguments
      // follow the constructor's parameter order exactly.
      return new ActivityCarProductFormBinding((LinearLayout) rootView, statusBarSpace, backButton, titleText, contentView, mainPhotoCard, mainPhotoView, mainPhotoAdd, mainPhotoUploading, mainPhotoProgressText, mainPhotoStop, mainPhotoError, mainPhotoRetry, mainPhotoDone, mainPhotoActions, mainPhotoReplace, mainPhotoDelete, extraPhotosCount, extraPhotosAdd, extraPhotosList, videoContainer, videoPreview, addVideoButton, videoTint, videoTitle, videoPlayButton, videoUploadingOverlay, videoProgressText, videoStopButton, videoErrorOverlay, videoRetryButton, videoDoneBadge, videoDurationBadge, videoDurationText, videoActions, videoRemoveButton, brandRow, brandLogo, brandHint, brandValue, yearRow, yearHint, yearValue, trimRow, trimHint, trimValue, bodyRow, bodyHint, bodyValue, colorRow, colorHint, colorValue, driveRow, driveHint, driveValue, transmissionRow, transmissionHint, transmissionValue, engineRow, engineHint, engineValue, cityRow, cityHint, cityValue, vinInput, mileageInput, priceInput, phoneInput, phoneSelectButton, phoneHint, extraPhonesContainer, addPhoneRow, descriptionInput, financeRow, financeCheck, warrantyRow, warrantyCheck, exchangeRow, exchangeCheck, deliveryRow, deliveryCheck, tagSection, tagContainer, submitButton, stateContainer, progressBar, errorView, retryButton);
    }
    // getResourceName gives the full name in the form package:type/entry, for example ending in
    // id/carFormBackButton, which makes the message clearer than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // This is a NullPointerException rather than a checked exception, so callers of bind and
    // inflate need no throws clause. The message reads "Missing required view with ID: " followed
    // by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
