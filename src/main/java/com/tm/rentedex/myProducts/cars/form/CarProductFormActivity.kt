/*
 * Runs the screen where a seller creates a car listing or edits an existing one, holding every
 * picked value, typed field, tag and media item as fields on the activity. onCreate checks that
 * the user is signed in with a verified phone, then inflates the layout and applies any
 * saved-instance state. It then wires each row, input and media slot to numbered listener objects
 * that are handed the activity. State from a recreated instance goes through restoreSavedState
 * into pending fields, which onCreate consumes once the adapter and views exist, restarting
 * uploads for local files that never got a server id. In edit mode the product draft is fetched,
 * mapped into the same selections by applyProductDetails, and the brand row and phone input are
 * locked. Brand, model and year decide which trims load, the chosen trim's variants narrow the
 * drive, transmission and engine choices, and restoreSavedFilters puts the loaded product's
 * filters back where that narrowing left them empty.
 */
package com.tm.rentedex.myProducts.cars.form

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.activity.result.contract.ActivityResultContracts
import com.canhub.cropper.CropImageContract
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.rentedex.support.RentedexUtil as LoginPromptDialog
import com.bumptech.glide.Glide
import com.tm.rentedex.carProduct.body.CarBodyTypeLookup
import com.tm.rentedex.myProducts.common.form.FormMediaFiles
import com.tm.rentedex.utils.JsonAndCheckBoxHelper
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.SpacingItemDecoration
import com.tm.rentedex.businessAccount.ReorderTouchCallback
import com.tm.rentedex.businessAccount.TouchDispatchListener
import com.tm.rentedex.carProduct.body.BodyTypeRepository
import com.tm.rentedex.carProduct.body.CarBodyTypeSelection
import com.tm.rentedex.carProduct.brand.CarBrandModelSelection
import com.tm.rentedex.carProduct.brand.CarBrandRepository
import com.tm.rentedex.carProduct.brand.SelectedBrand
import com.tm.rentedex.carProduct.color.CarColorRepository
import com.tm.rentedex.carProduct.color.ColorSelection
import com.tm.rentedex.carProduct.tag.CarTagRepository
import com.tm.rentedex.carProduct.search.CarDriveType
import com.tm.rentedex.carProduct.search.CarDriveSelection
import com.tm.rentedex.carProduct.search.CarEngineSelection
import com.tm.rentedex.carProduct.search.CarTransmissionType
import com.tm.rentedex.carProduct.search.CarTransmissionSelection
import com.tm.rentedex.carProduct.trim.InsetsPaddingListener
import com.tm.rentedex.carProductPart.search.CheckedChangeListener as SearchCheckedChangeListener
import com.tm.rentedex.common.PhoneInputFormatter
import com.tm.rentedex.common.AmountAccessibilityDelegate
import com.tm.rentedex.common.AmountTextWatcher
import com.tm.rentedex.common.city.CitySelection
import com.tm.rentedex.common.upload.CarProductVideoUploader
import com.tm.rentedex.common.upload.PhotoUploader
import com.tm.rentedex.common.upload.VideoCompressor
import com.tm.rentedex.myProducts.common.form.PhoneInputObserver as ViewEventsObserver
import com.tm.rentedex.myProducts.common.detail.DetailCallbacks
import com.tm.rentedex.myProducts.common.form.ErrorResolver
import com.tm.rentedex.myProducts.common.form.ExtraPhotoItem
import com.tm.rentedex.myProducts.common.form.FormItemAdapter
import com.tm.rentedex.myProducts.common.form.PhoneInputController
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.user.AccountOrigin
import databinding.ActivityCarProductFormBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import language.AppLanguage
import app.util.AppHelpers
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.UUID

/**
 * The fields are public and mutable because the listener objects created below with (this, number)
 * are handed the whole activity. Those objects read and change this state from outside the class.
 */
class CarProductFormActivity : BaseLocalizedActivity() {
    /**
     * Each repository is created on first access, not when the activity object is constructed.
     */
    val brandRepository by lazy { CarBrandRepository(this) }
    /**
     * This repository gets its own SettingsStore instance, separate from the prefs field assigned
     * in onCreate.
     */
    val productRepository by lazy { CarProductEditRepository(this, SettingsStore(this)) }
    val bodyRepository by lazy { BodyTypeRepository(this) }
    val trimRepository by lazy { CarTrimsRepository(this) }
    val colorRepository by lazy { CarColorRepository(this) }
    /** Sends the form and reads the server's answer (FormDeferredAction kind 4). */
    internal val errorResolver: Lazy<ErrorResolver> = lazy { FormDeferredAction(this, 4)() as ErrorResolver }

    /**
     * Assigned only after the account checks in onCreate pass. On the early-return paths it stays
     * unset, so code that touches binding must only run after that point.
     */
    lateinit var binding: ActivityCarProductFormBinding
    /**
     * Assigned first thing in onCreate, because restoreSavedState reads it for the default of the
     * video-permission flag.
     */
    lateinit var prefs: SettingsStore

    /**
     * Each Job below is kept so that the next launch of the same kind can cancel the one still
     * running before replacing it.
     */
    var isSpecsLoading = false
    var specsJob: Job? = null
    var colorsJob: Job? = null
    var restoreJob: Job? = null
    /**
     * True only while syncTagButtons is changing the checked state of tag buttons. JvmField
     * exposes it as a plain field.
     */
    @JvmField var isSyncingTagButtons = false
    /**
     * Until this is true, syncTagButtons returns at once without touching any button.
     */
    var isTagUiReady = false
    /** The tag groups the tags section is laid out from (layoutTags). */
    val tagRepository = lazy { CarTagRepository(this) }

    /**
     * These four flags are copied into the four feature checkboxes by bindFeatureChecks.
     */
    var hasFinance = false
    var hasWarranty = false
    var hasDelivery = false
    var hasExchange = false

    /**
     * Created in onCreate before the account checks, which is why onDestroy can still reach it
     * after an early return.
     */
    lateinit var imageUploader: PhotoUploader
    var videoUploader: CarProductVideoUploader? = null
    internal var uploadQueue: VideoCompressor? = null
    /**
     * Built in setupExtraPhotos directly over the extraPhotos list. Every change to that list must
     * be followed by a notify call on this adapter.
     */
    lateinit var extraPhotosAdapter: FormItemAdapter
    /**
     * Allows up to three extra phone numbers for a business account and one otherwise (see
     * onCreate).
     */
    lateinit var extraPhones: com.tm.rentedex.myProducts.common.form.ExtraPhonesController
    var extraPhotosTouchHelper: ItemTouchHelper? = null
    /**
     * Insertion-ordered with no duplicates. It is written to the saved state as an ArrayList in
     * the same order.
     */
    @JvmField val selectedTagIds: LinkedHashSet<String> = LinkedHashSet()
    /** Restored from saved state; re-added to the list once the adapter exists. */
    var pendingExtraPhotos: ArrayList<ExtraPhotoItem>? = null
    /**
     * Target files handed to the camera through FileProvider. They are kept so the capture result
     * can be matched to the file the camera wrote.
     */
    var captureImageFile: File? = null
    var captureVideoFile: File? = null
    /**
     * videoFile is the local clip currently attached. previousVideoFile, if set, is deleted when a
     * different clip is picked.
     */
    var videoFile: File? = null
    var previousVideoFile: File? = null
    var videoDurationMs: Long = 0L
    /**
     * A non-blank server id marks the video as uploaded. It is what lets a remote video with no
     * local file still count as present.
     */
    var videoServerId: String? = null
    var videoPreviewUrl: String? = null
    /**
     * Upload status read by bindVideoSection. While uploading, the progress shown is clamped to
     * 0..99.
     */
    var isVideoUploading = false
    var isVideoUploadFailed = false
    var videoUploadProgress = 0
    var videoUploadJob: Job? = null
    /**
     * Filled by restoreSavedState, then read and cleared exactly once in onCreate.
     */
    var pendingVideoPath: String? = null
    var pendingVideoDuration: Long = 0L
    var pendingVideoServerId: String? = null
    var pendingVideoPreview: String? = null
    /**
     * Set from the business-account flag, the saved state, or the loaded draft's videoUpload flag.
     * It gates showMediaPicker and the video section's colours.
     */
    var isVideoUploadAllowed = false

    /**
     * Capped at MAX_EXTRA_PHOTOS by addExtraPhoto only. Items are replaced by copies, never
     * mutated in place.
     */
    val extraPhotos = ArrayList<ExtraPhotoItem>()
    /**
     * Null means no main photo. Upload state changes replace it with a copy.
     */
    var mainPhoto: ExtraPhotoItem? = null
    var loadJob: Job? = null
    /** Filters of the loaded product, applied again once the trim-based selections are rebuilt. */
    var savedDriveFilter: CarDriveSelection? = null
    var savedTransmissionFilter: CarTransmissionSelection? = null
    var savedEngineFilter: CarEngineSelection? = null
    /**
     * Restored main photo waiting for onCreate, which keeps it only if it is remote or its file
     * still exists.
     */
    var pendingMainPhoto: ExtraPhotoItem? = null
    var saveJob: Job? = null

