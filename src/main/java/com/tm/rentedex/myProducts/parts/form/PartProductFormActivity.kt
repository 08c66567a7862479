/*
 * Runs the form that creates or edits a car part listing: onCreate sends logged-out users to
 * sign-in, inflates the layout, restores the form from the saved bundle and wires each control to
 * numbered callback and listener classes that receive this activity. The form's state sits in
 * public fields: category, brand and model, city, checkboxes, a main photo, extra photos capped at
 * 10 when added, and one video. Every change to that state is followed by a bind or update method
 * that redraws the matching views. Photos go through imageUploader with one shared callback per
 * slot and are matched back by item id, while the video is compressed in videoJob. In edit mode
 * loadProduct starts loadDataJob, and applyLoadedProduct copies a fetched draft into the fields
 * and reloads the category options with its attribute values preselected.
 */
package com.tm.rentedex.myProducts.parts.form

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import com.tm.rentedex.databinding.DialogProgressBinding
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.tm.rentedex.utils.AppActivityResultContract
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.myProducts.common.form.ExtraPhonesController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.util.AppHelpers as AccountPicker
import app.rentedex.support.RentedexUtil as AuthNavigator
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.tm.rentedex.myProducts.common.form.FormMediaFiles
import com.tm.rentedex.utils.JsonAndCheckBoxHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.tm.rentedex.utils.DispatchRunnable
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.businessAccount.ReorderTouchCallback
import com.tm.rentedex.businessAccount.SpacingItemDecoration
import com.tm.rentedex.carProduct.brand.CarBrandModelSelection
import com.tm.rentedex.carProduct.brand.CarBrandRepository
import com.tm.rentedex.carProduct.brand.SelectedBrand
import com.tm.rentedex.carProductPart.MatchedPartCategory
import com.tm.rentedex.carProductPart.PartCategoryRepository
import com.tm.rentedex.carProductPart.search.CheckedChangeListener
import com.tm.rentedex.carProductPart.search.PartCategoryPick
import com.tm.rentedex.common.PhoneInputFormatter
import com.tm.rentedex.common.AmountAccessibilityDelegate
import com.tm.rentedex.common.AmountTextWatcher
import com.tm.rentedex.common.city.CitySelection
import com.tm.rentedex.common.upload.CarProductVideoUploader
import com.tm.rentedex.common.upload.PhotoUploader
import com.tm.rentedex.common.upload.VideoCompressor
import com.tm.rentedex.myProducts.common.form.PhoneInputObserver as ControllerLifecycleObserver
import com.tm.rentedex.myProducts.common.detail.DetailCallbacks
import com.tm.rentedex.myProducts.common.form.ExtraPhotoItem
import com.tm.rentedex.myProducts.common.form.FormItemAdapter
import com.tm.rentedex.myProducts.common.form.PhoneInputController as PhoneFieldController
import com.tm.rentedex.myProducts.common.stats.ContactsStatInsetsPadder
import com.tm.rentedex.otherProduct.search.CategoryOptionUiState
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.user.AccountOrigin
import databinding.ActivityPartProductFormBinding
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import language.AppLanguage

/**
 * Holds its state in public fields, so the numbered helper classes built with `this` (click
 * listeners, result callbacks, lazy providers) can read and change it. A change to a field shows
 * on screen only after the matching bind or update method runs.
 */
class PartProductFormActivity : BaseLocalizedActivity() {

    /**
     * Assigned only at the inflate step in onCreate. The login gate and the blank-id check in edit
     * mode return before that step, so code reached on those paths must not touch binding.
     */
    lateinit var binding: ActivityPartProductFormBinding
    lateinit var prefs: SettingsStore
    val brandRepository by lazy { CarBrandRepository(this) }
    val partRepository by lazy { PartCategoryRepository(this) }
    /**
     * Both values are Kotlin Lazy objects, so the provider runs on first access, not when the
     * activity is constructed.
     */
    val partFinder = lazy(PartFormLazyProvider(this, 5))
    val productRepository = lazy(PartFormLazyProvider(this, 6))
    /**
     * Only MODE_EDIT changes behaviour in the view setup. The login gate, however, runs only when
     * the value is exactly MODE_CREATE or MODE_EDIT, so any other mode string skips it.
     */
    var mode: String = MODE_CREATE
    var productId: String = ""

    /**
     * An empty brand list means nothing is chosen. bindBrandModel reads only the first brand's
     * image.
     */
    var brandModelSelection = CarBrandModelSelection(emptyList())
    /**
     * All four fields null means no category. resolveCategory returns the same value when nothing
     * can be matched.
     */
    var selectedCategory = PartCategoryPick(null, null, null, null)
    var categoryOptions: List<CategoryOptionUiState> = emptyList()
    /**
     * Maps attributeId to valueId for a loaded product. It is kept across recreation but is not
     * read anywhere in this class.
     */
    var attributeIds: Map<String, String> = emptyMap()
    var selectedCity = CitySelection()
    /**
     * The three flags are pushed into the checkboxes by bindCheckboxes. On restore, reviewsChecked
     * defaults to true when its key is missing, even though the field itself starts false.
     */
    var rulesChecked: Boolean = false
    var reviewsChecked: Boolean = false
    var newProductChecked: Boolean = false
    /**
     * Starts as the premium flag. In edit mode it becomes true when the loaded product allows
     * video as well. It sets the upload button's look, and showVideoSourceDialog refuses to open
     * while it is false.
     */
    var videoUploadAllowed: Boolean = false
    /**
     * null means the main photo slot is empty. Upload state changes replace it with a copy instead
     * of changing the item in place.
     */
    var mainPhoto: ExtraPhotoItem? = null
    /**
     * The same list instance backs extraPhotosAdapter, so every add, remove or replace here must
     * be followed by the matching notify call, as the methods below do.
     */
    val extraPhotos = ArrayList<ExtraPhotoItem>()
    lateinit var extraPhotosAdapter: FormItemAdapter
    lateinit var categoryOptionAdapter: MultiTypeAdapter
    var photoTouchHelper: ItemTouchHelper? = null
    lateinit var extraPhones: ExtraPhonesController
    lateinit var imageUploader: PhotoUploader
    var videoUploader: CarProductVideoUploader? = null
    internal var videoTransformer: VideoCompressor? = null

    /**
     * One callback object serves every upload in its slot, so results are told apart by the itemId
     * passed to imageUploader.upload.
     */
    val extraPhotoUploadCallback = ItemUploadCallback(this, 0)
    val mainPhotoUploadCallback = ItemUploadCallback(this, 1)

