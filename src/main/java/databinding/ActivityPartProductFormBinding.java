/*
 * Gathers the views of the activity_part_product_form layout into final fields so callers reach
 * each one without repeated lookups. inflate builds the view tree and hands its root to bind,
 * which looks up every required ID in a fixed order and only calls the private constructor when
 * all are found; the first missing ID ends binding with a NullPointerException naming it. The
 * constructor stores each view once and copies nine of them into second fields, so both names
 * always point at the same object. A binding is built once and holds no other state.
 */
package databinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import androidx.core.widget.NestedScrollView;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tm.rentedex.R;

/**
 * The views of activity_part_product_form, the part listing form. The form's helpers read some of
 * them under a second name (partNameInput, priceInput, mainScroll ...): those fields hold the same
 * view.
 */
public final class ActivityPartProductFormBinding implements ViewBinding {
  /**
   * Top view of the layout, cast to FrameLayout in bind; getRoot returns it and ratingRow is the
   * same object. The lookups in bind search below this view, so it is not itself one of the
   * checked IDs.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * mainScroll is assigned from the same constructor argument, so scrolling either one moves this
   * view.
   */
  @NonNull
  public final NestedScrollView formScrollView;

  @NonNull
  public final FrameLayout mainPhotoFrame;

  /**
   * emptyPhoto, ivMainImage, mainPhotoLoading and the retry views are separate fields for separate
   * IDs; this class does not switch their visibility, so the photo state shown is whatever the
   * layout and its callers set.
   */
  @NonNull
  public final LinearLayout emptyPhoto;

  @NonNull
  public final ImageView ivMainImage;

  /**
   * Bound as a Material CircularProgressIndicator, separate from the plain ProgressBar in loading;
   * each comes from its own ID, so showing one has no effect on the other.
   */
  @NonNull
  public final CircularProgressIndicator mainPhotoLoading;

  @NonNull
  public final TextView tvMainPhotoProgress;

  @NonNull
  public final ImageView ivMainRetry;

  @NonNull
  public final LinearLayout photoUploadButtons;

  @NonNull
  public final ImageButton mainPhotoCameraButton;

  @NonNull
  public final ImageButton mainPhotoCropButton;

  @NonNull
  public final ImageButton mainPhotoDeleteButton;

  @NonNull
  public final ImageButton removePhotoButton;

  @NonNull
  public final ImageButton mainPhotoRetryButton;

  @NonNull
  public final TextView tvExtraPhotosCounter;

  /**
   * bind only checks that the RecyclerView exists; nothing in this class gives it an adapter or
   * layout manager, so it shows no items until the caller sets both.
   */
  @NonNull
  public final RecyclerView rvExtraPhotos;

  @NonNull
  public final TextView addExtraPhotosButton;

  /**
   * The video views follow the same pattern as the photo ones: one field per state view, with no
   * visibility logic here.
   */
  @NonNull
  public final LinearLayout emptyVideo;

  @NonNull
  public final ImageView filledVideo;

  @NonNull
  public final ImageView ivVideoThumbnail;

  @NonNull
  public final LinearLayout videoUploading;

  @NonNull
  public final TextView tvVideoProgress;

  @NonNull
  public final ImageButton cancelVideoUploadButton;

  @NonNull
  public final ImageView ivRetryVideo;

  @NonNull
  public final TextView retryVideoButton;

  @NonNull
  public final LinearLayout videoDurationContainer;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final ImageButton editVideoButton;

  @NonNull
  public final ImageButton deleteVideoButton;

  /**
   * A LinearLayout rather than a Button; this class adds no click listener to it, so any click
   * handling has to be set on the layout itself.
   */
  @NonNull
  public final LinearLayout videoUploadButton;

  @NonNull
  public final ImageView videoUploadIcon;

  @NonNull
  public final TextView videoUploadText;

  @NonNull
  public final TextView addVideoButton;

  /**
   * partNameInput holds this same EditText, so text read or set through either name is the same
   * text.
   */
  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout categoryPicker;

  @NonNull
  public final TextView catIcon;

  @NonNull
  public final TextView catName;