    /**
     * Progress dialog state shared with the form-sending code. onDestroy dismisses the dialog and
     * drops both references.
     */
    var uploadDialog: AlertDialog? = null
    var uploadDialogBinding: com.tm.rentedex.databinding.DialogProgressBinding? = null
    var isUploadCancelled = false

    /**
     * Trims known for the current brand, model and year. They are cleared whenever
     * loadSpecsForBrand starts again or has nothing to load.
     */
    var availableOptions: List<CarProductTrim> = emptyList()
    /**
     * Each selection is an immutable value that is replaced whole and then shown by its bind
     * method. All are written to the saved state with putSerializable.
     */
    var selectedYear: Int? = null
    var selectedTrim: CarProductTrim? = null
    var selectedBody: CarBodyTypeSelection = CarBodyTypeSelection(emptyList(), emptyList())
    var selectedDrive: CarDriveSelection = CarDriveSelection(emptyList())
    var selectedTransmission: CarTransmissionSelection = CarTransmissionSelection(emptyList())
    var selectedEngine: CarEngineSelection = CarEngineSelection(emptyList())
    var selectedColor: ColorSelection = ColorSelection(emptyList(), emptyList())
    var selectedCity: CitySelection = CitySelection()
    var selectedBrandModel: CarBrandModelSelection = CarBrandModelSelection(emptyList())
    /**
     * Trimmed from the intent extra. It stays empty in create mode, and edit mode with a blank id
     * finishes in onCreate.
     */
    var productId: String = ""
    var mode: String = MODE_CREATE

    /**
     * Upload listener kinds: 0 for extra photos, 1 for the main photo; kind 2 for video is below.
     */
    val extraPhotoUploadListener = UploadListener(this, 0)
    val mainPhotoUploadListener = UploadListener(this, 1)
    /**
     * Result launchers are registered as field initialisers because registerForActivityResult must
     * be called before the activity reaches STARTED. Each one routes its result to a listener of a
     * different kind.
     */
    val cropImageLauncher = registerForActivityResult(CropImageContract()) { CarProductFormResultListener(this, 9).onActivityResult(it) }
    val brandPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { CarProductFormResultListener(this, 6).onActivityResult(it) }
    val extraPhotosPickerLauncher = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { CarProductFormResultListener(this, 11).onActivityResult(it) }
    val colorPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { CarProductFormResultListener(this, 7).onActivityResult(it) }
    val videoUploadListener = UploadListener(this, 2)
    val videoPickerLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { CarProductFormResultListener(this, 2).onActivityResult(it) }
    val cityPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { CarProductFormResultListener(this, 8).onActivityResult(it) }
    /**
     * Both capture contracts take the FileProvider Uri of a file prepared by launchVideoCapture or
     * launchImageCapture.
     */
    val captureVideo = registerForActivityResult(ActivityResultContracts.CaptureVideo()) { CarProductFormResultListener(this, 5).onActivityResult(it) }
    val capture = registerForActivityResult(ActivityResultContracts.TakePicture()) { CarProductFormResultListener(this, 4).onActivityResult(it) }
    /**
     * There are three separate permission launchers, so each permission answer reaches its own
     * listener kind (10, 1 and 3).
     */
    val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { CarProductFormResultListener(this, 10).onActivityResult(it) }
    val extraPhotoCameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { CarProductFormResultListener(this, 1).onActivityResult(it) }
    val videoCameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { CarProductFormResultListener(this, 3).onActivityResult(it) }

