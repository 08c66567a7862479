/*
 * Drives the form for creating or editing an other-product listing. All form state lives in fields
 * that the numbered click listeners, result callbacks and coroutines of this package read and
 * update. onCreate reads the mode and id and wires every view; in edit mode it starts a load, and
 * applyLoadedProduct spreads the loaded listing over the fields and views. Photos upload as soon
 * as they are added, while the video is compressed and then uploaded, and the update…Ui methods
 * turn the upload flags into visibility. Publishing runs a save coroutine behind a modal progress
 * dialog, and the dialog's result decides whether the form may close.
 */
package com.tm.rentedex.myProducts.other.form

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.myProducts.common.form.ExtraPhonesController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.tm.rentedex.myProducts.common.form.FormMediaFiles
import com.tm.rentedex.utils.DialogSizing
import com.tm.rentedex.utils.JsonAndCheckBoxHelper
import com.tm.rentedex.utils.DispatchRunnable
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.ReorderTouchCallback
import com.tm.rentedex.carProduct.ActionRunner
import com.tm.rentedex.carProductPart.search.CheckedChangeListener
import com.tm.rentedex.common.PhoneInputFormatter
import com.tm.rentedex.common.city.CitySelection
import com.tm.rentedex.common.upload.CarProductVideoUploader
import com.tm.rentedex.common.upload.PhotoUploader
import com.tm.rentedex.common.upload.VideoCompressor
import com.tm.rentedex.databinding.DialogProgressBinding
import com.tm.rentedex.myProducts.common.form.ErrorResolver
import com.tm.rentedex.myProducts.common.form.ExtraPhotoItem
import com.tm.rentedex.myProducts.common.form.FormItemAdapter
import com.tm.rentedex.otherProduct.OtherProductCategorySelection
import com.tm.rentedex.otherProduct.search.CategoryOptionUiState
import com.tm.rentedex.settings.SettingsStore
import databinding.ActivityOtherProductFormBinding
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject

/**
 * Adds a new other-product listing ("CREATE") or edits one of the user's listings ("EDIT", with
 * "product_id"): photos, video, category with its options, name, description, price, city,
 * phones, then publish. Its clicks, results and uploads run through the helpers of this package.
 */
class OtherProductFormActivity : BaseLocalizedActivity() {

    /**
     * Inflated in onCreate only after the edit-mode check, so every method that touches views
     * assumes onCreate got that far.
     */
    lateinit var binding: ActivityOtherProductFormBinding
    lateinit var prefs: SettingsStore

    /** Sends the form (OtherProductFormProvider kind 0). */
    internal val categoryLazy: Lazy<ErrorResolver> = lazy { OtherProductFormProvider(this, 0)() as ErrorResolver }
    /** Loads the listing to edit (kind 1). */
    val productRepositoryLazy: Lazy<CollectFollowsStateCoroutine> =
        lazy { OtherProductFormProvider(this, 1)() as CollectFollowsStateCoroutine }
    /** The category tree with its options (kind 5). */
    val userCityLazy: Lazy<Any?> = lazy(OtherProductFormProvider(this, 5))

    /**
     * Read once from the intent. "EDIT" starts the load, hides the rules and new-product rows and
     * locks the seller phone.
     */
    var mode: String = MODE_CREATE
    /**
     * Trimmed on read. It stays blank in create mode, and an edit with a blank id finishes the
     * activity.
     */
    var productId: String = ""

    /**
     * Starts empty; an edit load replaces it with the listing's category, and its showPrice flag
     * drives the price row.
     */
    var selectedCategory = OtherProductCategorySelection(null, null, null, null, false)
    /**
     * An empty selection until the city picker or a loaded listing sets one.
     */
    var selectedCity = CitySelection()
    var categoryOptions: List<CategoryOptionUiState> = emptyList()
    /** Option id to the id of the listing's saved attribute, sent back as "upd_opts.<id>". */
    var attributeIds: Map<String, String> = emptyMap()
    /**
     * These mirror the three checkboxes; onCreate writes these starting values into the views.
     */
    var rulesChecked = false
    var reviewsChecked = true
    var newProductChecked = false

    /**
     * Null means no main photo, in which case the add button shows instead of the image.
     */
    var mainPhoto: ExtraPhotoItem? = null
    /** Backs the adapter directly: every change is followed by a notify call. */
    val extraPhotos = ArrayList<ExtraPhotoItem>()
    lateinit var extraPhotosAdapter: FormItemAdapter
    lateinit var extraPhotoTouchHelper: ItemTouchHelper
    lateinit var extraPhones: ExtraPhonesController

    lateinit var imageUploader: PhotoUploader
    lateinit var videoUploader: CarProductVideoUploader
    internal lateinit var videoCompressor: VideoCompressor
    val extraPhotoCallback = UploadCallbackAdapter(this, 0)
    val mainPhotoCallback = UploadCallbackAdapter(this, 1)
    /** The video upload's callbacks. */
    val pickerCallback = UploadCallbackAdapter(this, 2)