  /**
   * Same rule as rvExtraPhotos: the binding supplies the list view only, with no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvCategoryOptions;

  @NonNull
  public final LinearLayout brandModelPicker;

  @NonNull
  public final ImageView ivBrandModel;

  @NonNull
  public final TextView tvBrandModelLabel;

  @NonNull
  public final TextView tvBrandModel;

  /**
   * descriptionInput refers to this same object; a listener added through one name fires for edits
   * seen through both.
   */
  @NonNull
  public final EditText etDescription;

  /**
   * Also reachable as priceInput; both names share one view, so a value written through one reads
   * back through the other.
   */
  @NonNull
  public final EditText etPrice;

  @NonNull
  public final LinearLayout cityPicker;

  /**
   * Typed TextView in both the field and its lookup in bind, so the view under this ID must be a
   * TextView or subclass; any other type fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final TextView ivCity;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final LinearLayout cardContact;

  /**
   * phoneInput is the same EditText. tvPhoneError below is a separate view from its own ID;
   * nothing here ties its visibility or text to this field.
   */
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageButton btnPhoneAction;

  @NonNull
  public final TextView tvPhoneError;

  /**
   * Only the container is bound; views added to it later are not fields of this class and have to
   * be found through it.
   */
  @NonNull
  public final LinearLayout extraPhonesContainer;

  @NonNull
  public final TextView addExtraPhoneButton;

  /**
   * saleCheck is the same check box, so its checked state is one value under two names.
   */
  @NonNull
  public final MaterialCheckBox cbReviews;

  /**
   * agreeCheck points at this view, not at cbRules; code that reads agreeCheck gets this box's
   * state.
   */
  @NonNull
  public final MaterialCheckBox cbNewProduct;

  @NonNull
  public final LinearLayout simpleCheckboxLayout;

  @NonNull
  public final MaterialCheckBox cbRules;

  @NonNull
  public final TextView rulesLink;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * submitButton is the same MaterialButton, so enabling or disabling either changes both.
   */
  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout stateContainer;

  @NonNull
  public final TextView connectionError;

  /**
   * Bound as a TextView; this class adds no click listener to it or to any other view.
   */
  @NonNull
  public final TextView btnRetry;

  /** The same view as [etTitle]. */
  @NonNull
  public final EditText partNameInput;

  /** The same view as [etDescription]. */
  @NonNull
  public final EditText descriptionInput;

  /** The same view as [etPrice]. */
  @NonNull
  public final EditText priceInput;

  /** The same view as [etPhone]. */
  @NonNull
  public final EditText phoneInput;

  /** The same view as [cbReviews]. */
  @NonNull
  public final MaterialCheckBox saleCheck;

  /** The same view as [cbNewProduct]. */
  @NonNull
  public final MaterialCheckBox agreeCheck;

  /** The same view as [formScrollView]. */
  @NonNull
  public final NestedScrollView mainScroll;

  /** The same view as [btnSubmit]. */
  @NonNull
  public final MaterialButton submitButton;

  /** The whole screen, whose height the keyboard handler measures. */
  @NonNull
  public final FrameLayout ratingRow;