    /**
     * The order below matters. The account checks run first, then the layout, then
     * restoreSavedState, then every bind. The restored media is applied only after
     * setupExtraPhotos has created the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws behind the system bars. The insets listeners attached further down supply the
        // padding instead.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        prefs = SettingsStore(this)
        imageUploader = PhotoUploader(this, 30)
        videoUploader = CarProductVideoUploader(this)
        uploadQueue = VideoCompressor(this)
        mode = intent.getStringExtra(EXTRA_MODE) ?: MODE_CREATE
        productId = intent.getStringExtra(EXTRA_PRODUCT_ID)?.trim() ?: ""
        isVideoUploadAllowed = prefs.isBusinessAccount()
        // Posting requires an account with a phone; otherwise the user is sent to sign in or add one.
        if (mode == MODE_CREATE || mode == MODE_EDIT) {
            // A fresh SettingsStore is read here. It shadows the prefs field within this block.
            val prefs = SettingsStore(this)
            if (!prefs.hasVerifiedPhone()) {
                // With no access token, the sign-in screen opens and this activity finishes.
                if (prefs.getAccessToken().isNullOrEmpty()) {
                    LoginPromptDialog.startUserAuth(this, AccountOrigin.StayOnScreen, null)
                    finish()
                    return
                }
                // With a token but no verified phone, the saved-accounts screen is shown. onCreate
                // returns before inflating anything while the activity stays open.
                AppHelpers.showSavedAccounts(this, AccountOrigin.StayOnScreen, DetailCallbacks(24, this))
                return
            }
        }
        if (mode == MODE_EDIT && productId.isBlank()) {
            finish()
            return
        }

        binding = ActivityCarProductFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Light status and navigation bar icons are used unless the configuration is in night
        // mode.
        val isLightMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
        insetsController.isAppearanceLightStatusBars = isLightMode
        insetsController.isAppearanceLightNavigationBars = isLightMode
        window.statusBarColor = ContextCompat.getColor(this, R.color.matte_background)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.screen_background)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CarProductFormResultListener(this, 0))
        ViewCompat.setOnApplyWindowInsetsListener(binding.statusBarSpace, InsetsPaddingListener(28))

        // Restores the selections before the bind calls below, so the rows render the restored
        // values. Media goes into pending fields and is handled later.
        savedInstanceState?.let { restoreSavedState(it) }

        binding.titleText.setText(if (mode == MODE_EDIT) R.string.car_form_title_edit else R.string.car_form_title_add)
        binding.deliveryRow.visibility = if (mode != MODE_EDIT) View.VISIBLE else View.GONE
        binding.backButton.setOnClickListener {
            finish()
        }

        val priceInput = binding.priceInput
        // Builds the currency suffix with a leading space, or leaves it empty when the resource
        // text is blank. A resource value "X" becomes " X".
        val currencySuffix = getString(R.string.currency_manat).trim().takeIf { it.isNotEmpty() }?.let { " $it" } ?: ""
        priceInput.addTextChangedListener(AmountTextWatcher(priceInput, currencySuffix))
        // The accessibility delegate is attached only when there is a suffix for it to deal with.
        if (currencySuffix.isNotEmpty()) {
            priceInput.setAccessibilityDelegate(AmountAccessibilityDelegate(priceInput, currencySuffix))
        }
        val mileageInput = binding.mileageInput
        // Unlike the price suffix, this one always starts with a space, even if the unit resource
        // is blank.
        val mileageSuffix = " " + getString(R.string.car_form_mileage_unit).trim()
        mileageInput.addTextChangedListener(AmountTextWatcher(mileageInput, mileageSuffix))
        mileageInput.setOnTouchListener(TouchDispatchListener(mileageInput, 1, mileageSuffix))

        PhoneInputFormatter.attachPhoneFormatter(binding.phoneInput)
        val phoneController = PhoneInputController(this, lifecycleScope)
        // The phone controller follows the activity lifecycle through this observer.
        lifecycle.addObserver(ViewEventsObserver(1, phoneController))
        extraPhones = com.tm.rentedex.myProducts.common.form.ExtraPhonesController(
            binding.extraPhonesContainer,
            binding.addPhoneRow,
            if (prefs.isBusinessAccount()) 3 else 1,
            phoneController
        )
        phoneController.bind(binding.phoneInput, binding.phoneSelectButton, binding.phoneHint)
        // Restores the extra phone numbers only on recreation. In edit mode a fresh start takes
        // them from the loaded draft instead.
        if (savedInstanceState != null) {
            savedInstanceState.getStringArrayList("extra_phones")?.let { extraPhones.showNumbers(it) }
        }
        // Started only after bind has given it the input, button and hint views.
        phoneController.start()

        // Click listener kinds 1 to 9 each open the picker for one specification row.
        binding.brandRow.setOnClickListener(CarProductFormClickListener(this, 1))
        binding.yearRow.setOnClickListener(CarProductFormClickListener(this, 2))
        binding.bodyRow.setOnClickListener(CarProductFormClickListener(this, 3))
        binding.trimRow.setOnClickListener(CarProductFormClickListener(this, 4))
        binding.driveRow.setOnClickListener(CarProductFormClickListener(this, 5))
        binding.transmissionRow.setOnClickListener(CarProductFormClickListener(this, 6))
        binding.colorRow.setOnClickListener(CarProductFormClickListener(this, 7))
        binding.engineRow.setOnClickListener(CarProductFormClickListener(this, 8))
        binding.cityRow.setOnClickListener(CarProductFormClickListener(this, 9))
        // These result keys must match the keys the year, body, drive, transmission and engine
        // pickers post their results under.
        supportFragmentManager.setFragmentResultListener("car_product_search_year_result", this, CarProductFormResultListener(this, 12))
        supportFragmentManager.setFragmentResultListener("car_product_search_body_type_result", this, CarProductFormResultListener(this, 13))
        supportFragmentManager.setFragmentResultListener("car_product_search_drive_result", this, CarProductFormResultListener(this, 14))
        supportFragmentManager.setFragmentResultListener("car_product_search_transmission_result", this, CarProductFormResultListener(this, 15))
        supportFragmentManager.setFragmentResultListener("car_product_search_engine_result", this, CarProductFormResultListener(this, 16))
        JsonAndCheckBoxHelper.makeLabelLink(binding.deliveryCheck, FormDeferredAction(this, 7))
        // Renders the current selections, which are restored ones after recreation or defaults on
        // a fresh start.
        bindFeatureChecks()
        bindBrand()
        bindYear()
        bindBodyType()
        bindTrim()
        bindDrive()
        bindTransmission()
        bindColor()
        bindEngine()
        bindCity()
        updateVideoTint()

        binding.addVideoButton.setOnClickListener(CarProductFormClickListener(this, 10))
        binding.videoRemoveButton.setOnClickListener(CarProductFormClickListener(this, 11))
        binding.videoPlayButton.setOnClickListener(CarProductFormClickListener(this, 12))
        binding.videoRetryButton.setOnClickListener(CarProductFormClickListener(this, 13))
        binding.videoStopButton.setOnClickListener(CarProductFormClickListener(this, 14))
        // Draws the video slot once in its empty state before any restored video is applied.
        bindVideoSection(true)
        // Each pending value is moved into a local and its field cleared, so the restored state is
        // applied only once.
        val restoredVideoPath = pendingVideoPath
        pendingVideoPath = null
        val restoredPreview = pendingVideoPreview
        pendingVideoPreview = null
        val restoredServerId = pendingVideoServerId
        pendingVideoServerId = null
        val restoredVideoFile = if (restoredVideoPath.isNullOrBlank()) null else File(restoredVideoPath)
        // The local clip survived. If it already has a server id it is shown as uploaded;
        // otherwise the upload restarts from zero. For example, a rotation in the middle of an
        // upload leaves no server id, so startVideoUpload runs again.
        if (restoredVideoFile != null && restoredVideoFile.exists()) {
            videoFile = restoredVideoFile
            // Uses the saved duration if it is positive, and otherwise measures it from the file.
            videoDurationMs = pendingVideoDuration.takeIf { it > 0L } ?: FormMediaFiles.videoDurationMs(restoredVideoFile)
            pendingVideoDuration = 0L
            videoServerId = restoredServerId
            videoPreviewUrl = restoredPreview
            if (!restoredServerId.isNullOrBlank()) {
                isVideoUploading = false
                isVideoUploadFailed = false
                videoUploadProgress = 100
                bindVideoSection(true)
            } else {
                startVideoUpload()
            }
        } else if (!restoredServerId.isNullOrBlank()) {
            videoServerId = restoredServerId
            videoPreviewUrl = restoredPreview
            isVideoUploading = false
            isVideoUploadFailed = false
            videoUploadProgress = 100
            bindVideoSection(true)
        }

        binding.submitButton.setOnClickListener(CarProductFormClickListener(this, 24))
        binding.financeRow.setOnClickListener(CarProductFormClickListener(this, 21))
        binding.warrantyRow.setOnClickListener(CarProductFormClickListener(this, 22))
        binding.deliveryCheck.setOnCheckedChangeListener(SearchCheckedChangeListener(1, this))
        binding.exchangeRow.setOnClickListener(CarProductFormClickListener(this, 23))

        // Must run before the restored photos are added, because it creates the adapter that is
        // notified below.
        setupExtraPhotos()

        binding.mainPhotoCard.clipToOutline = true
        binding.mainPhotoAdd.setOnClickListener(CarProductFormClickListener(this, 15))
        binding.mainPhotoReplace.setOnClickListener(CarProductFormClickListener(this, 16))
        binding.mainPhotoDelete.setOnClickListener(CarProductFormClickListener(this, 17))
        binding.mainPhotoRetry.setOnClickListener(CarProductFormClickListener(this, 18))
        binding.mainPhotoStop.setOnClickListener(CarProductFormClickListener(this, 19))
        bindMainPhoto(true)

        val restoredPhotos: List<ExtraPhotoItem> = pendingExtraPhotos ?: emptyList()
        pendingExtraPhotos = null
        // A remote photo is always kept. A local photo is kept only if its file still exists on
        // disk.
        for (item in restoredPhotos) {
            if (!item.isRemote && !File(item.filePath).exists()) continue
            extraPhotos.add(item)
        }
        extraPhotosAdapter.notifyDataSetChanged()
        updateExtraPhotosCount()
        // Restarts uploads for local photos that never received a server id, for example after a
        // rotation interrupted them.
        extraPhotos
            .filter { item -> item.serverId.isNullOrBlank() && !item.isRemote && File(item.filePath).exists() }
            .forEach { startPhotoUpload(it) }

        val restoredMainPhoto = pendingMainPhoto
        pendingMainPhoto = null
        val mainPhotoFileExists = restoredMainPhoto != null && File(restoredMainPhoto.filePath).exists()
        // A restored main photo is dropped when it is local and its file has vanished. The slot
        // then shows the add button.
        if (restoredMainPhoto != null && (restoredMainPhoto.isRemote || mainPhotoFileExists)) {
            mainPhoto = restoredMainPhoto
            bindMainPhoto(true)
            if (restoredMainPhoto.serverId.isNullOrBlank() && !restoredMainPhoto.isRemote) {
                startMainPhotoUpload(restoredMainPhoto)
            }
        } else {
            bindMainPhoto(true)
        }

        // Starts loading the trims for the restored brand, model and year, if all three are set.
        loadSpecsForBrand()
        restoreJob?.cancel()
        restoreJob = lifecycleScope.launch {
            layoutTags()
        }
        // In edit mode the product is fetched only on a fresh start. After recreation the form
        // state comes from the bundle instead.
        if (mode == MODE_EDIT) {
            lockIdentityFields()
            binding.retryButton.setOnClickListener(CarProductFormClickListener(this, 27))
            if (savedInstanceState == null) {
                loadProduct()
            }
        }
    }

    /**
     * Copies each saved selection over its default. A key that is missing or has the wrong type
     * leaves the field as it is, except selectedTrim, which becomes null.
     */
    fun restoreSavedState(savedInstanceState: Bundle) {
        (savedInstanceState.getSerializable(STATE_BRAND_MODEL) as? CarBrandModelSelection)?.let { selectedBrandModel = it }
        // A stored year of zero or less, or the -1 fallback, becomes no year.
        if (savedInstanceState.containsKey(STATE_SELECTED_YEAR)) {
            val year = savedInstanceState.getInt(STATE_SELECTED_YEAR, -1)
            selectedYear = if (year > 0) year else null
        }
        selectedTrim = savedInstanceState.getSerializable(STATE_SELECTED_TRIM) as? CarProductTrim
        (savedInstanceState.getSerializable(STATE_SELECTED_BODY) as? CarBodyTypeSelection)?.let { selectedBody = it }
        (savedInstanceState.getSerializable(STATE_SELECTED_DRIVE) as? CarDriveSelection)?.let { selectedDrive = it }
        (savedInstanceState.getSerializable(STATE_SELECTED_TRANSMISSION) as? CarTransmissionSelection)?.let { selectedTransmission = it }
        (savedInstanceState.getSerializable(STATE_SELECTED_COLOR) as? ColorSelection)?.let { selectedColor = it }
        (savedInstanceState.getSerializable(STATE_SELECTED_ENGINE) as? CarEngineSelection)?.let { selectedEngine = it }
        (savedInstanceState.getSerializable(STATE_SELECTED_CITY) as? CitySelection)?.let { selectedCity = it }
        // Replaces the tag set and drops blank ids.
        savedInstanceState.getStringArrayList(STATE_SELECTED_TAG_IDS)?.let { tags ->
            selectedTagIds.clear()
            selectedTagIds.addAll(tags.filter { it.isNotBlank() })
        }
        // Media is only parked in pending fields here. onCreate checks the files and restarts
        // uploads later.
        pendingExtraPhotos = savedInstanceState.getParcelableArrayList(STATE_EXTRA_PHOTOS)
        pendingMainPhoto = savedInstanceState.getParcelable(STATE_MAIN_PHOTO)
        pendingVideoPath = savedInstanceState.getString(STATE_SELECTED_VIDEO_PATH)
        pendingVideoDuration = savedInstanceState.getLong(STATE_SELECTED_VIDEO_DURATION, 0L)
        pendingVideoServerId = savedInstanceState.getString(STATE_SELECTED_VIDEO_SERVER_ID)
        pendingVideoPreview = savedInstanceState.getString(STATE_SELECTED_VIDEO_PREVIEW)
        // When the key is absent, the current business-account flag is used, which is why prefs
        // must already be set.
        isVideoUploadAllowed = savedInstanceState.getBoolean(STATE_VIDEO_UPLOAD_ALLOWED, prefs.isBusinessAccount())
    }