    // Launchers are registered in a fixed order so their request keys stay stable.
    val cropImageLauncher = registerForActivityResult(AppActivityResultContract(1), PartProductFormCallback(this, 11))
    val brandPickerLauncher = registerForActivityResult(AppActivityResultContract(8), PartProductFormCallback(this, 8))
    val pickPhotosLauncher = registerForActivityResult(AppActivityResultContract(2), PartProductFormCallback(this, 1))
    val categoryPickerLauncher = registerForActivityResult(AppActivityResultContract(8), PartProductFormCallback(this, 9))
    /**
     * This is a plain callback, not a launcher, so its place among the registrations does not
     * affect their order.
     */
    val videoUploadCallback = ItemUploadCallback(this, 2)
    val pickVideoLauncher = registerForActivityResult(AppActivityResultContract(5), PartProductFormCallback(this, 3))
    val cityPickerLauncher = registerForActivityResult(AppActivityResultContract(8), PartProductFormCallback(this, 10))
    val captureVideoLauncher = registerForActivityResult(AppActivityResultContract(3), PartProductFormCallback(this, 6))
    val capturePhotoLauncher = registerForActivityResult(AppActivityResultContract(10), PartProductFormCallback(this, 7))
    val cameraPermissionLauncher = registerForActivityResult(AppActivityResultContract(7), PartProductFormCallback(this, 2))
    val videoCameraPermissionLauncher = registerForActivityResult(AppActivityResultContract(7), PartProductFormCallback(this, 4))
    val storagePermissionLauncher = registerForActivityResult(AppActivityResultContract(7), PartProductFormCallback(this, 0))

    /**
     * productLoadJob is cancelled and replaced on every loadProduct call. submitJob is reached
     * through the saveJob property.
     */
    var productLoadJob: Job? = null
    var submitJob: Job? = null
    /**
     * selectedVideoFile is the local video currently on the form. pendingVideoFile is only deleted
     * in onVideoCaptured when it is not the newly captured file.
     */
    var selectedVideoFile: File? = null
    var pendingVideoFile: File? = null
    /**
     * Duration in milliseconds. A value of 0 hides the duration badge in updateVideoViews.
     */
    var selectedVideoDurationMs: Long = 0L
    var selectedVideoServerId: String? = null
    var selectedVideoPreview: String? = null
    var selectedVideoPath: String? = null
    /**
     * The saved* fields hold values read from the bundle only until onCreate moves them into the
     * selected* fields and clears them.
     */
    var savedVideoDurationMs: Long = 0L
    var savedVideoServerId: String? = null
    var savedVideoPreview: String? = null
    /**
     * Together with videoProgress these give three visible states: uploading, failed, or done
     * (neither flag set).
     */
    var videoUploading = false
    var videoUploadFailed = false
    /**
     * Ranges over 0..100. It is shown clamped to 99 while uploading and set to 100 once a server
     * id is known.
     */
    var videoProgress = 0
    var videoJob: Job? = null
    /**
     * These hold the target file of the pending camera capture. They are set by the launch methods
     * before the camera launcher starts.
     */
    var captureImageFile: File? = null
    var captureVideoFile: File? = null
    /**
     * showProgressDialog does nothing until both the dialog and its views are set. onDestroy
     * clears both.
     */
    var progressDialog: Dialog? = null
    var progressDialogViews: DialogProgressBinding? = null
    /**
     * Read and written under the names canLeave and paymentStarted as well. When set through
     * showProgressDialog with true, it also flags the my-part-products list for refresh.
     */
    var progressDialogCancelable: Boolean = false
    /**
     * These hold photos read from the bundle only until onCreate filters them into mainPhoto and
     * extraPhotos, after which they are nulled.
     */
    var restoredExtraPhotos: ArrayList<ExtraPhotoItem>? = null
    var restoredMainPhoto: ExtraPhotoItem? = null