  /**
   * Private, so a binding only comes from bind, which calls it after every lookup returned
   * non-null. Parameters follow field order and have no checks of their own; the nine alias fields
   * take no parameters and are filled from existing ones at the end.
   */
  private ActivityPartProductFormBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout topBar, @NonNull ImageButton btnBack, @NonNull TextView tvTitle, @NonNull NestedScrollView formScrollView, @NonNull FrameLayout mainPhotoFrame, @NonNull LinearLayout emptyPhoto, @NonNull ImageView ivMainImage, @NonNull CircularProgressIndicator mainPhotoLoading, @NonNull TextView tvMainPhotoProgress, @NonNull ImageView ivMainRetry, @NonNull LinearLayout photoUploadButtons, @NonNull ImageButton mainPhotoCameraButton, @NonNull ImageButton mainPhotoCropButton, @NonNull ImageButton mainPhotoDeleteButton, @NonNull ImageButton removePhotoButton, @NonNull ImageButton mainPhotoRetryButton, @NonNull TextView tvExtraPhotosCounter, @NonNull RecyclerView rvExtraPhotos, @NonNull TextView addExtraPhotosButton, @NonNull LinearLayout emptyVideo, @NonNull ImageView filledVideo, @NonNull ImageView ivVideoThumbnail, @NonNull LinearLayout videoUploading, @NonNull TextView tvVideoProgress, @NonNull ImageButton cancelVideoUploadButton, @NonNull ImageView ivRetryVideo, @NonNull TextView retryVideoButton, @NonNull LinearLayout videoDurationContainer, @NonNull TextView tvVideoDuration, @NonNull ImageButton editVideoButton, @NonNull ImageButton deleteVideoButton, @NonNull LinearLayout videoUploadButton, @NonNull ImageView videoUploadIcon, @NonNull TextView videoUploadText, @NonNull TextView addVideoButton, @NonNull EditText etTitle, @NonNull LinearLayout categoryPicker, @NonNull TextView catIcon, @NonNull TextView catName, @NonNull RecyclerView rvCategoryOptions, @NonNull LinearLayout brandModelPicker, @NonNull ImageView ivBrandModel, @NonNull TextView tvBrandModelLabel, @NonNull TextView tvBrandModel, @NonNull EditText etDescription, @NonNull EditText etPrice, @NonNull LinearLayout cityPicker, @NonNull TextView ivCity, @NonNull TextView tvCity, @NonNull LinearLayout cardContact, @NonNull EditText etPhone, @NonNull ImageButton btnPhoneAction, @NonNull TextView tvPhoneError, @NonNull LinearLayout extraPhonesContainer, @NonNull TextView addExtraPhoneButton, @NonNull MaterialCheckBox cbReviews, @NonNull MaterialCheckBox cbNewProduct, @NonNull LinearLayout simpleCheckboxLayout, @NonNull MaterialCheckBox cbRules, @NonNull TextView rulesLink, @NonNull LinearLayout bottomBar, @NonNull MaterialButton btnSubmit, @NonNull ProgressBar loading, @NonNull LinearLayout stateContainer, @NonNull TextView connectionError, @NonNull TextView btnRetry) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.formScrollView = formScrollView;
    this.mainPhotoFrame = mainPhotoFrame;
    this.emptyPhoto = emptyPhoto;
    this.ivMainImage = ivMainImage;
    this.mainPhotoLoading = mainPhotoLoading;
    this.tvMainPhotoProgress = tvMainPhotoProgress;
    this.ivMainRetry = ivMainRetry;
    this.photoUploadButtons = photoUploadButtons;
    this.mainPhotoCameraButton = mainPhotoCameraButton;
    this.mainPhotoCropButton = mainPhotoCropButton;
    this.mainPhotoDeleteButton = mainPhotoDeleteButton;
    this.removePhotoButton = removePhotoButton;
    this.mainPhotoRetryButton = mainPhotoRetryButton;
    this.tvExtraPhotosCounter = tvExtraPhotosCounter;
    this.rvExtraPhotos = rvExtraPhotos;
    this.addExtraPhotosButton = addExtraPhotosButton;
    this.emptyVideo = emptyVideo;
    this.filledVideo = filledVideo;
    this.ivVideoThumbnail = ivVideoThumbnail;
    this.videoUploading = videoUploading;
    this.tvVideoProgress = tvVideoProgress;
    this.cancelVideoUploadButton = cancelVideoUploadButton;
    this.ivRetryVideo = ivRetryVideo;
    this.retryVideoButton = retryVideoButton;
    this.videoDurationContainer = videoDurationContainer;
    this.tvVideoDuration = tvVideoDuration;
    this.editVideoButton = editVideoButton;
    this.deleteVideoButton = deleteVideoButton;
    this.videoUploadButton = videoUploadButton;
    this.videoUploadIcon = videoUploadIcon;
    this.videoUploadText = videoUploadText;
    this.addVideoButton = addVideoButton;
    this.etTitle = etTitle;
    this.categoryPicker = categoryPicker;
    this.catIcon = catIcon;
    this.catName = catName;
    this.rvCategoryOptions = rvCategoryOptions;
    this.brandModelPicker = brandModelPicker;
    this.ivBrandModel = ivBrandModel;
    this.tvBrandModelLabel = tvBrandModelLabel;
    this.tvBrandModel = tvBrandModel;
    this.etDescription = etDescription;
    this.etPrice = etPrice;
    this.cityPicker = cityPicker;
    this.ivCity = ivCity;
    this.tvCity = tvCity;
    this.cardContact = cardContact;
    this.etPhone = etPhone;
    this.btnPhoneAction = btnPhoneAction;
    this.tvPhoneError = tvPhoneError;
    this.extraPhonesContainer = extraPhonesContainer;
    this.addExtraPhoneButton = addExtraPhoneButton;
    this.cbReviews = cbReviews;
    this.cbNewProduct = cbNewProduct;
    this.simpleCheckboxLayout = simpleCheckboxLayout;
    this.cbRules = cbRules;
    this.rulesLink = rulesLink;
    this.bottomBar = bottomBar;
    this.btnSubmit = btnSubmit;
    this.loading = loading;
    this.stateContainer = stateContainer;
    this.connectionError = connectionError;
    this.btnRetry = btnRetry;
    // Each alias reuses a parameter already stored above, so no further lookup runs and an alias
    // can never be null or a different view than its partner.
    this.partNameInput = etTitle;
    this.descriptionInput = etDescription;
    this.priceInput = etPrice;
    this.phoneInput = etPhone;
    this.saleCheck = cbReviews;
    this.agreeCheck = cbNewProduct;
    this.mainScroll = formScrollView;
    this.submitButton = btnSubmit;
    // ratingRow, getRoot and rootView all give the one FrameLayout object.
    this.ratingRow = rootView;
  }

  /**
   * Returns the view inflate produced or the one passed to bind, unchanged; with the one-argument
   * inflate it has no parent, so the caller must attach it before it appears.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the top view gets no layout params from a container, and nothing is
   * attached, so the caller places getRoot itself.
   */
  @NonNull
  public static ActivityPartProductFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to inflate but with attachToRoot false, so the top view gets layout params built
   * from parent's type while staying detached; addView then attaches it. When attachToParent is
   * true, parent is used directly and must be given; with parent null and false the result matches
   * the one-argument form.
   */
  @NonNull
  public static ActivityPartProductFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_part_product_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, and since it searches only the root's own subtree, the result
    // does not depend on attaching.
    return bind(root);
  }

  /**
   * Turns any view whose subtree holds all the IDs into a binding. Lookups run in field order and
   * stop at the first miss, so only that ID is reported; with two missing views, the second shows
   * up only after the first is added to the layout.
   */
  @NonNull
  public static ActivityPartProductFormBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives the break; each step writes it
    // before the lookup, so after a break it holds exactly the ID that failed.
    int id;
    // A labeled block, not a loop: break missingId skips the rest, including the return, and lands
    // on the throw below. The throw is reached only on a miss, since the success path returns from
    // inside.
    missingId: {
      id = R.id.topBar;
      // findChildViewById searches the views below rootView; the generic result is cast to
      // LinearLayout at this assignment, so an ID bound to another view type fails with
      // ClassCastException rather than a null.
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Example: topBar found, btnBack absent. id was just set to R.id.btnBack, the lookup returns
      // null, the break leaves the block, and the message names btnBack; tvTitle and everything
      // after it go unchecked.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.formScrollView;
      NestedScrollView formScrollView = ViewBindings.findChildViewById(rootView, id);
      if (formScrollView == null) {
        break missingId;
      }

      id = R.id.mainPhotoFrame;
      FrameLayout mainPhotoFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotoFrame == null) {
        break missingId;
      }

      id = R.id.emptyPhoto;
      LinearLayout emptyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (emptyPhoto == null) {
        break missingId;
      }

      id = R.id.ivMainImage;
      ImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImage == null) {
        break missingId;
      }

      id = R.id.mainPhotoLoading;
      CircularProgressIndicator mainPhotoLoading = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotoLoading == null) {
        break missingId;
      }

      id = R.id.tvMainPhotoProgress;
      TextView tvMainPhotoProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvMainPhotoProgress == null) {
        break missingId;
      }

      id = R.id.ivMainRetry;
      ImageView ivMainRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivMainRetry == null) {
        break missingId;
      }

      id = R.id.photoUploadButtons;
      LinearLayout photoUploadButtons = ViewBindings.findChildViewById(rootView, id);
      if (photoUploadButtons == null) {
        break missingId;
      }

      id = R.id.mainPhotoCameraButton;
      ImageButton mainPhotoCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotoCameraButton == null) {
        break missingId;
      }

      id = R.id.mainPhotoCropButton;
      ImageButton mainPhotoCropButton = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotoCropButton == null) {
        break missingId;
      }

      id = R.id.mainPhotoDeleteButton;
      ImageButton mainPhotoDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotoDeleteButton == null) {
        break missingId;
      }

      id = R.id.removePhotoButton;
      ImageButton removePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (removePhotoButton == null) {
        break missingId;
      }

      id = R.id.mainPhotoRetryButton;
      ImageButton mainPhotoRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotoRetryButton == null) {
        break missingId;
      }

      id = R.id.tvExtraPhotosCounter;
      TextView tvExtraPhotosCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraPhotosCounter == null) {
        break missingId;
      }

      id = R.id.rvExtraPhotos;
      RecyclerView rvExtraPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvExtraPhotos == null) {
        break missingId;
      }

      id = R.id.addExtraPhotosButton;
      TextView addExtraPhotosButton = ViewBindings.findChildViewById(rootView, id);
      if (addExtraPhotosButton == null) {
        break missingId;
      }

      id = R.id.emptyVideo;
      LinearLayout emptyVideo = ViewBindings.findChildViewById(rootView, id);
      if (emptyVideo == null) {
        break missingId;
      }

      id = R.id.filledVideo;
      ImageView filledVideo = ViewBindings.findChildViewById(rootView, id);
      if (filledVideo == null) {
        break missingId;
      }

      id = R.id.ivVideoThumbnail;
      ImageView ivVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.videoUploading;
      LinearLayout videoUploading = ViewBindings.findChildViewById(rootView, id);
      if (videoUploading == null) {
        break missingId;
      }

      id = R.id.tvVideoProgress;
      TextView tvVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoProgress == null) {
        break missingId;
      }

      id = R.id.cancelVideoUploadButton;
      ImageButton cancelVideoUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelVideoUploadButton == null) {
        break missingId;
      }

      id = R.id.ivRetryVideo;
      ImageView ivRetryVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivRetryVideo == null) {
        break missingId;
      }

      id = R.id.retryVideoButton;
      TextView retryVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (retryVideoButton == null) {
        break missingId;
      }

      id = R.id.videoDurationContainer;
      LinearLayout videoDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationContainer == null) {
        break missingId;
      }

      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.editVideoButton;
      ImageButton editVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (editVideoButton == null) {
        break missingId;
      }

      id = R.id.deleteVideoButton;
      ImageButton deleteVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteVideoButton == null) {
        break missingId;
      }

      id = R.id.videoUploadButton;
      LinearLayout videoUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (videoUploadButton == null) {
        break missingId;
      }

      id = R.id.videoUploadIcon;
      ImageView videoUploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoUploadIcon == null) {
        break missingId;
      }

      id = R.id.videoUploadText;
      TextView videoUploadText = ViewBindings.findChildViewById(rootView, id);
      if (videoUploadText == null) {
        break missingId;
      }

      id = R.id.addVideoButton;
      TextView addVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (addVideoButton == null) {
        break missingId;
      }

      // etTitle is the first of the views that later get a second field name; it is looked up once
      // here and shared with its alias in the constructor.
      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.categoryPicker;
      LinearLayout categoryPicker = ViewBindings.findChildViewById(rootView, id);
      if (categoryPicker == null) {
        break missingId;
      }

      id = R.id.catIcon;
      TextView catIcon = ViewBindings.findChildViewById(rootView, id);
      if (catIcon == null) {
        break missingId;
      }

      id = R.id.catName;
      TextView catName = ViewBindings.findChildViewById(rootView, id);
      if (catName == null) {
        break missingId;
      }

      id = R.id.rvCategoryOptions;
      RecyclerView rvCategoryOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryOptions == null) {
        break missingId;
      }

      id = R.id.brandModelPicker;
      LinearLayout brandModelPicker = ViewBindings.findChildViewById(rootView, id);
      if (brandModelPicker == null) {
        break missingId;
      }

      id = R.id.ivBrandModel;
      ImageView ivBrandModel = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandModel == null) {
        break missingId;
      }

      id = R.id.tvBrandModelLabel;
      TextView tvBrandModelLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandModelLabel == null) {
        break missingId;
      }

      id = R.id.tvBrandModel;
      TextView tvBrandModel = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandModel == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etPrice;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.cityPicker;
      LinearLayout cityPicker = ViewBindings.findChildViewById(rootView, id);
      if (cityPicker == null) {
        break missingId;
      }

      id = R.id.ivCity;
      TextView ivCity = ViewBindings.findChildViewById(rootView, id);
      if (ivCity == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.cardContact;
      LinearLayout cardContact = ViewBindings.findChildViewById(rootView, id);
      if (cardContact == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.btnPhoneAction;
      ImageButton btnPhoneAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneAction == null) {
        break missingId;
      }

      id = R.id.tvPhoneError;
      TextView tvPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneError == null) {
        break missingId;
      }

      id = R.id.extraPhonesContainer;
      LinearLayout extraPhonesContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraPhonesContainer == null) {
        break missingId;
      }

      id = R.id.addExtraPhoneButton;
      TextView addExtraPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (addExtraPhoneButton == null) {
        break missingId;
      }

      // Found as a MaterialCheckBox; an ordinary CheckBox under this ID would fail the cast here.
      id = R.id.cbReviews;
      MaterialCheckBox cbReviews = ViewBindings.findChildViewById(rootView, id);
      if (cbReviews == null) {
        break missingId;
      }

      id = R.id.cbNewProduct;
      MaterialCheckBox cbNewProduct = ViewBindings.findChildViewById(rootView, id);
      if (cbNewProduct == null) {
        break missingId;
      }

      id = R.id.simpleCheckboxLayout;
      LinearLayout simpleCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (simpleCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.cbRules;
      MaterialCheckBox cbRules = ViewBindings.findChildViewById(rootView, id);
      if (cbRules == null) {
        break missingId;
      }

      id = R.id.rulesLink;
      TextView rulesLink = ViewBindings.findChildViewById(rootView, id);
      if (rulesLink == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.stateContainer;
      LinearLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.connectionError;
      TextView connectionError = ViewBindings.findChildViewById(rootView, id);
      if (connectionError == null) {
        break missingId;
      }

      // Last check: once btnRetry passes, every local above is non-null and the constructor call
      // below runs.
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // The cast of rootView is the only check on the root: a non-FrameLayout root fails here with
      // ClassCastException after all lookups passed. Arguments must match the constructor's
      // parameter order; several neighbours share a type (TextView, ImageButton), so a swap would
      // compile and bind the wrong view to a field.
      return new ActivityPartProductFormBinding((FrameLayout) rootView, topBar, btnBack, tvTitle, formScrollView, mainPhotoFrame, emptyPhoto, ivMainImage, mainPhotoLoading, tvMainPhotoProgress, ivMainRetry, photoUploadButtons, mainPhotoCameraButton, mainPhotoCropButton, mainPhotoDeleteButton, removePhotoButton, mainPhotoRetryButton, tvExtraPhotosCounter, rvExtraPhotos, addExtraPhotosButton, emptyVideo, filledVideo, ivVideoThumbnail, videoUploading, tvVideoProgress, cancelVideoUploadButton, ivRetryVideo, retryVideoButton, videoDurationContainer, tvVideoDuration, editVideoButton, deleteVideoButton, videoUploadButton, videoUploadIcon, videoUploadText, addVideoButton, etTitle, categoryPicker, catIcon, catName, rvCategoryOptions, brandModelPicker, ivBrandModel, tvBrandModelLabel, tvBrandModel, etDescription, etPrice, cityPicker, ivCity, tvCity, cardContact, etPhone, btnPhoneAction, tvPhoneError, extraPhonesContainer, addExtraPhoneButton, cbReviews, cbNewProduct, simpleCheckboxLayout, cbRules, rulesLink, bottomBar, btnSubmit, loading, stateContainer, connectionError, btnRetry);
    }
    // Reached only after a break; getResourceName turns the stored numeric ID into its
    // package:type/name form so the message names the view, and it throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, in line with the @NonNull contract of the fields, is what callers of
    // inflate or bind see when the layout lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