    /**
     * The local video file. Together with selectedVideoServerId it decides whether a video is
     * shown at all.
     */
    var selectedVideoFile: File? = null
    /** The compressed copy of the selected video, deleted when replaced. */
    var previousVideoFile: File? = null
    var selectedVideoDurationMs = 0L
    /**
     * Set when the server holds the video, for example from a loaded listing. It is cleared
     * whenever a new file is picked or an upload restarts.
     */
    var selectedVideoServerId: String? = null
    var selectedVideoPreview: String? = null
    /**
     * These flags count only while a video exists; updateVideoUi ignores them otherwise.
     */
    var videoUploading = false
    var videoUploadFailed = false
    /**
     * Percent from 0 to 100; while uploading it is shown capped at 99.
     */
    var videoUploadProgress = 0
    var videoJob: Job? = null
    /**
     * The files handed to the camera, kept here because the capture results report only success or
     * failure.
     */
    var capturedPhotoFile: File? = null
    var capturedVideoFile: File? = null

    /**
     * Kept so that a retry or onDestroy can cancel the running load.
     */
    var loadJob: Job? = null
    /**
     * While this job is active, createProductOrUpdate ignores a second submit.
     */
    var saveJob: Job? = null
    /**
     * The dialog, its indicator and its views stay referenced so that showUploadDialogResult can
     * turn the same dialog into the result.
     */
    var progressDialog: Dialog? = null
    var progressBar: View? = null
    var progressBinding: DialogProgressBinding? = null
    /** Set once the listing was saved: closing the result dialog then closes the form. */
    var paymentStarted = false
    /**
     * False while the save runs, and true again once its result is shown.
     */
    var canLeave = true
    /** The dialog the progress dialog's close and done buttons dismiss. */
    val activeDialog: Dialog? get() = progressDialog