    /**
     * The order matters: login gate, edit-mode id check, inflate, restore from the bundle, view
     * wiring, then video and photo restore. Restore must come before the bind calls so the views
     * show the restored values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn behind the system bars. The two insets listeners set just below give
        // the top and bottom bars their padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        prefs = SettingsStore(this)
        imageUploader = PhotoUploader(this, 30)
        videoUploader = CarProductVideoUploader(this)
        videoTransformer = VideoCompressor(this)
        mode = intent.getStringExtra(EXTRA_MODE) ?: MODE_CREATE
        productId = intent.getStringExtra(EXTRA_PRODUCT_ID)?.trim().orEmpty()
        videoUploadAllowed = prefs.isPremium()
        // Runs only for the two known modes. With no saved accounts the activity opens sign-in and
        // finishes. With saved accounts it shows the account picker and returns without finishing
        // and without a content view.
        if (mode == MODE_CREATE || mode == MODE_EDIT) {
            val store = SettingsStore(this)
            if (!store.isLoggedIn()) {
                if (store.getSavedAccounts().isEmpty()) {
                    AuthNavigator.startUserAuth(
                        this,
                        AccountOrigin.StayOnScreen,
                        null,
                    )
                    finish()
                    return
                }
                AccountPicker.showSavedAccounts(
                    this,
                    AccountOrigin.StayOnScreen,
                    DetailCallbacks(24, this),
                )
                return
            }
        }
        // An edit needs a product id. After trimming, a blank id closes the activity before
        // anything is inflated.
        if (mode == MODE_EDIT && productId.isBlank()) {
            finish()
            return
        }
        binding = ActivityPartProductFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Dark bar icons are used unless the night mode flag is UI_MODE_NIGHT_YES. In that case
        // lightBars is false and the icons turn light.
        val lightBars = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) !=
            Configuration.UI_MODE_NIGHT_YES
        insetsController.isAppearanceLightStatusBars = lightBars
        insetsController.isAppearanceLightNavigationBars = lightBars
        window.statusBarColor = ContextCompat.getColor(this, R.color.drawer_background)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.navigation_bar)
        ViewCompat.setOnApplyWindowInsetsListener(binding.topBar, PartProductFormCallback(this, 5))
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomBar, ContactsStatInsetsPadder(8))

        // Each value is cast with as?, so a missing key or a value of the wrong type leaves the
        // field at its default. For attributeIds, any entry whose key or value is not a String is
        // dropped.
        if (savedInstanceState != null) {
            (savedInstanceState.getSerializable(STATE_BRAND_MODEL_SELECTION) as? CarBrandModelSelection)
                ?.let { brandModelSelection = it }
            (savedInstanceState.getSerializable(STATE_SELECTED_CATEGORY) as? PartCategoryPick)
                ?.let { selectedCategory = it }
            (savedInstanceState.getSerializable(STATE_CATEGORY_OPTIONS) as? ArrayList<*>)
                ?.let { categoryOptions = it.filterIsInstance<CategoryOptionUiState>() }
            (savedInstanceState.getSerializable(STATE_ATTRIBUTE_IDS) as? HashMap<*, *>)?.let { map ->
                attributeIds = map.entries.mapNotNull { entry ->
                    val key = entry.key as? String ?: return@mapNotNull null
                    val value = entry.value as? String ?: return@mapNotNull null
                    key to value
                }.toMap()
            }
            (savedInstanceState.getSerializable(STATE_SELECTED_CITY) as? CitySelection)
                ?.let { selectedCity = it }
            rulesChecked = savedInstanceState.getBoolean(STATE_RULES_CHECKED, false)
            reviewsChecked = savedInstanceState.getBoolean(STATE_REVIEWS_CHECKED, true)
            newProductChecked = savedInstanceState.getBoolean(STATE_NEW_PRODUCT_CHECKED, false)
            restoredExtraPhotos = savedInstanceState.getParcelableArrayList(STATE_EXTRA_PHOTOS)
            restoredMainPhoto = savedInstanceState.getParcelable(STATE_MAIN_PHOTO)
            selectedVideoPath = savedInstanceState.getString(STATE_SELECTED_VIDEO_PATH)
            savedVideoDurationMs = savedInstanceState.getLong(STATE_SELECTED_VIDEO_DURATION, 0L)
            savedVideoServerId = savedInstanceState.getString(STATE_SELECTED_VIDEO_SERVER_ID)
            savedVideoPreview = savedInstanceState.getString(STATE_SELECTED_VIDEO_PREVIEW)
            // When this key is missing, the current premium status is used instead.
            videoUploadAllowed = savedInstanceState.getBoolean(
                STATE_VIDEO_UPLOAD_ALLOWED,
                prefs.isPremium(),
            )
        }

        binding.tvTitle.setText(
            if (mode == MODE_EDIT) R.string.edit_product
            else R.string.create_part_product,
        )
        // The checkbox block shows only outside edit mode. The contact card additionally needs a
        // premium user.
        binding.simpleCheckboxLayout.visibility = if (mode != MODE_EDIT) View.VISIBLE else View.GONE
        binding.cardContact.visibility =
            if (mode != MODE_EDIT && prefs.isPremium()) View.VISIBLE else View.GONE
        binding.btnBack.setOnClickListener(PartFormClickListener(this, 0))

        // The price field shows the currency after the typed amount.
        val priceField = binding.etPrice
        // The suffix is a space plus the trimmed currency string. A blank resource gives "", and
        // then no accessibility delegate is attached to the field.
        val priceSuffix = getString(R.string.price_currency).trim()
            .takeIf { it.isNotEmpty() }
            ?.let { " $it" }
            ?: ""
        priceField.addTextChangedListener(AmountTextWatcher(priceField, priceSuffix))
        if (priceSuffix.isNotEmpty()) {
            priceField.setAccessibilityDelegate(AmountAccessibilityDelegate(priceField, priceSuffix))
        }
        PhoneInputFormatter.attachPhoneFormatter(binding.etPhone)
        // The observer ties phoneController to the activity lifecycle. ExtraPhonesController gets
        // 3 for premium users and 1 otherwise.
        val phoneController = PhoneFieldController(this, lifecycleScope)
        lifecycle.addObserver(ControllerLifecycleObserver(1, phoneController))
        extraPhones = ExtraPhonesController(
            binding.extraPhonesContainer,
            binding.addExtraPhoneButton,
            if (prefs.isPremium()) 3 else 1,
            phoneController,
        )
        phoneController.bind(binding.etPhone, binding.btnPhoneAction, binding.tvPhoneError)
        val phones = extraPhones
        // Extra phones come back under the literal key "extra_phones", not one of the STATE_
        // constants.
        if (savedInstanceState != null) {
            savedInstanceState.getStringArrayList("extra_phones")?.let { phones.showNumbers(it) }
        }
        // Called after the controller is bound and any saved numbers are shown, so it sees the
        // final field contents.
        phoneController.refresh()

        binding.categoryPicker.setOnClickListener(PartFormClickListener(this, 1))
        binding.brandModelPicker.setOnClickListener(PartFormClickListener(this, 2))
        binding.cityPicker.setOnClickListener(PartFormClickListener(this, 3))
        JsonAndCheckBoxHelper.makeLabelLink(binding.cbRules, PartFormLazyProvider(this, 1))
        bindCheckboxes()
        bindCategoryName()

        // The callback is cast to Function1<Int, Unit> to fit the adapter's constructor.
        categoryOptionAdapter = MultiTypeAdapter(PartFormCallback(this, 1) as Function1<Int, Unit>)
        binding.rvCategoryOptions.layoutManager = GridLayoutManager(this, 2)
        binding.rvCategoryOptions.adapter = categoryOptionAdapter
        binding.rvCategoryOptions.itemAnimator = null
        binding.rvCategoryOptions.isNestedScrollingEnabled = false
        // The check keeps the decoration from being added twice. The spacing converts 8 dp to
        // pixels: at a density of 2.75 it is (8 × 2.75).toInt() = 22 px.
        if (binding.rvCategoryOptions.itemDecorationCount == 0) {
            val spacing = (8 * resources.displayMetrics.density).toInt()
            binding.rvCategoryOptions.addItemDecoration(SpacingItemDecoration(spacing, 6))
        }
        // After recreation, a chosen category with no saved options has its options loaded again
        // through saveProduct, with nothing preselected.
        updateCategoryOptions()
        if (savedInstanceState != null && !selectedCategory.isEmpty() && categoryOptions.isEmpty()) {
            saveProduct(emptyMap())
        }
        bindBrandModel()
        bindCityName()
        updateVideoUploadButton()

        binding.emptyVideo.setOnClickListener(PartFormClickListener(this, 13))
        binding.addVideoButton.setOnClickListener(PartFormClickListener(this, 14))
        binding.deleteVideoButton.setOnClickListener(PartFormClickListener(this, 15))
        binding.retryVideoButton.setOnClickListener(PartFormClickListener(this, 16))
        binding.cancelVideoUploadButton.setOnClickListener(PartFormClickListener(this, 17))
        updateVideoViews(true)

        // Four cases follow. If the file exists and a server id was saved, the video is marked
        // done. If the file exists without a server id, it is compressed and uploaded again. If
        // only a server id exists, the video is shown as remote. Otherwise nothing is restored.
        val restoredPath = selectedVideoPath
        selectedVideoPath = null
        val restoredPreview = savedVideoPreview
        savedVideoPreview = null
        val restoredServerId = savedVideoServerId
        savedVideoServerId = null
        // Only a non-blank path to a file that still exists counts. Cache files may be gone after
        // the process was killed.
        val restoredFile = restoredPath
            ?.takeIf { it.isNotBlank() }
            ?.let { File(it) }
            ?.takeIf { it.exists() }
        if (restoredFile != null) {
            selectedVideoFile = restoredFile
            // A saved duration of zero or less falls back to FormMediaFiles.videoDurationMs on the restored file.
            selectedVideoDurationMs = savedVideoDurationMs.takeIf { it > 0L } ?: FormMediaFiles.videoDurationMs(restoredFile)
            savedVideoDurationMs = 0L
            selectedVideoServerId = restoredServerId
            selectedVideoPreview = restoredPreview
            // A server id means the upload had finished, so progress is set straight to 100 and no
            // work is started.
            if (!restoredServerId.isNullOrBlank()) {
                videoUploading = false
                videoUploadFailed = false
                videoProgress = 100
                updateVideoViews(true)
            } else {
                startVideoProcessing()
            }
        } else if (!restoredServerId.isNullOrBlank()) {
            selectedVideoServerId = restoredServerId
            selectedVideoPreview = restoredPreview
            videoUploading = false
            videoUploadFailed = false
            videoProgress = 100
            updateVideoViews(true)
        }

        binding.btnSubmit.setOnClickListener(PartFormClickListener(this, 18))
        binding.cbRules.setOnCheckedChangeListener(CheckedChangeListener(3, this))
        binding.rulesLink.setOnClickListener(PartFormClickListener(this, 6))
        binding.cardContact.setOnClickListener(PartFormClickListener(this, 7))

        // Delete, retry and stop are passed as method references, all keyed by the item they
        // receive. The last argument is a numbered callback.
        extraPhotosAdapter = FormItemAdapter(
            extraPhotos,
            ::confirmDeleteExtraPhoto,
            ::retryExtraPhoto,
            ::stopExtraPhoto,
            PartFormCallback(this, 0),
        )
        val photoSpacing = resources.getDimensionPixelSize(R.dimen.extra_photo_spacing)
        // The grid sits inside the form's scroll view, so it never scrolls itself.
        val photosLayoutManager = object : GridLayoutManager(this, 2) {
            // Returning false lets the surrounding scroll view handle all vertical scrolling.
            override fun canScrollVertically(): Boolean = false
        }
        binding.rvExtraPhotos.layoutManager = photosLayoutManager
        binding.rvExtraPhotos.adapter = extraPhotosAdapter
        binding.rvExtraPhotos.itemAnimator = null
        binding.rvExtraPhotos.addItemDecoration(SpacingItemDecoration(photoSpacing, 5))
        binding.rvExtraPhotos.isNestedScrollingEnabled = false
        // Dragging reorders the grid through ReorderTouchCallback. That callback reaches back
        // through scheduleViewUpdate.
        val touchHelper = ItemTouchHelper(ReorderTouchCallback(this, 3))
        photoTouchHelper = touchHelper
        touchHelper.attachToRecyclerView(binding.rvExtraPhotos)
        binding.addExtraPhotosButton.setOnClickListener(PartFormClickListener(this, 5))
        updateExtraPhotosCounter()

        binding.mainPhotoFrame.clipToOutline = true
        binding.emptyPhoto.setOnClickListener(PartFormClickListener(this, 8))
        binding.mainPhotoCameraButton.setOnClickListener(PartFormClickListener(this, 9))
        binding.mainPhotoCropButton.setOnClickListener(PartFormClickListener(this, 10))
        binding.mainPhotoDeleteButton.setOnClickListener(PartFormClickListener(this, 11))
        binding.mainPhotoRetryButton.setOnClickListener(PartFormClickListener(this, 12))
        updateMainPhotoViews(true)

        // A restored photo is kept if it is remote or its local file still exists. Items whose
        // cached file has vanished are dropped.
        val restoredPhotos = restoredExtraPhotos ?: emptyList()
        restoredExtraPhotos = null
        for (item in restoredPhotos) {
            if (!item.isRemote && !File(item.filePath).exists()) continue
            extraPhotos.add(item)
        }
        extraPhotosAdapter.notifyDataSetChanged()
        updateExtraPhotosCounter()
        // Local photos that never reached the server are uploaded again.
        extraPhotos
            .filter { it.serverId.isNullOrBlank() && !it.isRemote && File(it.filePath).exists() }
            .forEach { uploadExtraPhoto(it) }

        // The main photo follows the same rule as the extra photos: remote, or a local file that
        // still exists. A local photo without a server id is uploaded again.
        val restoredMain = restoredMainPhoto
        restoredMainPhoto = null
        val mainFileExists = restoredMain != null && File(restoredMain.filePath).exists()
        if (restoredMain != null && (restoredMain.isRemote || mainFileExists)) {
            mainPhoto = restoredMain
            updateMainPhotoViews(true)
            if (restoredMain.serverId.isNullOrBlank() && !restoredMain.isRemote) {
                uploadMainPhoto(restoredMain)
            }
        } else {
            updateMainPhotoViews(true)
        }

        // In edit mode the phone cannot be changed. The product is fetched only on a fresh start,
        // because after recreation the form is already restored from the bundle.
        if (mode == MODE_EDIT) {
            binding.etPhone.isEnabled = false
            binding.btnPhoneAction.visibility = View.GONE
            binding.btnRetry.setOnClickListener(PartFormClickListener(this, 4))
            if (savedInstanceState == null) {
                loadProduct()
            }
        }
    }

    /**
     * With no free slot the new file is deleted instead of kept. For example, 10 photos leave 10 -
     * 10 = 0 slots, so the file is removed and a toast is shown.
     */
    fun addExtraPhoto(file: File) {
        if (getRemainingPhotoSlots() <= 0) {
            file.delete()
            Toast.makeText(this, R.string.photo_limit_reached, Toast.LENGTH_SHORT).show()
            return
        }

        // A random id is used because upload callbacks and updateExtraPhotoState find the item by
        // id, not by position.
        val item = ExtraPhotoItem(
            id = UUID.randomUUID().toString(),
            filePath = file.absolutePath,
            progress = 0,
        )

        extraPhotos += item
        extraPhotosAdapter.notifyItemInserted(extraPhotos.size - 1)
        updateExtraPhotosCounter()
        uploadExtraPhoto(item)
    }