    /**
     * The adapter gets method references for delete, retry and stop, plus a numbered callback
     * object.
     */
    fun setupExtraPhotos() {
        extraPhotosAdapter = FormItemAdapter(
            extraPhotos,
            this::confirmDeleteExtraPhoto,
            this::retryExtraPhoto,
            this::stopExtraPhoto,
            FormItemCallback(this, 0)
        )
        val spacing = resources.getDimensionPixelSize(R.dimen.item_spacing)
        val list = binding.extraPhotosList
        // Two columns, matching the span of 2 given to SpacingItemDecoration.
        list.layoutManager = CarProductFormActivitySetupExtraPhotos51(this, 2)

        list.adapter = extraPhotosAdapter
        // With no item animator, inserts, removals and the per-progress "state" changes redraw
        // without animation.
        list.itemAnimator = null
        list.addItemDecoration(SpacingItemDecoration(spacing, 2))
        // The list does not take part in nested scrolling, so scroll gestures are handled by its
        // parent.
        list.isNestedScrollingEnabled = false
        // Dragging to reorder is handled by this ItemTouchHelper and its numbered callback.
        val touchHelper = ItemTouchHelper(ReorderTouchCallback(this, 1))
        extraPhotosTouchHelper = touchHelper
        touchHelper.attachToRecyclerView(binding.extraPhotosList)
        binding.extraPhotosAdd.setOnClickListener(CarProductFormClickListener(this, 20))
        updateExtraPhotosCount()
    }

    /**
     * Adds a new local photo and starts uploading it straight away.
     */
    fun addExtraPhoto(file: File) {
        // When the list is full, the new file is deleted and a toast is shown. For example, with
        // 10 photos the remaining slots are 0, so the file is deleted.
        if (remainingExtraPhotoSlots() <= 0) {
            file.delete()
            Toast.makeText(this, R.string.photo_limit_reached, Toast.LENGTH_SHORT).show()
            return
        }
        // A random UUID links the upload callbacks back to this item through updateExtraPhoto.
        val item = ExtraPhotoItem(id = UUID.randomUUID().toString(), filePath = file.absolutePath, progress = 0)
        extraPhotos.add(item)
        extraPhotosAdapter.notifyItemInserted(extraPhotos.lastIndex)
        updateExtraPhotosCount()
        startPhotoUpload(item)
    }

    /**
     * Runs inside loadProduct's coroutine. First it resolves each value into a selection, some
     * through suspending cache or network lookups, then it writes the inputs and media, rebinds
     * every row, and restarts the trim and colour loading.
     */
    suspend fun applyProductDetails(details: CarProductEditDraft) {
        resolveBrandModel(details)
        selectedYear = details.year
        // Only the trim name is known here, with no variants. The collect functions return null
        // until the trims reload.
        selectedTrim = details.trim?.let { CarProductTrim(it, emptyList()) }
        selectedBody = resolveBodyType(details.bodyType)
        // A drive or transmission string that toDriveCode or toTransmissionCode does not recognise
        // gives an empty selection.
        selectedDrive = toDriveCode(details.driveType)?.let { CarDriveSelection(listOf(it)) } ?: CarDriveSelection(emptyList())
        selectedTransmission = toTransmissionCode(details.transmissionType)?.let { CarTransmissionSelection(listOf(it)) }
            ?: CarTransmissionSelection(emptyList())
        // Normalises the engine volume to one decimal place. "2" becomes "2.0" and "1.65" becomes
        // "1.7" with HALF_UP; text that is not a number gives null.
        val engineVolume = details.engine?.trim()?.takeIf { it.isNotEmpty() }?.let { raw ->
            try {
                BigDecimal.valueOf(raw.toDouble()).setScale(1, RoundingMode.HALF_UP).toPlainString()
            } catch (e: NumberFormatException) {
                null
            }
        }
        selectedEngine = engineVolume?.let { CarEngineSelection(listOf(it)) } ?: CarEngineSelection(emptyList())
        selectedColor = resolveColor(details.carColorId)
        val cityId = details.cityId
        selectedCity = if (cityId == null) {
            CitySelection()
        } else {
            // The language is read from the "app_settings" preferences. In Russian the Ru names
            // come first with the plain names as fallback, and the reverse otherwise.
            val isRussian = getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("app_language", null) == AppLanguage.RUSSIAN.code
            val cityName = if (isRussian) details.parentCityNameRu ?: details.parentCityName else details.parentCityName ?: details.parentCityNameRu
            val regionName = if (isRussian) details.subCityNameRu ?: details.subCityName else details.subCityName ?: details.subCityNameRu
            // Builds "city / region", or just whichever of the two exists.
            val title = buildString {
                if (!cityName.isNullOrBlank()) append(cityName)
                if (!regionName.isNullOrBlank()) {
                    if (isNotEmpty()) append(" / ")
                    append(regionName)
                }
            }
            // If both names are missing the title is blank, so cityName, possibly null, is used as
            // the label.
            CitySelection(cityId, cityName, details.subCityId, if (title.isBlank()) cityName else title)
        }
        // Empty selections are stored as null, so restoreSavedFilters has nothing to put back for
        // them.
        savedDriveFilter = if (selectedDrive.isEmpty) null else selectedDrive
        savedTransmissionFilter = if (selectedTransmission.isEmpty()) null else selectedTransmission
        savedEngineFilter = if (selectedEngine.isEmpty) null else selectedEngine
        hasFinance = details.isSwap
        hasWarranty = details.isCredit
        hasExchange = details.reviewEnabled
        bindFeatureChecks()
        details.price?.let { binding.priceInput.setText(it) }
        // Only the digits are kept: "12 500" becomes "12500". A value with no digits leaves the
        // input unchanged.
        details.mileage?.let { raw ->
            raw.filter { it.isDigit() }.takeIf { it.isNotEmpty() }?.let { binding.mileageInput.setText(it) }
        }
        details.vin?.let { binding.vinInput.setText(it) }
        details.shortDescription?.let { binding.descriptionInput.setText(it) }
        // The seller phone is normalised and then spaced in pairs of digits for display.
        val phone = PhoneInputFormatter.normalizePhone(details.sellerPhoneNumber)
        if (phone.isNotEmpty()) {
            binding.phoneInput.setText(PhoneInputFormatter.spaceEveryTwoDigits(phone))
        }
        extraPhones.showNumbers(details.extraPhoneNumbers)
        selectedTagIds.clear()
        // The loaded tag ids replace the current set. syncTagButtons reflects them only once the
        // tag UI is ready.
        selectedTagIds.addAll(details.tagIds)
        syncTagButtons()
        // The remote photo URL is stored in filePath with progress 100 and a server id. The fixed
        // id "main_photo" identifies it.
        mainPhoto = details.mainImage?.let { photo ->
            ExtraPhotoItem(id = "main_photo", filePath = photo.url, serverId = photo.serverId, progress = 100)
        }
        extraPhotos.clear()
        // Loaded extra photos use their server id as item id, so any earlier local items are
        // discarded.
        for (photo in details.extraImages) {
            extraPhotos.add(ExtraPhotoItem(id = photo.serverId, filePath = photo.url, serverId = photo.serverId, progress = 100))
        }
        extraPhotosAdapter.notifyDataSetChanged()
        bindMainPhoto(true)
        updateExtraPhotosCount()
        // Video is allowed for a business account or when the draft itself permits it.
        isVideoUploadAllowed = prefs.isBusinessAccount() || details.videoUpload
        val videoId = details.videoId
        videoServerId = videoId
        videoPreviewUrl = details.videoThumbnail
        isVideoUploading = false
        isVideoUploadFailed = false
        // A video id marks the video as fully uploaded (100); without one the slot is empty.
        videoUploadProgress = if (!videoId.isNullOrBlank()) 100 else 0
        bindVideoSection(true)
        updateVideoTint()
        bindBrand()
        bindYear()
        bindBodyType()
        bindTrim()
        bindDrive()
        bindTransmission()
        bindColor()
        bindEngine()
        bindCity()
        // Locks the identity fields again after the rebinds above, since edit mode already did so
        // in onCreate.
        lockIdentityFields()
        // Starts fresh trim and colour loading for the loaded brand, model and year.
        loadSpecsForBrand()
        loadColorsForBrand()
    }

    /**
     * The default range runs from 1980 to the current year. yearStart is used only if positive, and
     * yearEnd only if it is at least the resulting minimum. The pair is ordered, so a yearStart
     * later than the current year with no yearEnd still gives first ≤ second.
     */
    suspend fun resolveYearRange(brandId: String, modelId: String): Pair<Int, Int> {
        // Both bounds start at their defaults and are narrowed by the model's own years when these
        // are present.
        var maxYear = Calendar.getInstance().get(Calendar.YEAR)
        var minYear = 1980
        // The cached brand list is used first, then the network. If both give null, no model
        // matches and the defaults are kept.
        val brands = brandRepository.readCachedBrands() ?: brandRepository.fetchBrands() ?: emptyList()
        val model = brands.firstOrNull { it.id == brandId }?.models?.firstOrNull { it.id == modelId }
        model?.yearStart?.toIntOrNull()?.takeIf { it > 0 }?.let { minYear = it }
        // A yearEnd earlier than the chosen minimum is ignored, so the range then ends at the
        // current year.
        model?.yearEnd?.toIntOrNull()?.takeIf { it >= minYear }?.let { maxYear = it }
        return Pair(minOf(minYear, maxYear), maxOf(minYear, maxYear))
    }