    // Launchers are registered while the activity is created, in a fixed order.
    val cropImageLauncher = registerForActivityResult(CropImageContract()) { OtherProductFormResultCallback(this, 1).onActivityResult(it) }
    /**
     * registerForActivityResult must run before the activity is started, which these property
     * initializers satisfy. Each callback's number selects how OtherProductFormResultCallback
     * handles that result.
     */
    @JvmField val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { OtherProductFormResultCallback(this, 2).onActivityResult(it) }
    @JvmField val photoPickerLauncher = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(MAX_EXTRA_PHOTOS)) { OtherProductFormResultCallback(this, 3).onActivityResult(it) }
    @JvmField val extraPhotoPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { OtherProductFormResultCallback(this, 4).onActivityResult(it) }
    /** Picks the video from the gallery. */
    @JvmField val permissionLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { OtherProductFormResultCallback(this, 5).onActivityResult(it) }
    @JvmField val videoCameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { OtherProductFormResultCallback(this, 6).onActivityResult(it) }
    val captureVideoLauncher = registerForActivityResult(ActivityResultContracts.CaptureVideo()) { OtherProductFormResultCallback(this, 7).onActivityResult(it) }
    val capturePhotoLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { OtherProductFormResultCallback(this, 8).onActivityResult(it) }
    /** Opens the category picker. */
    val captureVideoContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { OtherProductFormResultCallback(this, 9).onActivityResult(it) }
    /** Opens the city picker. */
    val pickMediaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { OtherProductFormResultCallback(this, 0).onActivityResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These objects exist before the mode check, so an activity that finishes early still has
        // them when onDestroy cancels uploads.
        prefs = SettingsStore(this)
        imageUploader = PhotoUploader(this, 30)
        videoUploader = CarProductVideoUploader(this)
        videoCompressor = VideoCompressor(this)
        // A missing mode means create.
        mode = intent.getStringExtra(EXTRA_MODE) ?: MODE_CREATE
        productId = intent.getStringExtra(EXTRA_PRODUCT_ID)?.trim().orEmpty()
        // Edit mode needs the listing's id.
        if (mode == MODE_EDIT && productId.isBlank()) {
            finish()
            return
        }
        binding = ActivityOtherProductFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, OtherProductFormResultCallback(this, 0))

        binding.titleText.setText(if (mode == MODE_EDIT) R.string.other_form_title_edit else R.string.other_form_title_create)
        binding.backButton.setOnClickListener(OtherProductFormClickListener(this, 7))
        // The error view's retry reruns the whole load.
        binding.retryButton.setOnClickListener { loadProduct() }

        binding.mainPhotoAdd.setOnClickListener(OtherProductFormClickListener(this, 9))
        binding.mainPhotoCamera.setOnClickListener(OtherProductFormClickListener(this, 10))
        binding.mainPhotoRetry.setOnClickListener(OtherProductFormClickListener(this, 12))
        binding.mainPhotoCancel.setOnClickListener(OtherProductFormClickListener(this, 13))
        binding.mainPhotoRemove.setOnClickListener(OtherProductFormClickListener(this, 11))
        // Passing true clears the picture so it matches the empty state.
        updateMainPhotoUi(true)

        extraPhotosAdapter = FormItemAdapter(
            extraPhotos,
            { photo -> showConfirmDialog(R.string.other_form_remove_photo, ActionRunner(this, 10, photo)) },
            { photo -> uploadExtraPhoto(photo) },
            { photo ->
                imageUploader.cancel(photo.id)
                // Cancelling marks the photo failed instead of removing it from the grid.
                updateExtraPhotoState(photo.id) { it.copy(failed = true, uploading = false) }
            },
            OtherProductFormConsumer(this, 0),
        )
        // The grid never scrolls on its own, because it sits inside the form's scroll view;
        // refreshExtraPhotosLayout sizes it after layout.
        binding.photosList.layoutManager = object : GridLayoutManager(this, 2) {
            override fun canScrollVertically(): Boolean = false
        }
        binding.photosList.adapter = extraPhotosAdapter
        // With no item animator, the notifyItemChanged calls made during uploads redraw rows
        // without the change fade.
        binding.photosList.itemAnimator = null
        binding.photosList.isNestedScrollingEnabled = false
        extraPhotoTouchHelper = ItemTouchHelper(ReorderTouchCallback(this, 2))
        extraPhotoTouchHelper.attachToRecyclerView(binding.photosList)
        binding.addPhotosButton.setOnClickListener(OtherProductFormClickListener(this, 0))
        updateExtraPhotosUi()

        binding.addVideoButton.setOnClickListener(OtherProductFormClickListener(this, 1))
        binding.videoPreview.setOnClickListener(OtherProductFormClickListener(this, 2))
        binding.videoRemove.setOnClickListener(OtherProductFormClickListener(this, 3))
        binding.videoRetry.setOnClickListener(OtherProductFormClickListener(this, 4))
        binding.videoCancel.setOnClickListener(OtherProductFormClickListener(this, 5))
        // Passing true loads or clears the preview so it matches the starting state.
        updateVideoUi(true)

        binding.categoryPicker.setOnClickListener(OtherProductFormClickListener(this, 14))
        binding.cityPicker.setOnClickListener(OtherProductFormClickListener(this, 16))
        // These draw the prompts for the empty selections. They also hide the price row and the
        // options until a category is chosen.
        updateCategoryLabel()
        updateCategoryOptions()
        updatePriceRow()
        updateCityLabel()

        // The seller phone field gets the shared phone formatting while the user types.
        PhoneInputFormatter.attachPhoneFormatter(binding.optionText)
        // A business account gets 3 here and every other account gets 1.
        extraPhones = ExtraPhonesController(binding.extraPhonesContainer, binding.addPhoneRow, if (prefs.isBusinessAccount()) 3 else 1, null)

        // The views start from the field defaults: reviews on, new product and rules off.
        binding.reviewsRow.isChecked = reviewsChecked
        binding.spacer2.isChecked = newProductChecked
        binding.rulesCheck.isChecked = rulesChecked
        binding.reviewsRow.setOnClickListener(OtherProductFormClickListener(this, 6))
        binding.spacer2.setOnClickListener(OtherProductFormClickListener(this, 8))
        // The rules box reports through a checked-change listener, while the other two rows use
        // click listeners.
        binding.rulesCheck.setOnCheckedChangeListener(CheckedChangeListener(2, this))
        JsonAndCheckBoxHelper.makeLabelLink(binding.rulesCheck, OtherProductFormProvider(this, 2))
        // The rules are accepted once, when the listing is created.
        binding.rulesCheck.visibility = if (mode == MODE_EDIT) View.GONE else View.VISIBLE
        binding.spacer2.visibility = if (mode == MODE_EDIT) View.GONE else View.VISIBLE
        binding.submitButton.setOnClickListener(OtherProductFormClickListener(this, 15))

        if (mode == MODE_EDIT) {
            // The seller's phone of a listing stays as it was published.
            binding.optionText.isEnabled = false
            loadProduct()
        } else {
            // Create mode has nothing to load, so the form shows at once.
            setLoadingState(false, false)
        }
    }

    /**
     * Seven photos leave 3 slots. A loaded listing with more than ten photos gives a negative
     * count, which addPhotoFile treats like zero.
     */
    fun remainingExtraPhotoSlots(): Int = MAX_EXTRA_PHOTOS - extraPhotos.size

    fun showToast(messageRes: Int) {
        Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show()
    }

    fun showConfirmDialog(messageRes: Int, onConfirm: () -> Any?) {
        AlertDialog.Builder(this)
            .setTitle(R.string.attention)
            .setMessage(messageRes)
            .setNegativeButton(R.string.other_form_cancel, null)
            .setPositiveButton(R.string.other_form_confirm) { _, _ -> onConfirm() }
            .show()
    }

    /** The form is hidden while the listing loads and when loading failed (with a retry). */
    fun setLoadingState(isLoading: Boolean, failed: Boolean) {
        // (false, true) shows the error view with its retry and hides the form and the submit
        // button. (true, true) shows only the spinner.
        binding.stateContainer.visibility = if (isLoading || failed) View.VISIBLE else View.GONE
        binding.loading.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.errorView.visibility = if (failed && !isLoading) View.VISIBLE else View.GONE
        binding.formScroll.visibility = if (isLoading || failed) View.GONE else View.VISIBLE
        binding.submitButton.visibility = binding.formScroll.visibility
    }

    fun loadProduct() {
        if (productId.isBlank()) return
        // A retry cancels the earlier load, so only one result reaches the form.
        loadJob?.cancel()
        setLoadingState(true, false)
        // The load runs in lifecycleScope, so it stops when the activity is destroyed.
        loadJob = lifecycleScope.launch { LoadProductCoroutine(this@OtherProductFormActivity)() }
    }

    // ---- photos

    /** Over the limit the file is deleted and nothing is added. */
    fun addPhotoFile(file: File) {
        if (remainingExtraPhotoSlots() <= 0) {
            file.delete()
            Toast.makeText(this, R.string.photo_limit_reached, Toast.LENGTH_SHORT).show()
            return
        }
        // A random id lets updateExtraPhotoState find this row even after reorders or removals
        // shift its index.
        val item = ExtraPhotoItem(id = UUID.randomUUID().toString(), filePath = file.absolutePath, progress = 0)
        extraPhotos.add(item)
        // The new row sits at the last index, so adding to 3 photos notifies position 3.
        extraPhotosAdapter.notifyItemInserted(extraPhotos.size - 1)
        updateExtraPhotosUi()
        uploadExtraPhoto(item)
    }

    fun uploadExtraPhoto(item: ExtraPhotoItem) {
        val file = File(item.filePath)
        // A file that no longer exists fails at once, without calling the uploader.
        if (!file.exists()) {
            updateExtraPhotoState(item.id) { it.copy(failed = true, uploading = false) }
            return
        }
        // The row shows as uploading before the upload starts; the uploader then reports through
        // extraPhotoCallback.
        updateExtraPhotoState(item.id) { it.copy(failed = false, uploading = true) }
        imageUploader.upload(item.id, file, imageUploader.isPartialUploadAllowed(), extraPhotoCallback)
    }

    /** Ids no longer in the list are ignored (a photo removed while it uploaded). */
    fun updateExtraPhotoState(itemId: String, transform: (ExtraPhotoItem) -> ExtraPhotoItem) {
        val index = extraPhotos.indexOfFirst { it.id == itemId }
        if (index < 0) return
        // The row is replaced with a transformed copy rather than changed in place, and only that
        // position is redrawn.
        extraPhotos[index] = transform(extraPhotos[index])
        extraPhotosAdapter.notifyItemChanged(index)
    }

    fun updateExtraPhotosUi() {
        binding.photosList.visibility = if (extraPhotos.isEmpty()) View.GONE else View.VISIBLE
        // The counter shows the current count against MAX_EXTRA_PHOTOS, for example 4 of 10.
        binding.photosCounter.text = getString(R.string.other_form_photos_count, extraPhotos.size, MAX_EXTRA_PHOTOS)
        refreshExtraPhotosLayout()
    }

    /** Sizes the photo grid once it is laid out. */
    fun refreshExtraPhotosLayout() {
        binding.photosList.post(DispatchRunnable(this, 18, binding.photosList))
    }

    /** Uploads the main photo; a missing file marks it failed. */
    fun setMainPhotoFromDraft(draft: ExtraPhotoItem) {
        val file = File(draft.filePath)
        if (!file.exists()) {
            // The failed photo is kept, so the photo area offers retry and remove instead of the
            // add button.
            mainPhoto = draft.copy(failed = true, uploading = false)
            updateMainPhotoUi(false)
            return
        }
        // The photo shows as uploading before the upload starts; mainPhotoCallback then reports
        // progress and the result.
        mainPhoto = draft.copy(failed = false, uploading = true)
        updateMainPhotoUi(false)
        imageUploader.upload(draft.id, file, imageUploader.isPartialUploadAllowed(), mainPhotoCallback)
    }

    /** [show] reloads the picture; state changes alone leave it. */
    fun updateMainPhotoUi(show: Boolean) {
        val item = mainPhoto
        // An uploading photo shows the image, the progress and cancel, but no remove. Once it has
        // failed, it shows retry and remove.
        binding.mainPhotoAdd.visibility = if (item == null) View.VISIBLE else View.GONE
        binding.mainPhotoImage.visibility = if (item != null) View.VISIBLE else View.GONE
        binding.mainPhotoProgress.visibility = if (item?.uploading == true) View.VISIBLE else View.GONE
        binding.mainPhotoRetry.visibility = if (item != null && item.failed && !item.uploading) View.VISIBLE else View.GONE
        binding.mainPhotoCancel.visibility = if (item?.uploading == true) View.VISIBLE else View.GONE
        binding.mainPhotoRemove.visibility = if (item != null && !item.uploading) View.VISIBLE else View.GONE
        if (item != null) {
            binding.mainPhotoProgress.text = getString(R.string.other_form_progress, item.progress)
            // The progress text refreshes on every call, but the image reloads only when show is
            // true, so progress updates do not reload the picture.
            if (show) Glide.with(binding.mainPhotoImage).load(item.source).centerCrop().into(binding.mainPhotoImage)
        } else if (show) {
            Glide.with(binding.mainPhotoImage).clear(binding.mainPhotoImage)
        }
    }

    /**
     * These suspend functions pass the work to this package's coroutines and helpers, which call
     * back into this activity.
     */
    suspend fun onMainPhotoSelected(uri: Uri) = MainPhotoSelectedCoroutine(this, uri)()

    suspend fun processAcceptedFiles(uris: List<Uri>) =
        com.tm.rentedex.myProducts.other.form.processAcceptedFiles(uris, this)

    suspend fun handleCaptureResult(file: File) = handleCapture(this, file)

    /** The main photo: the cropper opens its own gallery or camera chooser. */
    fun openCamera() = launchCropCamera()

    fun launchCropCamera() {
        val options = CropImageOptions(
            imageSourceIncludeGallery = true,
            imageSourceIncludeCamera = true,
            cropShape = CropImageView.CropShape.RECTANGLE,
            guidelines = CropImageView.Guidelines.ON,
            activityTitle = getString(R.string.other_form_main_photo),
            cropMenuCropButtonTitle = getString(R.string.done),
            toolbarColor = ContextCompat.getColor(this, R.color.drawer_background),
        )
        cropImageLauncher.launch(CropImageContractOptions(null, options))
    }

    /** An extra photo from the camera, through the app's FileProvider. */
    fun launchCameraForPhoto() {
        // Captures go under the cache directory, and the timestamp keeps each file name unique.
        val dir = File(cacheDir, "other_product_captures").apply { mkdirs() }
        val file = File(dir, "capture_${System.currentTimeMillis()}.jpg")
        capturedPhotoFile = file
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        capturePhotoLauncher.launch(FileProvider.getUriForFile(this, "$packageName.fileprovider", file))
    }

    fun launchCameraForVideo() {
        // Works like the photo capture, but uses its own folder and an mp4 name.
        val dir = File(cacheDir, "other_product_videos").apply { mkdirs() }
        val file = File(dir, "capture_${System.currentTimeMillis()}.mp4")
        capturedVideoFile = file
        captureVideoLauncher.launch(FileProvider.getUriForFile(this, "$packageName.fileprovider", file))
    }

    // ---- video

    /** Video is for premium and business accounts: others get a toast, no chooser. */
    fun onVideoPreviewClicked() {
        if (!prefs.isPremium()) {
            Toast.makeText(this, R.string.other_form_video_unavailable, Toast.LENGTH_LONG).show()
            return
        }
        // The chooser's two items reach the listener in order: camera first, then gallery.
        AlertDialog.Builder(this)
            .setItems(
                arrayOf(getString(R.string.other_form_video_camera), getString(R.string.other_form_video_gallery)),
                OtherProductFormClickListener2(this, 1),
            )
            .show()
    }

    suspend fun onVideoSelected(uri: Uri) = VideoSelectedCoroutine(this, uri)()

    /**
     * Clips under 5 s, or longer than the account's limit (90 s when none is stored), are
     * deleted and refused.
     */
    fun onVideoPicked(file: File) {
        val duration = FormMediaFiles.videoDurationMs(file)
        val maxSeconds = prefs.getMaxVideoSec().let { if (it > 0) it else 90 }
        // A 4 s clip is refused. With no stored limit, a 95 s clip is refused while a 90.9 s clip
        // passes, because the seconds are truncated to 90.
        if (duration < 5_000L || duration / 1000L > maxSeconds) {
            file.delete()
            Toast.makeText(this, getString(R.string.other_form_video_duration, maxSeconds), Toast.LENGTH_LONG).show()
            return
        }
        // Running work on the old video stops before any of its files are deleted.
        cancelUploads()
        // Both old files are deleted unless one of them is the newly picked file itself, so
        // picking the same path again keeps it.
        previousVideoFile?.takeIf { it.absolutePath != file.absolutePath }?.delete()
        previousVideoFile = null
        selectedVideoFile?.takeIf { it.absolutePath != file.absolutePath }?.delete()
        selectedVideoFile = file
        selectedVideoDurationMs = duration
        // A new file invalidates the server id and the thumbnail of any earlier video.
        selectedVideoServerId = null
        selectedVideoPreview = null
        startVideoUpload()
    }

    /** Compresses, then uploads the selected video; nothing without one. */
    fun startVideoUpload() {
        val file = selectedVideoFile ?: return
        // Cancelling first means a retry never runs two compress-and-upload jobs at once.
        cancelUploads()
        // The server id is cleared, so the video counts as not uploaded until this run succeeds.
        selectedVideoServerId = null
        videoUploadFailed = false
        videoUploading = true
        videoUploadProgress = 0
        updateVideoUi(true)
        // The job is kept in videoJob so that cancelUploads can stop it.
        videoJob = lifecycleScope.launch { CompressVideoCoroutine(this@OtherProductFormActivity, file)() }
    }

    fun retryVideoUpload() = startVideoUpload()

    /** Stops the compression and the upload together, so no late result overwrites a newer video. */
    fun cancelUploads() {
        videoJob?.cancel()
        videoJob = null
        videoCompressor.cancelAll()
        videoUploader.cancelUpload()
    }

    fun updateUploadUi(show: Boolean) = updateVideoUi(show)

    fun updateVideoUi(animated: Boolean) {
        // A video exists when there is a local file or a server id; a loaded listing, for
        // instance, has only its id and thumbnail.
        val hasVideo = selectedVideoFile != null || !selectedVideoServerId.isNullOrBlank()
        val uploading = hasVideo && videoUploading
        val failed = hasVideo && videoUploadFailed
        binding.addVideoButton.visibility = if (hasVideo) View.GONE else View.VISIBLE
        binding.videoPreview.visibility = if (hasVideo) View.VISIBLE else View.GONE
        binding.videoProgress.visibility = if (uploading) View.VISIBLE else View.GONE
        binding.videoRetry.visibility = if (failed && !uploading) View.VISIBLE else View.GONE
        binding.videoCancel.visibility = if (uploading) View.VISIBLE else View.GONE
        binding.videoRemove.visibility = if (hasVideo && !uploading) View.VISIBLE else View.GONE
        // 100% shows only once the upload has finished.
        if (uploading) binding.videoProgress.text = getString(R.string.other_form_progress, videoUploadProgress.coerceIn(0, 99))
        if (animated) {
            // The local file wins over the server thumbnail, so a newly picked video previews from
            // the device.
            val model: Any? = selectedVideoFile ?: selectedVideoPreview?.takeIf { it.isNotBlank() }
            if (hasVideo && model != null) {
                Glide.with(binding.videoPreview).load(model).centerCrop().into(binding.videoPreview)
            } else {
                Glide.with(binding.videoPreview).clear(binding.videoPreview)
            }
        }
    }

    // ---- category, options, price, city

    fun updateCategoryLabel() {
        // The combined label wins over the bare name, and a blank value counts as missing.
        val label = selectedCategory.categoryLabel?.takeIf { it.isNotBlank() }
            ?: selectedCategory.categoryName?.takeIf { it.isNotBlank() }
        binding.categoryPicker.text = label ?: getString(R.string.other_form_choose_category)
    }

    fun updatePriceRow() {
        binding.priceRow.visibility = if (selectedCategory.showPrice) View.VISIBLE else View.GONE
    }

    fun updateCityLabel() {
        // Uses the same fallback as the category: the city label, then the name, then a prompt.
        val label = selectedCity.cityLabel?.takeIf { it.isNotBlank() }
            ?: selectedCity.cityName?.takeIf { it.isNotBlank() }
        binding.cityPicker.text = label ?: getString(R.string.other_form_choose_city)
    }

    /** One row an option, showing its chosen value; a click offers its values. */
    fun updateCategoryOptions() {
        val container = binding.optionsContainer
        // All rows are rebuilt on every call, so a changed selection only needs another call.
        container.removeAllViews()
        container.visibility = if (categoryOptions.isEmpty()) View.GONE else View.VISIBLE
        for (option in categoryOptions) {
            val row = TextView(this)
            val value = option.selectedLabel?.takeIf { it.isNotBlank() } ?: getString(R.string.not_selected)
            row.text = getString(R.string.other_form_option_row, option.name, value)
            // Padding here is in pixels, not dp.
            row.setPadding(0, 16, 0, 16)
            // Each row's click passes its own option to the consumer.
            row.setOnClickListener { OtherProductFormConsumer(this, 1)(option) }
            container.addView(row)
        }
    }

    /**
     * Loads the options of the chosen category, with [params] ("opts.<option id>" to value ids)
     * preselected. Without a usable category the options are cleared.
     */
    fun sendAttributes(params: Map<String, String>) {
        // Blank and "0" both mean no category; " 0 " also counts, since it is trimmed first.
        val categoryId = selectedCategory.categoryId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
        if (categoryId == null) {
            categoryOptions = emptyList()
            updateCategoryOptions()
            return
        }
        // The load runs in lifecycleScope and ends with the activity; loadCategoryOptions receives
        // the params to preselect.
        lifecycleScope.launch { loadCategoryOptions(this@OtherProductFormActivity, categoryId, params) }
    }

    // ---- the loaded listing

    /** Fills the form from the listing the server sent (a JSON object). */
    suspend fun applyLoadedProduct(product: Any?) {
        // Anything other than a JSONObject throws IllegalStateException, which is left for the
        // caller to handle.
        val json = product as? JSONObject ?: throw IllegalStateException("No listing")
        // The category is set first, because it also decides whether the price row shows further
        // down.
        selectedCategory = buildCategoryFromProduct(json)
        val isRu = isRussian()
        val cityId = json.text("cityId")
        // With no city id the selection stays empty. Otherwise the names follow the app language,
        // each falling back to the other language's field.
        selectedCity = if (cityId == null) CitySelection() else {
            val city = if (isRu) json.text("parentCityNameRu") ?: json.text("parentCityName") else json.text("parentCityName") ?: json.text("parentCityNameRu")
            val sub = if (isRu) json.text("subCityNameRu") ?: json.text("subCityName") else json.text("subCityName") ?: json.text("subCityNameRu")
            // A city and a sub-city give "City / Sub", a missing sub-city gives just the city, and
            // no names at all leave the label null.
            val label = listOfNotNull(city, sub).joinToString(" / ")
            CitySelection(cityId, city, json.text("subCityId"), label.ifBlank { city })
        }
        val attrs = json.optJSONArray("attrs") ?: JSONArray()
        // Entries that are not objects, or that lack an "id" or an "optId", are skipped.
        val attributes = (0 until attrs.length()).mapNotNull { index ->
            val attr = attrs.optJSONObject(index) ?: return@mapNotNull null
            val id = attr.text("id") ?: return@mapNotNull null
            val optionId = attr.text("optId") ?: return@mapNotNull null
            ProductAttribute(id, optionId, attr.text("valId"))
        }
        attributeIds = attributes.associate { it.attributeId to it.valueId }
        // A missing "reviewEnabled" keeps the current value, which is true by default.
        reviewsChecked = json.optBoolean("reviewEnabled", reviewsChecked)
        binding.reviewsRow.isChecked = reviewsChecked
        // Text fields are set only when the JSON has a non-empty value, so missing ones keep
        // whatever the field already shows.
        json.text("name")?.let { binding.categoryRow.setText(it) }
        json.text("shortDescription")?.let { binding.dataPrivacyRow.setText(it) }
        json.text("price")?.let { binding.thumbnailAspectRatio.setText(it) }
        val phone = PhoneInputFormatter.normalizePhone(json.text("sellerPhoneNumber"))
        // Only a non-empty normalized number replaces the field, and it is shown with a space
        // every two digits.
        if (phone.isNotEmpty()) binding.optionText.setText(PhoneInputFormatter.spaceEveryTwoDigits(phone))
        // The numbers are comma-separated. Each is trimmed and normalized, and empty results are
        // dropped, so "61, ,62" yields at most two numbers.
        json.text("extraPhoneNumbers")?.let { phones ->
            extraPhones.showNumbers(phones.split(",").map { PhoneInputFormatter.normalizePhone(it.trim()) }.filter { it.isNotEmpty() })
        }

        // Photos already on the server keep their ids and count as uploaded.
        mainPhoto = json.text("mainImageUrl")?.let { url ->
            json.text("mainImageId")?.let { ExtraPhotoItem("main_photo", url, it, 100) }
        }
        // The old rows are cleared before refilling, so a reload never doubles the photos.
        extraPhotos.clear()
        val urls = json.optJSONArray("imageUrls")
        val ids = json.optJSONArray("imageIds")
        if (urls != null && ids != null) {
            // URLs and ids pair by index up to the shorter array, and a pair with a blank side is
            // skipped, so 3 URLs and 2 ids give at most 2 photos.
            for (index in 0 until minOf(urls.length(), ids.length())) {
                val url = urls.optString(index).trim().takeIf { it.isNotEmpty() } ?: continue
                val id = ids.optString(index).trim().takeIf { it.isNotEmpty() } ?: continue
                extraPhotos.add(ExtraPhotoItem(id, url, id, 100))
            }
        }
        // The whole list was replaced, so the adapter is told to rebind everything.
        extraPhotosAdapter.notifyDataSetChanged()
        updateMainPhotoUi(true)
        updateExtraPhotosUi()

        val video = json.optJSONObject("mainVideo")
        selectedVideoServerId = video?.text("id")
        selectedVideoPreview = video?.text("thumbnail")
        videoUploading = false
        videoUploadFailed = false
        // A loaded server video counts as finished, at 100; without one the progress resets to 0.
        videoUploadProgress = if (selectedVideoServerId.isNullOrBlank()) 0 else 100
        updateVideoUi(true)
        updateCategoryLabel()
        updatePriceRow()
        updateCityLabel()

        // The filled values are preselected when the category's options load.
        val selected = attributes.mapNotNull { attribute ->
            val value = attribute.value?.takeIf { it != "0" } ?: return@mapNotNull null
            "opts.${attribute.attributeId}" to value
        }.toMap()
        // This runs last, after selectedCategory is set, because it reads the category id. An
        // attribute value of "0" counts as unset and is not preselected.
        sendAttributes(selected)
    }

    /** The listing's category and sub-category, named in the app's language. */
    suspend fun buildCategoryFromProduct(product: JSONObject?): OtherProductCategorySelection {
        // A null product gives an empty selection with no price.
        val json = product ?: return OtherProductCategorySelection(null, null, null, null, false)
        val isRu = isRussian()
        val categoryId = json.text("categoryId")
        val subCategoryId = json.text("subCategoryId")
        // Each name prefers the field for the app's language and falls back to the other one.
        val name = if (isRu) json.text("categoryNameRu") ?: json.text("categoryName") else json.text("categoryName") ?: json.text("categoryNameRu")
        val subName = if (isRu) json.text("subCategoryNameRu") ?: json.text("subCategoryName") else json.text("subCategoryName") ?: json.text("subCategoryNameRu")
        val label = listOfNotNull(name, subName).joinToString(" / ")
        // Without "hasPrice", the price row shows whenever the listing has a "price" key at all,
        // even with a null value.
        return OtherProductCategorySelection(categoryId, name, subCategoryId, label.ifBlank { null }, json.optBoolean("hasPrice", json.has("price")))
    }

    /**
     * Compares the stored language code with Russian's code; no stored language means not Russian.
     */
    private fun isRussian(): Boolean =
        getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("app_language", null) == AppLanguage.RUSSIAN.code

    /**
     * Returns null for a missing key, a JSON null, a blank string or the text "null". optString
     * turns a JSON null into "null", which is why both checks are needed.
     */
    private fun JSONObject.text(key: String): String? =
        if (isNull(key)) null else optString(key).trim().takeIf { it.isNotEmpty() && it != "null" }

    // ---- publish

    /** Sends the form behind a progress dialog that back and outside touches cannot close. */
    fun createProductOrUpdate(dataDto: Map<String, String>) {
        // A second tap while a save is running is ignored.
        if (saveJob?.isActive == true) return
        binding.submitButton.isEnabled = false
        // canLeave stays false until showUploadDialogResult sets it back.
        canLeave = false
        val views = DialogProgressBinding.inflate(layoutInflater)
        progressBinding = views
        // The dialog starts with only the spinner; close and done appear together with the result.
        views.closeButton.visibility = View.GONE
        views.doneButton.visibility = View.GONE
        views.progressIndicator.visibility = View.VISIBLE
        views.titleText.setText(R.string.message_exit_dialog_title)
        views.messageText.setText(R.string.message_exit_dialog_description)
        views.closeButton.setOnClickListener(OtherProductFormClickListener(this, 17))
        views.doneButton.setOnClickListener(OtherProductFormClickListener(this, 18))
        val dialog = AlertDialog.Builder(this).setView(views.root).setCancelable(false).create()
        dialog.setCanceledOnTouchOutside(false)
        // The dismiss listener reacts to the dialog closing; onDestroy removes it before
        // dismissing the dialog itself.
        dialog.setOnDismissListener(com.tm.rentedex.carProduct.marketPrice.MarketPriceDismissListener(10, this))
        dialog.show()
        // The dialog is sized after show, once its window is attached.
        dialog.window?.let { DialogSizing.fitToScreen(it, resources) }
        progressDialog = dialog
        progressBar = views.progressIndicator
        saveJob = lifecycleScope.launch { SaveOtherProductCoroutine(this@OtherProductFormActivity, dataDto)() }
    }

    /** The save's answer in the progress dialog, which can then be closed. */
    fun showUploadDialogResult(titleRes: Int, message: String, success: Boolean) {
        canLeave = true
        paymentStarted = success
        // On success, the stored flag asks for my other products to be refreshed.
        if (success) prefs.setRefreshMyOtherProducts(true)
        // Without the dialog's views, only the flags change.
        val views = progressBinding ?: return
        views.progressIndicator.visibility = View.GONE
        views.closeButton.visibility = View.VISIBLE
        views.doneButton.visibility = View.VISIBLE
        views.titleText.setText(titleRes)
        views.messageText.text = message
        // From now on, back or a touch outside can dismiss the dialog.
        progressDialog?.setCancelable(true)
        progressDialog?.setCanceledOnTouchOutside(true)
    }

    override fun onDestroy() {
        loadJob?.cancel()
        saveJob?.cancel()
        // The dismiss listener is removed first, so dismissing here does not trigger its handling
        // while the activity is torn down.
        progressDialog?.setOnDismissListener(null)
        progressDialog?.dismiss()
        progressDialog = null
        // These checks cover a destroy that comes before onCreate created these objects.
        if (::videoCompressor.isInitialized) cancelUploads()
        if (::imageUploader.isInitialized) imageUploader.cancelAll()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_MODE = "mode"
        const val EXTRA_PRODUCT_ID = "product_id"
        const val MODE_CREATE = "CREATE"
        const val MODE_EDIT = "EDIT"
        /**
         * This also caps how many items the photo picker lets the user choose at once.
         */
        const val MAX_EXTRA_PHOTOS = 10

        // Read by the shared listeners, which only need the class loaded.
        @JvmField val requestCode = 0
        @JvmField val DEFAULT_STEP = 0
        @JvmField val initToken = 0
        @JvmField val DEFAULT_STATE = 0

        /** The loaded listing applied to [activity]'s form (the form's load continuation calls it). */
        @JvmStatic
        suspend fun applyLoadedProduct(activity: OtherProductFormActivity, product: Any?) =
            activity.applyLoadedProduct(product)
    }
}