    /**
     * Suspends while the brand and category are resolved, then copies the draft into fields and
     * views. It ends with saveProduct, so the options load last with the product's values
     * preselected.
     */
    suspend fun applyLoadedProduct(product: PartProductEditDraft) {
        resolveBrandModel(product)
        selectedCategory = resolveCategory(product)

        val cityId = product.cityId
        // The city label joins city and region with " / " in the app language, falling back to the
        // other language's name. For example, "A" and "B" give "A / B", and a region alone gives
        // "B". A blank result falls back to cityName.
        selectedCity = if (cityId == null) {
            CitySelection()
        } else {
            // Any stored language other than the Russian code, including none, is treated as
            // Turkmen.
            val languageCode = getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("app_language", null)
            val language = if (languageCode == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
            val isRussian = language == AppLanguage.RUSSIAN
            val cityName = if (isRussian) product.parentCityNameRu ?: product.parentCityName
            else product.parentCityName ?: product.parentCityNameRu
            val regionName = if (isRussian) product.subCityNameRu ?: product.subCityName
            else product.subCityName ?: product.subCityNameRu
            val text = buildString {
                if (cityName != null && !cityName.isBlank()) {
                    append(cityName)
                }
                if (regionName != null && !regionName.isBlank()) {
                    if (length > 0) {
                        append(" / ")
                    }
                    append(regionName)
                }
            }
            CitySelection(cityId, cityName, product.subCityId, if (text.isBlank()) cityName else text)
        }

        attributeIds = product.attributes.associate { it.attributeId to it.valueId }
        reviewsChecked = product.reviewEnabled
        bindCheckboxes()
        product.partName?.let { binding.etTitle.setText(it) }
        product.shortDescription?.let { binding.etDescription.setText(it) }
        product.price?.let { binding.etPrice.setText(it) }
        val phone = PhoneInputFormatter.normalizePhone(product.sellerPhoneNumber)
        if (phone.isNotEmpty()) {
            binding.etPhone.setText(PhoneInputFormatter.spaceEveryTwoDigits(phone))
        }
        extraPhones.showNumbers(product.extraPhoneNumbers)

        // Loaded photos are remote. The URL is placed in filePath, progress is 100, and the main
        // photo uses the fixed id "main_photo".
        mainPhoto = product.mainImage?.let {
            ExtraPhotoItem(id = "main_photo", filePath = it.url, serverId = it.serverId, progress = 100)
        }
        extraPhotos.clear()
        for (photo in product.extraImages) {
            // Extra photos use their server id as their item id, so ids stay unique only if the
            // server ids are unique.
            extraPhotos.add(ExtraPhotoItem(id = photo.serverId, filePath = photo.url, serverId = photo.serverId, progress = 100))
        }
        extraPhotosAdapter.notifyDataSetChanged()
        updateMainPhotoViews(true)
        updateExtraPhotosCounter()

        // Either the premium status or the product's own video flag is enough to allow video.
        videoUploadAllowed = prefs.isPremium() || product.videoUpload
        val videoId = product.videoId
        selectedVideoServerId = videoId
        selectedVideoPreview = product.videoThumbnail
        videoUploading = false
        videoUploadFailed = false
        // Progress is 100 only when a non-blank video id came with the product.
        videoProgress = if (videoId != null && !videoId.isBlank()) 100 else 0
        updateVideoViews(true)
        updateVideoUploadButton()
        bindCategoryName()
        bindBrandModel()
        bindCityName()
        binding.etPhone.isEnabled = false
        binding.btnPhoneAction.visibility = View.GONE

        // Filled attribute values are preselected as "opts.<attributeId>".
        val selectedOptions = product.attributes.mapNotNull { attribute ->
            val value = attribute.value?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
                ?: return@mapNotNull null
            "opts.${attribute.attributeId}" to value
        }
        // Values are trimmed, and empty or "0" values are skipped. For example, attributeId 12
        // with value " 5 " becomes "opts.12" to "5", while a value "0" adds nothing.
        saveProduct(selectedOptions.toMap())
    }

    /**
     * Accepts 5 s up to the configured maximum, or 90 s when the setting is 0 or less. Seconds use
     * integer division: 90 500 ms counts as 90 s and passes a 90 s limit, while 95 000 ms gives 95
     * and is rejected. A rejected file is deleted.
     */
    fun onVideoCaptured(file: File) {
        val duration = FormMediaFiles.videoDurationMs(file)
        val maxDurationSec = prefs.getMaxVideoSec().let { if (it > 0) it else 90 }
        if (duration < 5_000L || duration / 1000L > maxDurationSec) {
            file.delete()
            Toast.makeText(
                this,
                getString(R.string.video_duration_invalid_upload, maxDurationSec),
                Toast.LENGTH_LONG,
            ).show()
            return
        }

        // Running compression and upload are cancelled before the older files are deleted and
        // replaced.
        cancelVideoWork()

        // A pending or earlier file is deleted only when its path differs from the new capture, so
        // a reused path is not removed.
        pendingVideoFile?.let { pending ->
            if (pending.absolutePath != file.absolutePath) {
                pending.delete()
            }
        }

        pendingVideoFile = null
        selectedVideoFile?.let { old ->
            if (old.absolutePath != file.absolutePath) {
                old.delete()
            }
        }

        selectedVideoFile = file
        selectedVideoDurationMs = duration
        selectedVideoServerId = null
        selectedVideoPreview = null

        startVideoProcessing()
    }

    /**
     * Does nothing without a local file. It resets the upload flags, shows the uploading state,
     * and then starts compressVideoSuspend in a job that cancelVideoWork can stop.
     */
    fun startVideoProcessing() {
        val file = selectedVideoFile ?: return
        cancelVideoWork()
        selectedVideoServerId = null
        videoUploadFailed = false
        videoUploading = true
        videoProgress = 0
        updateVideoViews(true)
        videoJob = lifecycleScope.launch { compressVideoSuspend(file) }
    }

    fun bindCheckboxes() {
        binding.cbRules.isChecked = rulesChecked
        binding.cbReviews.isChecked = reviewsChecked
        binding.cbNewProduct.isChecked = newProductChecked
    }

    /**
     * Prefers the label over the name. Both are ignored while the city id is empty, and the
     * placeholder is shown instead.
     */
    fun bindCityName() {
        val name = selectedCity.cityLabel?.takeIf { it.isNotBlank() }
            ?: selectedCity.cityName?.takeIf { it.isNotBlank() }
        bindTextOrPlaceholder(
            textView = binding.tvCity,
            iconView = binding.ivCity,
            text = name.takeIf { !selectedCity.isCityIdEmpty() },
            placeholder = getString(R.string.city_hint),
        )
    }

    /**
     * The counter shows the current count out of a fixed 10, the same limit that
     * getRemainingPhotoSlots uses.
     */
    fun updateExtraPhotosCounter() {
        binding.rvExtraPhotos.visibility =
            if (extraPhotos.isEmpty()) View.GONE else View.VISIBLE
        binding.tvExtraPhotosCounter.text = getString(
            R.string.photos_count,
            extraPhotos.size,
            10,
        )
        refreshExtraPhotosLayout()
    }

    /**
     * Four states: no photo shows the empty slot, uploading shows the loader, failed and not
     * uploading shows retry, and neither shows the action buttons. Glide loads or clears the image
     * only when refreshImages is true, so progress updates can skip the reload.
     */
    fun updateMainPhotoViews(refreshImages: Boolean) {
        val item = mainPhoto
        binding.emptyPhoto.visibility = if (item == null) View.VISIBLE else View.GONE
        binding.ivMainImage.visibility = if (item != null) View.VISIBLE else View.GONE
        binding.mainPhotoLoading.visibility =
            if (item?.uploading == true) View.VISIBLE else View.GONE
        binding.ivMainRetry.visibility =
            if (item?.failed == true && item.uploading.not()) View.VISIBLE else View.GONE
        binding.photoUploadButtons.visibility =
            if (item != null && item.uploading.not() && item.failed.not()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.removePhotoButton.visibility =
            if (item != null && item.uploading.not()) View.VISIBLE else View.GONE

        item?.let {
            binding.tvMainPhotoProgress.text = getString(R.string.uploading_progress, it.progress)
            if (refreshImages) {
                binding.ivMainImage.run {
                    Glide.with(this).load(it.source).centerCrop().into(this)
                }
            }
        } ?: run {
            if (refreshImages) {
                binding.ivMainImage.run {
                    Glide.with(this).clear(this)
                }
            }
        }
    }

    /**
     * A missing file marks the item failed without calling the uploader. Otherwise the item is
     * marked uploading first, and the result comes back through extraPhotoUploadCallback.
     */
    fun uploadExtraPhoto(item: ExtraPhotoItem) {
        val file = File(item.filePath)
        if (!file.exists()) {
            updateExtraPhotoState(item.id) { current ->
                current.copy(hasFailed = true, isUploading = false)
            }
            return
        }

        updateExtraPhotoState(item.id) { current ->
            current.copy(hasFailed = false, isUploading = true)
        }

        imageUploader.upload(
            itemId = item.id,
            file = file,
            allowPartialUpload = imageUploader.isPartialUploadAllowed(),
            callback = extraPhotoUploadCallback,
        )
    }

    /**
     * An unknown id, such as an item deleted while its upload was running, is ignored. The payload
     * lets the adapter rebind only the item's state instead of the whole cell.
     */
    fun updateExtraPhotoState(
        itemId: String,
        transform: (ExtraPhotoItem) -> ExtraPhotoItem,
    ) {
        val index = extraPhotos.indexOfFirst { it.id == itemId }
        if (index < 0) return

        extraPhotos[index] = transform(extraPhotos[index])
        extraPhotosAdapter.notifyItemChanged(index, EXTRA_PHOTO_STATE_PAYLOAD)
    }

    /**
     * Works like uploadExtraPhoto, but for the single main slot: mainPhoto is replaced by a copy
     * of the passed item, and the views update without reloading the image.
     */
    fun uploadMainPhoto(item: ExtraPhotoItem) {
        val file = File(item.filePath)
        if (!file.exists()) {
            mainPhoto = item.copy(
                hasFailed = true,
                isUploading = false,
            )
            updateMainPhotoViews(refreshImages = false)
            return
        }

        mainPhoto = item.copy(
            hasFailed = false,
            isUploading = true,
        )
        updateMainPhotoViews(refreshImages = false)
        val allowPartialUpload = imageUploader.isPartialUploadAllowed()
        imageUploader.upload(
            itemId = item.id,
            file = file,
            allowPartialUpload = allowPartialUpload,
            callback = mainPhotoUploadCallback,
        )
    }

    /**
     * The index is looked up again inside the callback, since the list may have changed while the
     * dialog was open.
     */
    fun confirmDeleteExtraPhoto(item: ExtraPhotoItem) {
        showConfirmDialog(R.string.delete_photo_question) {
            val index = extraPhotos.indexOfFirst { it.id == item.id }
            if (index >= 0) {
                extraPhotos.removeAt(index)
                extraPhotosAdapter.notifyItemRemoved(index)
                updateExtraPhotosCounter()
            }
        }
    }

    fun retryExtraPhoto(item: ExtraPhotoItem) {
        uploadExtraPhoto(item)
    }

    /**
     * The upload is cancelled and the item is marked failed, so its retry control can restart it
     * through uploadExtraPhoto.
     */
    fun stopExtraPhoto(item: ExtraPhotoItem) {
        imageUploader.cancel(item.id)
        updateExtraPhotoState(item.id) { current ->
            current.copy(hasFailed = true, isUploading = false)
        }
    }

    /**
     * A video is present when there is a local file or a non-blank server id. The uploading and
     * failed flags only count when a video is present.
     */
    fun updateVideoViews(refreshModels: Boolean) {
        val localVideo = selectedVideoFile
        val preview = selectedVideoPreview
        val hasVideo = localVideo != null || selectedVideoServerId.isNullOrBlank().not()
        val isUploading = hasVideo && videoUploading
        val isFailed = hasVideo && videoUploadFailed
        val hasPreview = hasVideo && isUploading.not() && isFailed.not()

        binding.emptyVideo.visibility = if (hasVideo) View.GONE else View.VISIBLE
        binding.filledVideo.visibility = if (hasVideo) View.VISIBLE else View.GONE
        binding.ivVideoThumbnail.visibility = if (hasPreview) View.VISIBLE else View.GONE
        binding.videoDurationContainer.visibility =
            if (hasPreview && selectedVideoDurationMs > 0L) View.VISIBLE else View.GONE
        binding.editVideoButton.visibility = if (hasPreview) View.VISIBLE else View.GONE
        binding.videoUploading.visibility = if (isUploading) View.VISIBLE else View.GONE
        binding.ivRetryVideo.visibility = if (isFailed) View.VISIBLE else View.GONE

        if (isUploading) {
            // While uploading, progress is clamped to 0..99, so even 100 reads as 99 until the
            // uploading flag clears.
            binding.tvVideoProgress.text = getString(R.string.uploading_progress, videoProgress.coerceIn(0, 99))
        }

        if (hasVideo) {
            // Duration is shown as m:ss. For example, 125 000 ms gives 125 s, which shows as
            // "2:05".
            val totalSeconds = (selectedVideoDurationMs / 1000L).coerceAtLeast(0L)
            binding.tvVideoDuration.text = "${totalSeconds / 60}:${
                (totalSeconds % 60).toString().padStart(2, '0')
            }"
            if (refreshModels) {
                val target = binding.filledVideo
                // The local file takes priority over the preview URL. A blank preview counts as
                // none, and with neither the view is cleared.
                val model: Any? = localVideo ?: preview?.takeIf { it.isNotBlank() }
                if (model != null) {
                    Glide.with(target).load(model).centerCrop().into(target)
                } else {
                    Glide.with(target).clear(target)
                }
            }
        } else if (refreshModels) {
            Glide.with(binding.filledVideo).clear(binding.filledVideo)
        }

        updateVideoUploadButton()
    }

    /**
     * Changes only the look and label of the button. Blocking the action is left to
     * showVideoSourceDialog.
     */
    fun updateVideoUploadButton() {
        val enabled = videoUploadAllowed
        binding.videoUploadButton.setBackgroundResource(
            if (enabled) R.drawable.bg_pill_yellow else R.drawable.bg_pill_gray,
        )
        binding.videoUploadText.setText(
            if (enabled) R.string.add_product_video else R.string.video_upload_login_required,
        )
        val textColor =
            ContextCompat.getColor(
                this,
                if (enabled) R.color.white else R.color.grey,
            )
        val iconColor =
            ContextCompat.getColor(
                this,
                if (enabled) R.color.blue else R.color.grey,
            )
        binding.videoUploadText.setTextColor(textColor)
        binding.videoUploadIcon.imageTintList =
            ColorStateList.valueOf(iconColor)
    }

    /**
     * Stops the compression job, the compressor and the uploader. It does not reset the uploading
     * or failed flags, so callers set those themselves.
     */
    fun cancelVideoWork() {
        videoJob?.cancel()
        videoJob = null
        videoTransformer?.cancelAll()
        videoUploader?.cancelUpload()
    }

    /**
     * The label comes from summaryText over the whole selection, while the image is the first
     * brand's. With no image URL, the default auto icon is shown.
     */
    fun bindBrandModel() {
        val brand: SelectedBrand? = brandModelSelection.brands.firstOrNull()
        bindTextOrPlaceholder(
            textView = binding.tvBrandModel,
            iconView = binding.tvBrandModelLabel,
            text = brandModelSelection.summaryText().takeIf { !it.isBlank() },
            placeholder = getString(R.string.choose_car_brand_model),
        )

        val imageUrl = brand?.brandImageUrl
        if (imageUrl.isNullOrBlank()) {
            binding.ivBrandModel.run {
                Glide.with(this).clear(this)
            }
            binding.ivBrandModel.setImageResource(R.drawable.ic_auto)
        } else {
            binding.ivBrandModel.run {
                Glide.with(this)
                    .load(imageUrl)
                    .override(layoutParams.width, layoutParams.width)
                    .centerInside()
                    .placeholder(R.drawable.ic_auto)
                    .into(this)
            }
        }
    }

    /**
     * In the filled state, iconView shows the placeholder as a caption and the value uses the
     * semibold font. In the empty state the caption is hidden and the placeholder fills the main
     * text. A font that fails to load falls back to Typeface.DEFAULT.
     */
    fun bindTextOrPlaceholder(
        textView: TextView,
        iconView: TextView,
        text: String?,
        placeholder: String,
    ) {
        val hasText = text.isNullOrBlank().not()
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context,
                R.color.white,
            ),
        )