    /**
     * A local file that has vanished marks the main photo as failed without calling the uploader.
     */
    fun startMainPhotoUpload(item: ExtraPhotoItem) {
        val file = File(item.filePath)
        if (!file.exists()) {
            mainPhoto = item.copy(failed = true, uploading = false)
            bindMainPhoto(false)
            return
        }
        // The photo is set to uploading and its card redrawn without reloading the image.
        // mainPhotoUploadListener takes it from there.
        mainPhoto = item.copy(failed = false, uploading = true)
        bindMainPhoto(false)
        imageUploader.upload(item.id, file, imageUploader.isPartialUploadAllowed(), mainPhotoUploadListener)
    }

    /**
     * Does nothing when there is no local clip. A new upload always starts from zero progress.
     */
    fun startVideoUpload() {
        val file = videoFile ?: return
        // Any compression or upload already running is stopped before the new one starts.
        cancelUploads()
        // The server id is cleared, so the video counts as unfinished until the upload listener
        // sets a new one.
        videoServerId = null
        isVideoUploadFailed = false
        isVideoUploading = true
        videoUploadProgress = 0
        bindVideoSection(true)
        // The video is compressed (the first half of the progress), then uploaded; the upload
        // listener records the server id or the failure.
        videoUploadJob = lifecycleScope.launch { compressVideoFile(file) }
    }

    /**
     * Looks the item up by id and does nothing if it has already been removed. The "state" payload
     * lets the adapter redraw only that item's state.
     */
    fun updateExtraPhoto(id: String, transform: (ExtraPhotoItem) -> ExtraPhotoItem) {
        val index = extraPhotos.indexOfFirst { it.id == id }
        if (index < 0) return
        extraPhotos[index] = transform(extraPhotos[index])
        extraPhotosAdapter.notifyItemChanged(index, "state")
    }

    /**
     * The relayout is queued with post, so it runs after the current message, once the caller's
     * adapter and visibility changes are in place.
     */
    fun refreshExtraPhotosLayout() {
        val list = binding.extraPhotosList
        list.post {
            list.requestLayout()
        }
    }

    /**
     * Walks tagContainer: each HorizontalScrollView row holds a MaterialButtonToggleGroup as its
     * first child, and each MaterialButton's tag is a tag id. Any other child is skipped.
     */
    fun syncTagButtons() {
        if (!isTagUiReady) return
        isSyncingTagButtons = true
        val container: ViewGroup = binding.tagContainer
        for (index in 0 until container.childCount) {
            val row = container.getChildAt(index) as? HorizontalScrollView ?: continue
            val group = row.getChildAt(0) as? MaterialButtonToggleGroup ?: continue
            for (buttonIndex in 0 until group.childCount) {
                val button = group.getChildAt(buttonIndex) as? MaterialButton ?: continue
                val id = button.tag?.toString() ?: continue
                val shouldBeChecked = selectedTagIds.contains(id)
                // A button is changed only when its state differs from selectedTagIds, so buttons
                // that already match are left alone.
                if (button.isChecked != shouldBeChecked) {
                    button.isChecked = shouldBeChecked
                }
            }
        }
        isSyncingTagButtons = false
    }

    /**
     * Accepts clips from MIN_VIDEO_DURATION_MS up to maxVideoSec; the limit falls back to 90 when
     * the preference is missing or zero. The seconds are truncated, so a 4 900 ms clip is rejected
     * while a 90 900 ms clip (90 s) passes.
     */
    fun onVideoPicked(source: File) {
        val durationMs = FormMediaFiles.videoDurationMs(source)
        val maxVideoSec = prefs.preferences.getInt("maxVideoSec", 0).takeIf { it > 0 } ?: 90
        val durationSec = durationMs / 1000L
        if (durationMs >= MIN_VIDEO_DURATION_MS && durationSec <= maxVideoSec) {
            cancelUploads()
            // The old local clips are deleted unless they are the very file just picked.
            previousVideoFile?.let { old ->
                if (old.absolutePath != source.absolutePath) old.delete()
            }
            previousVideoFile = null
            videoFile?.let { old ->
                if (old.absolutePath != source.absolutePath) old.delete()
            }
            videoFile = source
            videoDurationMs = durationMs
            videoServerId = null
            videoPreviewUrl = null
            startVideoUpload()
            return
        }
        // A rejected clip is deleted, and the toast shows the limit in seconds.
        source.delete()
        Toast.makeText(this, getString(R.string.video_upload_failed, maxVideoSec), Toast.LENGTH_LONG).show()
    }

    /**
     * The body labels are joined for display. A blank result shows the placeholder instead.
     */
    fun bindBodyType() {
        val bodyText = selectedBody.joinLabels().takeIf { it.isNotBlank() }
        bindRow(binding.bodyValue, binding.bodyHint, bodyText, getString(R.string.car_form_body_type))
    }

    /**
     * The logo is loaded at the width of its layout params, both ways. With no logo URL, Glide's
     * pending load is cleared and the placeholder is set directly.
     */
    fun bindBrand() {
        val brand = selectedBrandModel.brands.firstOrNull()
        val brandText = selectedBrandModel.summaryText().takeIf { it.isNotBlank() }
        bindRow(binding.brandValue, binding.brandHint, brandText, getString(R.string.car_form_brand))
        val logoUrl = brand?.brandImageUrl
        if (!logoUrl.isNullOrBlank()) {
            val size = binding.brandLogo.layoutParams.width
            Glide.with(binding.brandLogo)
                .load(logoUrl)
                .override(size, size)
                .centerInside()
                .placeholder(R.drawable.ic_brand_placeholder)
                .into(binding.brandLogo)
            return
        }
        Glide.with(binding.brandLogo).clear(binding.brandLogo)
        binding.brandLogo.setImageResource(R.drawable.ic_brand_placeholder)
    }

    fun bindFeatureChecks() {
        binding.financeCheck.isChecked = hasFinance
        binding.warrantyCheck.isChecked = hasWarranty
        binding.deliveryCheck.isChecked = hasDelivery
        binding.exchangeCheck.isChecked = hasExchange
    }

    /**
     * The stored label is preferred over the bare city name. Nothing is shown unless a city id is
     * set.
     */
    fun bindCity() {
        val cityText = selectedCity.cityLabel?.takeIf { it.isNotBlank() }
            ?: selectedCity.cityName?.takeIf { it.isNotBlank() }
        bindRow(binding.cityValue, binding.cityHint, if (!selectedCity.isCityIdEmpty()) cityText else null, getString(R.string.filter_city))
    }

    fun bindTrim() {
        val trimName = selectedTrim?.name?.takeIf { it.isNotBlank() }
        bindRow(binding.trimValue, binding.trimHint, trimName, getString(R.string.car_form_trim_hint))
    }

    fun bindColor() {
        val colorText = selectedColor.joinLabels().takeIf { it.isNotBlank() }
        bindRow(binding.colorValue, binding.colorHint, colorText, getString(R.string.car_form_color))
    }

    fun bindDrive() {
        val driveText = selectedDrive.formatLabels(this).takeIf { it.isNotBlank() }
        bindRow(binding.driveValue, binding.driveHint, driveText, getString(R.string.car_form_drive))
    }

    fun bindEngine() {
        val engineText = selectedEngine.formatVolumes().takeIf { it.isNotBlank() }
        bindRow(binding.engineValue, binding.engineHint, engineText, getString(R.string.car_form_engine_hint))
    }

    /**
     * The list is hidden when empty. The counter shows the current count against MAX_EXTRA_PHOTOS,
     * for example 3 of 10.
     */
    fun updateExtraPhotosCount() {
        binding.extraPhotosList.visibility = if (extraPhotos.isNotEmpty()) View.VISIBLE else View.GONE
        binding.extraPhotosCount.text = getString(R.string.product_media_extra_count_label, extraPhotos.size, MAX_EXTRA_PHOTOS)
        refreshExtraPhotosLayout()
    }