        if (hasText) {
            textView.text = text
            textView.typeface = ResourcesCompat.getFont(
                textView.context,
                R.font.gilroy_semibold,
            ) ?: Typeface.DEFAULT
            iconView.text = placeholder
            iconView.visibility = View.VISIBLE
        } else {
            textView.text = placeholder
            textView.typeface = ResourcesCompat.getFont(
                textView.context,
                R.font.gilroy_medium,
            ) ?: Typeface.DEFAULT
            iconView.visibility = View.GONE
        }
    }

    /**
     * Uses the label first, then the name. A blank value counts as missing and shows the
     * placeholder.
     */
    fun bindCategoryName() {
        val name = selectedCategory.label?.takeIf { it.isNotBlank() }
            ?: selectedCategory.name?.takeIf { it.isNotBlank() }
        bindTextOrPlaceholder(
            textView = binding.catName,
            iconView = binding.catIcon,
            text = name,
            placeholder = getString(R.string.choose_part_category),
        )
    }

    /**
     * With no options the list is hidden, but the adapter keeps its old items until the next
     * non-empty call.
     */
    fun updateCategoryOptions() {
        val isEmpty = categoryOptions.isEmpty()
        binding.rvCategoryOptions.visibility =
            if (isEmpty) View.GONE else View.VISIBLE
        if (isEmpty) return
        categoryOptionAdapter.setItems(categoryOptions)
    }

    /**
     * Three states: loading shows the spinner, a connection error without loading shows the error
     * view, and neither shows the form. The form is hidden whenever either flag is set.
     */
    fun setLoadingState(
        isLoading: Boolean,
        requiresConnectionBeforeClose: Boolean,
    ) {
        binding.stateContainer.visibility =
            if (isLoading || requiresConnectionBeforeClose) View.VISIBLE else View.GONE
        binding.loading.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.connectionError.visibility =
            if (requiresConnectionBeforeClose && isLoading.not()) View.VISIBLE else View.GONE
        binding.formScrollView.visibility =
            if (isLoading || requiresConnectionBeforeClose) View.GONE else View.VISIBLE
    }

    fun showToast(messageRes: Int) {
        Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show()
    }

    fun showConfirmDialog(
        messageRes: Int,
        onConfirm: () -> Unit,
    ) {
        MaterialAlertDialogBuilder(
            this,
        )
            .setTitle(R.string.attention)
            .setMessage(messageRes)
            .setPositiveButton(R.string.discard, null)
            .setNegativeButton(R.string.close) { _, _ -> onConfirm() }
            .show()
    }

    /**
     * The item order, camera then gallery, gives the indexes that ProductFormDialogListener
     * receives.
     */
    fun showVideoSourceDialog() {
        if (videoUploadAllowed.not()) {
            Toast.makeText(this, R.string.video_upload_unavailable, Toast.LENGTH_LONG).show()
            return
        }

        MaterialAlertDialogBuilder(
            this,
        ).setItems(
            arrayOf(
                getString(R.string.video_source_camera),
                getString(R.string.video_source_gallery),
            ),
            ProductFormDialogListener(this, 0),
        ).show()
    }

    /**
     * The photo goes into a cache subfolder with a timestamped name. FileProvider needs the
     * "$packageName.fileprovider" authority to match the provider declared in the manifest.
     */
    fun launchPhotoCapture() {
        val directory = File(cacheDir, "car_product_captures").apply { mkdirs() }
        captureImageFile = File(directory, "capture_${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(
            this,
            "$packageName.fileprovider",
            captureImageFile!!,
        )
        capturePhotoLauncher.launch(uri)
    }

    fun launchVideoCapture() {
        val directory = File(cacheDir, "car_product_videos").apply { mkdirs() }
        captureVideoFile = File(directory, "capture_${System.currentTimeMillis()}.mp4")
        val uri = FileProvider.getUriForFile(
            this,
            "$packageName.fileprovider",
            captureVideoFile!!,
        )
        captureVideoLauncher.launch(uri)
    }

    /**
     * Switches an existing progress dialog to its finished state: the spinner is hidden, close and
     * done are shown, and the dialog becomes dismissible. It returns silently if the dialog or its
     * views were never set.
     */
    fun showProgressDialog(
        messageRes: Int,
        message: String,
        cancelable: Boolean,
    ) {
        val dialog = progressDialog ?: return
        val views = progressDialogViews ?: return

        progressDialogCancelable = cancelable
        if (cancelable) {
            prefs.setRefreshMyPartProducts(true)
        }
        views.progressIndicator.visibility = View.GONE
        views.closeButton.visibility = View.VISIBLE
        views.titleText.setText(messageRes)
        views.messageText.text = message
        views.doneButton.visibility = View.VISIBLE
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
    }

    fun launchImageCropper() {
        cropImageLauncher.launch(
            CropImageContractOptions(
                null,
                CropImageOptions(
                    cropShape = CropImageView.CropShape.RECTANGLE,
                    guidelines = CropImageView.Guidelines.ON,
                    fixAspectRatio = true,
                    aspectRatioX = 1,
                    aspectRatioY = 1,
                    activityTitle = getString(R.string.crop_photo_title),
                    activityMenuIconColor = ContextCompat.getColor(this, R.color.white),
                    cropMenuCropButtonTitle = getString(R.string.done),
                    toolbarColor = ContextCompat.getColor(this, R.color.drawer_background),
                    toolbarTitleColor = ContextCompat.getColor(this, R.color.white),
                    toolbarBackButtonColor = ContextCompat.getColor(this, R.color.white),
                ),
            ),
        )
    }

    /**
     * Despite its name, this loads options for the selected category through loadOptionsJob.
     * A blank id or "0" counts as no category, and the options are cleared instead.
     */
    fun saveProduct(params: Map<String, String>) {
        // For example, an id of " 0 " trims to "0" and clears the options, while " 17 " loads the
        // options for "17".
        val categoryId = selectedCategory.id?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
        if (categoryId != null) {
            // The launched job is not stored, so a later call does not cancel an earlier load
            // still running.
            lifecycleScope.launch { loadOptionsJob(categoryId, params) }
            return
        }

        categoryOptions = emptyList()
        updateCategoryOptions()
    }

    /**
     * A blank id does nothing. Otherwise any earlier load is cancelled and the loading state is
     * shown before loadDataJob starts.
     */
    fun loadProduct() {
        if (productId.isBlank()) return
        productLoadJob?.cancel()
        setLoadingState(
            isLoading = true,
            requiresConnectionBeforeClose = false,
        )
        productLoadJob = lifecycleScope.launch { loadDataJob() }
    }

    /**
     * This can go below zero when a loaded product has more than 10 extra photos. For example, 12
     * photos give -2, which still blocks addExtraPhoto.
     */
    fun getRemainingPhotoSlots(): Int =
        10 - extraPhotos.size

    /**
     * Uses cached brands first and fetches them only when there is no cache. With no brand id, or
     * no brand list, the selection is left unchanged.
     */
    suspend fun resolveBrandModel(product: PartProductEditDraft) {
        val brandId = product.brandId ?: return
        val brands = brandRepository.readCachedBrands()
            ?: brandRepository.fetchBrands(null)
            ?: return
        // An unknown brand id still produces a selection, with an empty name and no image. Model
        // ids come from the product even when the model is not found, but model names only when it
        // is.
        val brand = brands.firstOrNull { it.id == brandId }
        val modelId = product.modelId
        val model = if (modelId != null) brand?.models?.firstOrNull { it.id == modelId } else null
        val brandName = brand?.name ?: ""
        val modelIds = listOfNotNull(product.modelId)
        val brandImage = brand?.imageUrl
        val modelNames = listOfNotNull(model?.name)
        brandModelSelection = CarBrandModelSelection(
            listOf(SelectedBrand(brandId, brandName, brandImage, modelIds, modelNames)),
        )
    }

    /**
     * Matches the product against the category repository, preferring the match's names and ids
     * over the product's own. For example, name "Filters" with parent "Engine" gives the display
     * text "Filters / (Engine)", and no parent gives just "Filters".
     */
    suspend fun resolveCategory(product: PartProductEditDraft): PartCategoryPick {
        val names = listOfNotNull(product.categoryName, product.categoryNameRu)
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        val parentNames = listOfNotNull(product.typeName, product.typeNameRu)
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        // A blank or "0" category id counts as none. With no id and no names in either language,
        // an empty pick is returned without a lookup.
        var categoryId = product.categoryId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
        if (categoryId == null && names.isEmpty()) {
            return PartCategoryPick(null, null, null, null)
        }
        val match: MatchedPartCategory? = partRepository.findCategory(
            categoryId,
            product.typeId,
            parentNames,
            names,
        )

        val languageCode = getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("app_language", null)
        val language = if (languageCode == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
        val isRussian = language == AppLanguage.RUSSIAN

        val name = match?.name?.takeUnless { it.isBlank() }
            ?: if (isRussian) product.categoryNameRu ?: product.categoryName
            else product.categoryName ?: product.categoryNameRu
        val parentName = match?.parentName?.takeUnless { it.isBlank() }
            ?: if (isRussian) product.typeNameRu ?: product.typeName
            else product.typeName ?: product.typeNameRu
        // When a match exists its id replaces the product's id, even though the product's id was
        // used in the search.
        if (match != null) {
            categoryId = match.id
        }
        val parentId = match?.parentId
            ?: product.typeId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
        if (categoryId == null && name.isNullOrBlank()) {
            return PartCategoryPick(null, null, null, null)
        }
        val displayName = if (!name.isNullOrBlank() && !parentName.isNullOrBlank()) {
            "$name / ($parentName)"
        } else {
            name
        }
        return PartCategoryPick(categoryId, name, parentId, displayName)
    }

    /**
     * Posting the work defers it until after the current layout pass of the grid.
     */
    fun refreshExtraPhotosLayout() {
        val view = binding.rvExtraPhotos
        view.post(DispatchRunnable(this, 22, view))
    }

    /**
     * Jobs and uploads are cancelled, and the dismiss listener is removed before dismissing, so it
     * does not run during destroy. The uploader is cancelled only if it was created.
     */
    override fun onDestroy() {
        submitJob?.cancel()
        productLoadJob?.cancel()
        progressDialog?.setOnDismissListener(null)
        progressDialog?.dismiss()
        progressDialog = null
        progressDialogViews = null
        cancelVideoWork()
        if (::imageUploader.isInitialized) {
            imageUploader.cancelAll()
        }
        videoUploader?.cancelAllUploads()
        super.onDestroy()
    }

    /**
     * Lists and maps are copied into ArrayList and HashMap to match the bundle's put methods. Null
     * values are left out, so on restore their keys read as missing.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(STATE_BRAND_MODEL_SELECTION, brandModelSelection)
        outState.putSerializable(STATE_SELECTED_CATEGORY, selectedCategory)
        outState.putSerializable(STATE_CATEGORY_OPTIONS, ArrayList(categoryOptions))
        outState.putSerializable(STATE_ATTRIBUTE_IDS, HashMap(attributeIds))
        outState.putSerializable(STATE_SELECTED_CITY, selectedCity)
        outState.putBoolean(STATE_RULES_CHECKED, rulesChecked)
        outState.putBoolean(STATE_REVIEWS_CHECKED, reviewsChecked)
        outState.putBoolean(STATE_NEW_PRODUCT_CHECKED, newProductChecked)
        outState.putParcelableArrayList(STATE_EXTRA_PHOTOS, ArrayList(extraPhotos))
        mainPhoto?.let { outState.putParcelable(STATE_MAIN_PHOTO, it) }
        selectedVideoFile?.absolutePath?.let { outState.putString(STATE_SELECTED_VIDEO_PATH, it) }
        outState.putLong(STATE_SELECTED_VIDEO_DURATION, selectedVideoDurationMs)
        selectedVideoServerId?.let { outState.putString(STATE_SELECTED_VIDEO_SERVER_ID, it) }
        selectedVideoPreview?.let { outState.putString(STATE_SELECTED_VIDEO_PREVIEW, it) }
        outState.putBoolean(STATE_VIDEO_UPLOAD_ALLOWED, videoUploadAllowed)
        // Skipped when onCreate returned before the phones controller was created.
        if (::extraPhones.isInitialized) {
            extraPhones.saveState(outState)
        }
    }

    /*
     * The names under which the submit dialog (businessAccount.ClickActionHandler), its dismiss
     * listener (MarketPriceDismissListener) and the photo grid's drag callback reach this form.
     */

    /** The running save. */
    var saveJob: Job?
        get() = submitJob
        set(value) { submitJob = value }

    /** The save's progress dialog views. */
    var progressBinding: DialogProgressBinding?
        get() = progressDialogViews
        set(value) { progressDialogViews = value }

    /**
     * A second name for the same progress views as progressBinding.
     */
    var progressBar: DialogProgressBinding?
        get() = progressDialogViews
        set(value) { progressDialogViews = value }

    /** Whether the save has ended well, so that closing its dialog leaves the form. */
    var canLeave: Boolean
        get() = progressDialogCancelable
        set(value) { progressDialogCancelable = value }

    /**
     * A read-only view of the same flag as canLeave.
     */
    val paymentStarted: Boolean get() = progressDialogCancelable

    /** Lays the photo grid out again after its photos moved. */
    fun scheduleViewUpdate() = refreshExtraPhotosLayout()

    companion object {
        // Intent extras read in onCreate: mode takes MODE_CREATE or MODE_EDIT, and product_id is
        // required for an edit.
        const val EXTRA_MODE = "mode"
        const val EXTRA_PRODUCT_ID = "product_id"
        const val MODE_CREATE = "CREATE"
        const val MODE_EDIT = "EDIT"

        /** Values that the form's Java helpers read from this class before they use it. */
        const val DEFAULT_FLAGS = 0
        const val DEFAULT_STEP = 0
        const val NO_VALUE = 0
        const val initToken = 0
        const val requestCode = 0

        // Passed to notifyItemChanged so the adapter can tell a state-only update from a full
        // rebind.
        private const val EXTRA_PHOTO_STATE_PAYLOAD = "state"
        // These keys link onSaveInstanceState to the restore block in onCreate. Renaming one loses
        // that value across recreation.
        private const val STATE_BRAND_MODEL_SELECTION = "brand_model_selection"
        private const val STATE_SELECTED_CATEGORY = "selected_category"
        private const val STATE_CATEGORY_OPTIONS = "category_options"
        private const val STATE_ATTRIBUTE_IDS = "attribute_ids"
        private const val STATE_SELECTED_CITY = "selected_city"
        private const val STATE_RULES_CHECKED = "rules_checked"
        private const val STATE_REVIEWS_CHECKED = "reviews_checked"
        private const val STATE_NEW_PRODUCT_CHECKED = "new_product_checked"
        private const val STATE_EXTRA_PHOTOS = "extra_photos"
        private const val STATE_MAIN_PHOTO = "main_photo"
        private const val STATE_SELECTED_VIDEO_PATH = "selected_video_path"
        private const val STATE_SELECTED_VIDEO_DURATION = "selected_video_duration"
        private const val STATE_SELECTED_VIDEO_SERVER_ID = "selected_video_server_id"
        private const val STATE_SELECTED_VIDEO_PREVIEW = "selected_video_preview"
        private const val STATE_VIDEO_UPLOAD_ALLOWED = "video_upload_allowed"
    }
}