    /**
     * States: with no photo only the add button shows; while uploading, the overlay shows and the
     * actions are hidden; after a failure the error view shows; otherwise the done badge shows.
     * Pass reloadImage false for state-only updates so the image is not loaded again.
     */
    fun bindMainPhoto(reloadImage: Boolean) {
        val photo = mainPhoto
        val hasPhoto = photo != null
        binding.mainPhotoAdd.visibility = if (!hasPhoto) View.VISIBLE else View.GONE
        binding.mainPhotoView.visibility = if (hasPhoto) View.VISIBLE else View.GONE
        binding.mainPhotoUploading.visibility = if (photo != null && photo.uploading) View.VISIBLE else View.GONE
        binding.mainPhotoError.visibility =
            if (photo != null && photo.failed && !photo.uploading) View.VISIBLE else View.GONE
        binding.mainPhotoDone.visibility =
            if (photo != null && !photo.uploading && !photo.failed) View.VISIBLE else View.GONE
        binding.mainPhotoActions.visibility = if (photo != null && !photo.uploading) View.VISIBLE else View.GONE
        if (photo != null) {
            binding.mainPhotoProgressText.text = getString(R.string.upload_progress_percent, photo.progress)
            if (reloadImage) {
                Glide.with(binding.mainPhotoView)
                    .load(photo.source)
                    .centerCrop()
                    .into(binding.mainPhotoView)
            }
        } else if (reloadImage) {
            Glide.with(binding.mainPhotoView).clear(binding.mainPhotoView)
        }
    }

    fun bindTransmission() {
        val transmissionText = selectedTransmission.toDisplayText(this).takeIf { it.isNotBlank() }
        bindRow(binding.transmissionValue, binding.transmissionHint, transmissionText, getString(R.string.car_form_transmission))
    }

    /**
     * The container background and the text and icon colours switch between the allowed and
     * not-allowed styles.
     */
    fun updateVideoTint() {
        val allowed = isVideoUploadAllowed
        binding.videoContainer.setBackgroundResource(if (allowed) 2131230895 else 2131230901)
        val textColor = ContextCompat.getColor(this, if (allowed) R.color.label_unselected else R.color.hint_unselected)
        val tintColor = ContextCompat.getColor(this, if (allowed) R.color.selected_text else R.color.hint_unselected)
        binding.videoTitle.setTextColor(textColor)
        binding.videoTint.imageTintList = ColorStateList.valueOf(tintColor)
    }

    /**
     * Counts a video as present when there is a local file or a server id. Uploading and failed
     * states only show while a video is present, and the ready state needs neither of them.
     */
    fun bindVideoSection(reloadPreview: Boolean) {
        val file = videoFile
        val preview = videoPreviewUrl
        val hasVideo = file != null || !videoServerId.isNullOrBlank()
        val isUploading = hasVideo && isVideoUploading
        val isFailed = hasVideo && isVideoUploadFailed
        val isReady = hasVideo && !isUploading && !isFailed
        binding.addVideoButton.visibility = if (!hasVideo) View.VISIBLE else View.GONE
        binding.videoPreview.visibility = if (hasVideo) View.VISIBLE else View.GONE
        binding.videoDoneBadge.visibility = if (isReady) View.VISIBLE else View.GONE
        binding.videoDurationBadge.visibility = if (isReady && videoDurationMs > 0L) View.VISIBLE else View.GONE
        binding.videoActions.visibility = if (isReady) View.VISIBLE else View.GONE
        binding.videoUploadingOverlay.visibility = if (isUploading) View.VISIBLE else View.GONE
        binding.videoErrorOverlay.visibility = if (isFailed) View.VISIBLE else View.GONE
        if (isUploading) {
            // Clamped to 99 so that 100 is never shown while the overlay is still up.
            binding.videoProgressText.text = getString(R.string.upload_progress_percent, videoUploadProgress.coerceIn(0, 99))
        }
        if (hasVideo) {
            val totalSec = (videoDurationMs / 1000L).coerceAtLeast(0L)
            // Formats minutes:seconds with the seconds padded to two digits. For example, 95 000
            // ms becomes 95 s and is shown as "1:35".
            binding.videoDurationText.text = "${totalSec / 60L}:${(totalSec % 60L).toString().padStart(2, '0')}"
            if (reloadPreview) {
                // The local file is preferred over the remote preview URL. With neither, the
                // preview image is cleared.
                val model: Any? = file ?: preview?.takeIf { it.isNotBlank() }
                if (model != null) {
                    Glide.with(binding.videoPreview)
                        .load(model)
                        .centerCrop()
                        .into(binding.videoPreview)
                } else {
                    Glide.with(binding.videoPreview).clear(binding.videoPreview)
                }
            }
        } else if (reloadPreview) {
            Glide.with(binding.videoPreview).clear(binding.videoPreview)
        }
        updateVideoTint()
    }

    fun bindYear() {
        bindRow(binding.yearValue, binding.yearHint, selectedYear?.toString(), getString(R.string.car_form_year))
    }

    /**
     * Stops the video coroutine, the compressor and the video uploads. Photo uploads are not
     * affected.
     */
    fun cancelUploads() {
        videoUploadJob?.cancel()
        videoUploadJob = null
        uploadQueue?.cancel()
        videoUploader?.cancelAllUploads()
    }

    /**
     * onConfirm runs only from the positive button; cancel just closes the dialog.
     */
    fun showConfirmDialog(messageRes: Int, onConfirm: () -> Any?) {
        AlertDialog.Builder(this)
            .setTitle(R.string.confirm_dialog_title)
            .setMessage(messageRes)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.common_confirm) { _, _ -> onConfirm() }
            .show()
    }

    /**
     * Names the file with a timestamp inside a cache subfolder. The authority
     * "<package>.fileprovider" must match a FileProvider declared for the app.
     */
    fun launchImageCapture() {
        val dir = File(cacheDir, "car_product_captures")
        dir.mkdirs()
        val output = File(dir, "capture_${System.currentTimeMillis()}.jpg")
        captureImageFile = output
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", output)
        capture.launch(uri)
    }

    fun launchImageCrop() {
        val title = getString(R.string.crop_screen_title)
        val cropButtonTitle = getString(R.string.crop_button_done)
        // The cropper opens its own gallery/camera chooser (no source uri), with a free
        // rectangle and guidelines, in the app's toolbar colours.
        val options = com.canhub.cropper.CropImageOptions(
            imageSourceIncludeGallery = true,
            imageSourceIncludeCamera = true,
            cropShape = com.canhub.cropper.CropImageView.CropShape.RECTANGLE,
            guidelines = com.canhub.cropper.CropImageView.Guidelines.ON,
            activityTitle = title,
            activityMenuIconColor = ContextCompat.getColor(this, R.color.label_unselected),
            cropMenuCropButtonTitle = cropButtonTitle,
            toolbarColor = ContextCompat.getColor(this, R.color.status_bar),
            toolbarTitleColor = ContextCompat.getColor(this, R.color.label_unselected),
            toolbarBackButtonColor = ContextCompat.getColor(this, R.color.label_unselected),
        )
        // Passing a null Uri makes the cropper ask for a gallery or camera source itself.
        cropImageLauncher.launch(com.canhub.cropper.CropImageContractOptions(null, options))
    }

    /**
     * Works like launchImageCapture, but writes an .mp4 into its own cache subfolder.
     */
    fun launchVideoCapture() {
        val dir = File(cacheDir, "car_product_videos")
        dir.mkdirs()
        val output = File(dir, "capture_${System.currentTimeMillis()}.mp4")
        captureVideoFile = output
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", output)
        captureVideo.launch(uri)
    }

    /**
     * Any failure in the fetch is caught by runCatching and becomes null. That shows the error
     * view, whose retry button calls this again and cancels the previous load.
     */
    fun loadProduct() {
        if (productId.isBlank()) return
        loadJob?.cancel()
        setLoadingState(isLoading = true, hasError = false)
        loadJob = lifecycleScope.launch {
            val details = runCatching { productRepository.fetchProductEditDraft(productId) }.getOrNull()
            if (details == null) {
                setLoadingState(isLoading = false, hasError = true)
                return@launch
            }
            applyProductDetails(details)
            setLoadingState(isLoading = false, hasError = false)
        }
    }

    /**
     * Removes the brand row's click listener, disables the phone input and hides the phone picker
     * button.
     */
    fun lockIdentityFields() {
        binding.brandRow.setOnClickListener(null)
        binding.brandRow.isClickable = false
        binding.brandRow.isFocusable = false
        binding.phoneInput.isEnabled = false
        binding.phoneSelectButton.visibility = View.GONE
    }

    /**
     * Trims load only when a brand, its first model id and a year are all set. Otherwise the trim
     * is cleared and the drive, transmission and engine choices are recomputed without trim data,
     * which keeps their current values.
     */
    fun loadSpecsForBrand() {
        val brand = selectedBrandModel.brands.firstOrNull()
        val modelId = brand?.modelIds?.firstOrNull()
        val year = selectedYear
        if (brand != null && modelId != null && year != null) {
            specsJob?.cancel()
            isSpecsLoading = true
            availableOptions = emptyList()
            bindTrim()
            // The trims come from the disk cache when it holds them; a single trim is chosen
            // for the user (SelectedModelLoader).
            specsJob = lifecycleScope.launch {
                SelectedModelLoader(brand, modelId, year)
            }

            return
        }
        specsJob?.cancel()
        specsJob = null
        isSpecsLoading = false
        availableOptions = emptyList()
        selectedTrim = null
        bindTrim()
        updateDriveSelection()
        updateTransmissionSelection()
        updateEngineSelection()
        // Runs after the three updates so the loaded product's filters fill only the selections
        // still left empty.
        restoreSavedFilters()
    }

    /**
     * Both paths end in bindBodyType. With a brand and model, it runs in a coroutine kept in
     * colorsJob so the next call can cancel it.
     */
    fun loadColorsForBrand() {
        colorsJob?.cancel()
        val brand = selectedBrandModel.brands.firstOrNull()
        val modelId = brand?.modelIds?.firstOrNull()
        if (brand != null && modelId != null) {
            colorsJob = lifecycleScope.launch {
                bindBodyType()
            }
            return
        }
        bindBodyType()
    }

    /**
     * A single drive among the trim's variants is chosen automatically. The current choice
     * survives if the trim offers it (ignoring case), is cleared if not, and is kept as is when
     * the trim offers no drive data. For example, {FWD, AWD} with current RWD gives an empty
     * selection.
     */
    fun updateDriveSelection() {
        val drives = collectDriveCodes()
        val current = selectedDrive.codes.firstOrNull()
        selectedDrive = if (drives != null && drives.size == 1) {
            CarDriveSelection(listOf(drives.first()))
        } else if (drives != null && current != null && drives.any { it.equals(current, ignoreCase = true) }) {
            CarDriveSelection(listOf(current))
        } else if (drives != null) {
            CarDriveSelection(emptyList())
        } else if (current != null) {
            selectedDrive
        } else {
            CarDriveSelection(emptyList())
        }
        bindDrive()
    }

    /**
     * Before comparing, the current volume is normalised to one decimal so it can match the trim's
     * values exactly. For example, "2" becomes "2.0", which is kept if the trim offers {"2.0",
     * "2.5"}.
     */
    fun updateEngineSelection() {
        val volumes = collectEngineVolumes()
        val current = selectedEngine.volumes.firstOrNull()?.trim()?.takeIf { it.isNotEmpty() }?.let { raw ->
            try {
                BigDecimal.valueOf(raw.toDouble()).setScale(1, RoundingMode.HALF_UP).toPlainString()
            } catch (e: NumberFormatException) {
                null
            }
        }
        selectedEngine = if (volumes != null && volumes.size == 1) {
            CarEngineSelection(listOf(volumes.first()))
        } else if (volumes != null && current != null && volumes.contains(current)) {
            CarEngineSelection(listOf(current))
        } else if (volumes != null) {
            CarEngineSelection(emptyList())
        } else if (current != null) {
            selectedEngine
        } else {
            CarEngineSelection(emptyList())
        }
        bindEngine()
    }

    /**
     * Same rules as updateDriveSelection, applied to the transmission codes.
     */
    fun updateTransmissionSelection() {
        val transmissions = collectTransmissionCodes()
        val current = selectedTransmission.codes.firstOrNull()
        selectedTransmission = if (transmissions != null && transmissions.size == 1) {
            CarTransmissionSelection(listOf(transmissions.first()))
        } else if (transmissions != null && current != null && transmissions.any { it.equals(current, ignoreCase = true) }) {
            CarTransmissionSelection(listOf(current))
        } else if (transmissions != null) {
            CarTransmissionSelection(emptyList())
        } else if (current != null) {
            selectedTransmission
        } else {
            CarTransmissionSelection(emptyList())
        }
        bindTransmission()
    }

    /**
     * A result of zero or less means the list is full. addExtraPhoto rejects new photos in that
     * case.
     */
    fun remainingExtraPhotoSlots(): Int {
        return MAX_EXTRA_PHOTOS - extraPhotos.size
    }

    /**
     * Returns the distinct drive codes of the trim's variants in first-seen order, or null when
     * there is no trim or no code is recognised. For example, "4wd", "AWD" and "4WD" give {WD4,
     * AWD}.
     */
    fun collectDriveCodes(): LinkedHashSet<String>? {
        return selectedTrim?.attributes
            ?.mapNotNull { variant -> toDriveCode(variant.driveType) }
            ?.toCollection(LinkedHashSet())
            ?.takeIf { codes -> codes.isNotEmpty() }
    }

    /**
     * Rounds each variant's engine to one decimal, so 1.6 and 1.60 merge into "1.6". Returns null
     * when there is no trim or no variant has an engine.
     */
    fun collectEngineVolumes(): LinkedHashSet<String>? {
        return selectedTrim?.attributes
            ?.mapNotNull { variant ->
                variant.engine?.let { value ->
                    BigDecimal.valueOf(value.toDouble()).setScale(1, RoundingMode.HALF_UP).toPlainString()
                }
            }
            ?.toCollection(LinkedHashSet())
            ?.takeIf { codes -> codes.isNotEmpty() }
    }

    /**
     * Returns the recognised transmission codes of the trim's variants in first-seen order, or
     * null when there are none.
     */
    fun collectTransmissionCodes(): LinkedHashSet<String>? {
        return selectedTrim?.attributes
            ?.mapNotNull { variant -> toTransmissionCode(variant.transmission) }
            ?.toCollection(LinkedHashSet())
            ?.takeIf { codes -> codes.isNotEmpty() }
    }

    /**
     * Shows the localised name from the body-type list, falling back to the code itself. A blank
     * or null code gives an empty selection.
     */
    suspend fun resolveBodyType(code: String?): CarBodyTypeSelection {
        val normalized = code?.trim()?.takeIf { it.isNotBlank() }
            ?: return CarBodyTypeSelection(emptyList(), emptyList())
        val isRussian = getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("app_language", null) == AppLanguage.RUSSIAN.code
        val bodyTypes = bodyRepository.getBodyTypes()
        val bodyType = CarBodyTypeLookup.findByCode(normalized, bodyTypes)
        val label = bodyType?.getDisplayName(isRussian)?.takeIf { it.isNotBlank() } ?: normalized
        return CarBodyTypeSelection(listOf(normalized), listOf(label))
    }

    /**
     * Returns without changes when the draft has no brand id. An unknown brand still gives a
     * selection with an empty name and no logo, and the model id is kept even if the model is not
     * found.
     */
    suspend fun resolveBrandModel(details: CarProductEditDraft) {
        val brandId = details.brandId ?: return
        val brands = brandRepository.readCachedBrands() ?: brandRepository.fetchBrands() ?: emptyList()
        val brand = brands.firstOrNull { it.id == brandId }
        val modelId = details.modelId
        val model = if (modelId != null) brand?.models?.firstOrNull { it.id == modelId } else null
        val brandName = brand?.name ?: ""
        selectedBrandModel = CarBrandModelSelection(
            listOf(
                SelectedBrand(
                    brandId,
                    brandName,
                    brand?.imageUrl,
                    listOfNotNull(details.modelId),
                    listOfNotNull(model?.name)
                )
            )
        )
    }

    /**
     * Matches the colour code ignoring case in the cached list, or in the fetched one when the
     * cache is empty. An unknown code is shown as the raw code.
     */
    suspend fun resolveColor(code: String?): ColorSelection {
        val normalized = code?.trim()?.takeIf { it.isNotBlank() }
            ?: return ColorSelection(emptyList(), emptyList())
        val isRussian = getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("app_language", null) == AppLanguage.RUSSIAN.code
        val colors = colorRepository.getCachedColors() ?: colorRepository.fetchColors()
        val color = colors.firstOrNull { it.code.equals(normalized, ignoreCase = true) }
        val label = color?.localizedName(isRussian)?.takeIf { it.isNotBlank() } ?: normalized
        return ColorSelection(listOf(normalized), listOf(label))
    }

    /**
     * Puts each saved filter back only where the current selection is empty, rebinds the rows only
     * if something changed, then clears all three so this happens only once.
     */
    fun restoreSavedFilters() {
        var changed = false
        val drive = savedDriveFilter
        if (drive != null && selectedDrive.isEmpty) {
            selectedDrive = drive
            changed = true
        }
        val transmission = savedTransmissionFilter
        if (transmission != null && selectedTransmission.isEmpty()) {
            selectedTransmission = transmission
            changed = true
        }
        val engine = savedEngineFilter
        if (engine != null && selectedEngine.isEmpty) {
            selectedEngine = engine
            changed = true
        }
        if (changed) {
            bindDrive()
            bindTransmission()
            bindEngine()
        }
        savedDriveFilter = null
        savedTransmissionFilter = null
        savedEngineFilter = null
    }

    /**
     * Loading hides the error view. Both loading and error hide the form content behind the state
     * container.
     */
    fun setLoadingState(isLoading: Boolean, hasError: Boolean) {
        binding.stateContainer.visibility = if (isLoading || hasError) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.errorView.visibility = if (hasError && !isLoading) View.VISIBLE else View.GONE
        binding.contentView.visibility = if (isLoading || hasError) View.GONE else View.VISIBLE
    }

    fun showToast(messageRes: Int) {
        Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show()
    }

    /**
     * Does nothing unless the progress dialog is open. It turns the dialog into a closable result
     * view, and on success records in prefs that the user's products have changed.
     */
    fun showUploadResult(titleRes: Int, messageText: String?, isSuccess: Boolean) {
        val dialog = uploadDialog ?: return
        val dialogBinding = uploadDialogBinding ?: return
        isUploadCancelled = isSuccess
        if (isSuccess) {
            prefs.setMyProductsChanged(true)
        }
        dialogBinding.progressIndicator.visibility = View.GONE
        dialogBinding.closeButton.visibility = View.VISIBLE
        dialogBinding.titleText.setText(titleRes)
        dialogBinding.messageText.text = messageText
        dialogBinding.doneButton.visibility = View.VISIBLE
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
    }

    /**
     * Without permission to upload video, only a toast is shown. Otherwise the photo and video
     * choices are passed by index (0 and 1) to the dialog listener.
     */
    fun showMediaPicker() {
        if (!isVideoUploadAllowed) {
            Toast.makeText(this, R.string.car_form_video_business_only, Toast.LENGTH_LONG).show()
            return
        }
        val options = arrayOf(
            getString(R.string.product_media_photo),
            getString(R.string.product_media_video)
        )
        AlertDialog.Builder(this)
            .setItems(options, CameraPermissionDialogListener(this, 0))
            .show()
    }

    /**
     * A file that no longer exists marks the item as failed without calling the uploader.
     * Otherwise the item is set to uploading and uploads under its own id.
     */
    fun startPhotoUpload(item: ExtraPhotoItem) {
        val file = File(item.filePath)
        val exists = file.exists()
        val id = item.id
        if (!exists) {
            updateExtraPhoto(id) { it.copy(failed = true, uploading = false) }
            return
        }
        updateExtraPhoto(id) { it.copy(failed = false, uploading = true) }
        imageUploader.upload(id, file, imageUploader.isPartialUploadAllowed(), extraPhotoUploadListener)
    }

    /**
     * Removes the item by equality, then redraws the whole list and its counter.
     */
    fun confirmDeleteExtraPhoto(item: ExtraPhotoItem) {
        extraPhotos.remove(item)
        extraPhotosAdapter.notifyDataSetChanged()
        updateExtraPhotosCount()
    }

    fun retryExtraPhoto(item: ExtraPhotoItem) {
        startPhotoUpload(item)
    }

    /**
     * Cancels only this item's upload, through its id.
     */
    fun stopExtraPhoto(item: ExtraPhotoItem) {
        imageUploader.cancel(item.id)
    }

    /**
     * The dismiss listener is removed before dismissing, so closing the dialog here does not
     * trigger it. The isInitialized check covers an instance whose onCreate never assigned the
     * uploader.
     */
    override fun onDestroy() {
        saveJob?.cancel()
        loadJob?.cancel()
        uploadDialog?.setOnDismissListener(null)
        uploadDialog?.dismiss()
        uploadDialog = null
        uploadDialogBinding = null
        cancelUploads()
        if (::imageUploader.isInitialized) {
            imageUploader.cancelAll()
        }
        videoUploader?.release()
        super.onDestroy()
    }

    /**
     * Null values are skipped rather than stored, so on restore their keys are missing and the
     * fields keep their defaults. The extra phones are saved only if onCreate got far enough to
     * create their controller.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(STATE_BRAND_MODEL, selectedBrandModel)
        selectedYear?.let { outState.putInt(STATE_SELECTED_YEAR, it) }
        selectedTrim?.let { outState.putSerializable(STATE_SELECTED_TRIM, it) }
        outState.putSerializable(STATE_SELECTED_BODY, selectedBody)
        outState.putSerializable(STATE_SELECTED_DRIVE, selectedDrive)
        outState.putSerializable(STATE_SELECTED_TRANSMISSION, selectedTransmission)
        outState.putSerializable(STATE_SELECTED_COLOR, selectedColor)
        outState.putSerializable(STATE_SELECTED_ENGINE, selectedEngine)
        outState.putSerializable(STATE_SELECTED_CITY, selectedCity)
        outState.putStringArrayList(STATE_SELECTED_TAG_IDS, ArrayList(selectedTagIds))
        outState.putParcelableArrayList(STATE_EXTRA_PHOTOS, ArrayList(extraPhotos))
        mainPhoto?.let { outState.putParcelable(STATE_MAIN_PHOTO, it) }
        // Only the path is saved. onCreate checks that the file still exists before using it.
        videoFile?.let { outState.putString(STATE_SELECTED_VIDEO_PATH, it.absolutePath) }
        outState.putLong(STATE_SELECTED_VIDEO_DURATION, videoDurationMs)
        videoServerId?.let { outState.putString(STATE_SELECTED_VIDEO_SERVER_ID, it) }
        videoPreviewUrl?.let { outState.putString(STATE_SELECTED_VIDEO_PREVIEW, it) }
        outState.putBoolean(STATE_VIDEO_UPLOAD_ALLOWED, isVideoUploadAllowed)
        if (::extraPhones.isInitialized) {
            extraPhones.saveState(outState)
        }
    }

    companion object {
        @JvmField val initToken = 0 // read by the shared listeners, which only need the class loaded
        /** The form step that the listing-report dialog names when it closes: the first one. */
        const val DEFAULT_STEP = 0

        private const val EXTRA_MODE = "mode"
        private const val EXTRA_PRODUCT_ID = "product_id"
        private const val MODE_CREATE = "CREATE"
        private const val MODE_EDIT = "EDIT"

        private const val STATE_BRAND_MODEL = "brand_model_selection"
        private const val STATE_SELECTED_YEAR = "selected_year"
        private const val STATE_SELECTED_TRIM = "selected_trim"
        private const val STATE_SELECTED_BODY = "selected_body"
        private const val STATE_SELECTED_DRIVE = "selected_drive"
        private const val STATE_SELECTED_TRANSMISSION = "selected_transmission"
        private const val STATE_SELECTED_COLOR = "selected_color"
        private const val STATE_SELECTED_ENGINE = "selected_engine"
        private const val STATE_SELECTED_CITY = "selected_city"
        private const val STATE_SELECTED_TAG_IDS = "selected_tag_ids"
        private const val STATE_SELECTED_VIDEO_PATH = "selected_video_path"
        private const val STATE_SELECTED_VIDEO_DURATION = "selected_video_duration"
        private const val STATE_SELECTED_VIDEO_SERVER_ID = "selected_video_server_id"
        private const val STATE_SELECTED_VIDEO_PREVIEW = "selected_video_preview"
        private const val STATE_VIDEO_UPLOAD_ALLOWED = "video_upload_allowed"
        private const val STATE_EXTRA_PHOTOS = "extra_photos"
        private const val STATE_MAIN_PHOTO = "main_photo"

        /**
         * Clips shorter than five seconds are rejected in onVideoPicked.
         */
        private const val MIN_VIDEO_DURATION_MS = 5000L
        private const val MAX_EXTRA_PHOTOS = 10

        /** Shows [value] with [placeholder] as a caption, or only the placeholder when there is no value. */
        @JvmStatic
        fun bindRow(valueView: TextView, labelView: TextView, value: String?, placeholder: String) {
            val isEmpty = value.isNullOrBlank()
            // The value colour is reset on every call, whichever branch follows.
            valueView.setTextColor(ContextCompat.getColor(valueView.context, R.color.label_unselected))
            if (!isEmpty) {
                valueView.text = value
                valueView.typeface = ResourcesCompat.getFont(valueView.context, R.font.gilroy_semibold) ?: Typeface.DEFAULT
                labelView.text = placeholder
                labelView.visibility = View.VISIBLE
                return
            }
            valueView.text = placeholder
            valueView.typeface = ResourcesCompat.getFont(valueView.context, R.font.inter) ?: Typeface.DEFAULT
            labelView.visibility = View.GONE
        }

        /**
         * Maps free text to a drive code, ignoring case and surrounding spaces. "4WD" is an alias
         * for "WD4": "awd" becomes "AWD", "4wd" becomes "WD4", and unknown text or blank gives
         * null.
         */
        @JvmStatic
        fun toDriveCode(value: String?): String? {
            val raw = value?.trim()?.takeIf { it.isNotBlank() } ?: return null
            if (raw.equals("4WD", ignoreCase = true)) return "WD4"
            return listOf(
                CarDriveType("RWD", R.string.drive_rwd),
                CarDriveType("FWD", R.string.drive_fwd),
                CarDriveType("WD4", R.string.drive_4wd),
                CarDriveType("AWD", R.string.drive_awd)
            ).firstOrNull { it.code.equals(raw, ignoreCase = true) }?.code
        }

        /**
         * Returns the canonical upper-case code for a recognised transmission, such as "automatic"
         * to "AUTOMATIC". Any other or blank text gives null.
         */
        @JvmStatic
        fun toTransmissionCode(value: String?): String? {
            val raw = value?.trim()?.takeIf { it.isNotBlank() } ?: return null
            return listOf(
                CarTransmissionType("MANUAL", R.string.transmission_manual),
                CarTransmissionType("AUTOMATIC", R.string.transmission_automatic),
                CarTransmissionType("TIPTRONIC", R.string.transmission_tiptronic)
            ).firstOrNull { it.code.equals(raw, ignoreCase = true) }?.code
        }
    }
}
