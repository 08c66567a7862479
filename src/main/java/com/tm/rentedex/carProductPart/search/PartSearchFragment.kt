/*
 * A car-part search form keeps its filter state in fields and shows it through a view binding:
 * category and type, brand and model, city, a new-only flag, category options and text filters.
 * State comes in from a saved or argument draft when the view is created, and from three
 * activity-result launchers. Each change rebinds its row and refreshes the host activity's
 * buttons. runSearch loads the options of a category and numbers each request from a shared
 * counter, while refreshResults keeps at most one counting job alive. buildDraft packs the fields
 * back into a draft for saving and for query parameters.
 */
package com.tm.rentedex.carProductPart.search

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import androidx.core.widget.ImageViewCompat
import com.tm.rentedex.otherProduct.search.CategoryOptionParams
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.businessAccount.SpacingItemDecoration
import com.tm.rentedex.carProduct.brand.CarBrandModelSelectActivity
import com.tm.rentedex.carProduct.brand.CarBrandModelSelection
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.common.city.CitySelection
import com.tm.rentedex.carProductPart.CarPartsDependencies
import com.tm.rentedex.carProductPart.PartCategoryRepository
import com.tm.rentedex.otherProduct.search.CategoryOptionUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.tm.rentedex.databinding.FragmentPartSearchBinding

class PartSearchFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentPartSearchBinding? = null
    val binding get() = _binding!!
    /**
     * The one live count job; refreshResults cancels it before starting another, and onDestroyView
     * cancels it.
     */
    private var searchJob: Job? = null
    /**
     * Each runSearch call takes the next value, including calls that only clear the options;
     * requestCounter exposes the same field.
     */
    private var latestRequestId = 0

    /**
     * A restored draft fills these four from categoryId, categoryLabel, typeId and typeLabel;
     * categoryName is the text of the model row and typeId goes to the picker as
     * preselectedTypeIds.
     */
    private var keywordId: String? = null
    private var categoryName: String? = null
    private var typeId: String? = null
    private var typeName: String? = null
    /**
     * Kept in step with the new-only checkbox by its change listener.
     */
    var newOnly: Boolean = false
    /**
     * These hold the draft's publishedDateRange, dateLabel, businessAd and sellerLabel; engine and
     * gearbox are shown as the date and seller labels.
     */
    var trim: String? = null
    var engine: String? = null
    var drivetrain: String? = null
    var gearbox: String? = null

    /** A tapped option row opens the choice of its values. */
    private val partOptionAdapter = MultiTypeAdapter({ option: CategoryOptionUiState -> showOptionValues(option) } as (Int) -> Unit)

    /** The values of [option] to tick; the confirmed choice becomes the option's filter. */
    fun showOptionValues(option: CategoryOptionUiState) {
        // The comma list of chosen value ids, trimmed: " 3, 7" gives ["3", "7"], and null gives an
        // empty list, so nothing starts ticked.
        val selected = option.selectedValueIds?.split(',')?.map { it.trim() }.orEmpty()
        // One flag per value in list order; the same array goes to both listeners, so ticks change
        // it in place and OK reads the result.
        val checked = BooleanArray(option.values.size) { option.values[it].id in selected }
        AlertDialog.Builder(requireContext())
            .setTitle(option.name)
            .setMultiChoiceItems(option.values.map { it.name }.toTypedArray(), checked, MultiChoiceListener(checked, 0))
            .setPositiveButton(R.string.dialog_ok, SearchOptionClickListener(this, option, checked, 0))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Shown in the grid only when non-empty.
     */
    var partOptions: List<CategoryOptionUiState> = emptyList()
    private var brandState = CarBrandModelSelection(emptyList())
    var location = CitySelection()

    // The names the form's helpers (result handler, option and count loaders) use for its state.
    var keyword: String? by this::keywordId
    var model: String? by this::categoryName
    var partNumber: String? by this::typeId
    var vin: String? by this::typeName
    var requestCounter: Int by this::latestRequestId
    var brandSelection: CarBrandModelSelection by this::brandState
    fun bindCategory() = bindModel()
    fun bindCategoryOptions() = bindOptions()
    /** Shows every field of the form again (after the form is cleared). */
    fun refreshForm() = bindViews()

    /** Reads the cached part categories and the options of a chosen type. */
    val categoryPicker = lazy { PartCategoryRepository(requireContext()) }
    /** Counts the parts the form's filters find. */
    val brandPicker = lazy { CarPartsDependencies(requireContext()) }

    /**
     * Does nothing on cancel, on missing data, or when the extra is not a CarBrandModelSelection;
     * otherwise it replaces the whole brand state and rebinds.
     */
    val brandLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = result.data ?: return@registerForActivityResult
        brandState = data.getSerializableExtra("car_brand_model_selection") as? CarBrandModelSelection
            ?: return@registerForActivityResult
        bindBrand()
        bindModel()
        updateActivityButtons()
    }

    /** The part category picker's answer: the category and its types, then their options. */
    val modelLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PartSearchResultHandler(this, 0))

    /**
     * Same pattern as the brand launcher: only an OK result with a CitySelection extra replaces
     * location.
     */
    val locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = result.data ?: return@registerForActivityResult
        location = data.getSerializableExtra("city_selection") as? CitySelection
            ?: return@registerForActivityResult
        bindLocation()
        updateActivityButtons()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPartSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The job is cancelled before the binding is dropped.
        searchJob?.cancel()
        searchJob = null
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("stateDraft", buildDraft().withCleanedOptions())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Rows open the brand/model, part category and city pickers, each seeded with the current
        // choice.
        binding.controlLayout.setOnClickListener {
            brandLauncher.launch(Intent(requireContext(), CarBrandModelSelectActivity::class.java))
        }
        binding.rootLayout.setOnClickListener {
            modelLauncher.launch(Intent(requireContext(), PartSelectCategoryActivity::class.java).putExtra("preselectedTypeIds", typeId))
        }
        binding.sideView.setOnClickListener {
            locationLauncher.launch(CityHelper.createSelectCityIntent(requireActivity(), location.cityId, location.subCityIds))
        }
        // The row toggles the checkbox, and the checkbox listener then updates newOnly.
        binding.topDivider.setOnClickListener { binding.carProductPartSearchNewCheckbox.toggle() }
        binding.carProductPartSearchNewCheckbox.setOnCheckedChangeListener { _, checked -> newOnly = checked }
        binding.cardLayout.setOnClickListener(PartSearchClickListener(this, 4))
        binding.playView.setOnClickListener(PartSearchClickListener(this, 5))

        // A two-column grid without item animations.
        binding.progressTrack.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.progressTrack.adapter = partOptionAdapter
        binding.progressTrack.itemAnimator = null
        // Adds the spacing only once; at density 2.0 the margin is 8 × 2.0 = 16 px.
        if (binding.progressTrack.itemDecorationCount == 0) {
            val margin = (8 * resources.displayMetrics.density).toInt()
            binding.progressTrack.addItemDecoration(SpacingItemDecoration(margin, 1))
        }

        // Saved state wins over arguments; API 33 and up use the typed getSerializable, and older
        // versions use a cast that gives null on a wrong type.
        val restored = when {
            savedInstanceState != null -> if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getSerializable("stateDraft", CarProductPartSearchDraft::class.java)
            } else {
                savedInstanceState.getSerializable("stateDraft") as? CarProductPartSearchDraft
            }
            else -> arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= 33) {
                    args.getSerializable("initialDraft", CarProductPartSearchDraft::class.java)
                } else {
                    args.getSerializable("initialDraft") as? CarProductPartSearchDraft
                }
            }
        }

        // Copies every draft field into the form, then reloads options for the category, with the
        // type ids in the regionId slot and the restored options as query parameters.
        restored?.let { draft ->
            keywordId = draft.categoryId
            categoryName = draft.categoryLabel
            typeId = draft.typeId
            typeName = draft.typeLabel
            brandState = draft.brandModel
            location = draft.city
            newOnly = draft.isNewProducts
            trim = draft.publishedDateRange
            engine = draft.dateLabel
            drivetrain = draft.businessAd
            gearbox = draft.sellerLabel
            partOptions = draft.categoryOptions
            runSearch(keywordId, typeId, CategoryOptionParams.toQueryParams(partOptions))
        }

        // Runs whether or not a draft was restored, so the form always shows its current state and
        // a fresh count.
        bindViews()
        refreshResults()
    }

    fun buildDraft(): CarProductPartSearchDraft {
        return CarProductPartSearchDraft(
            categoryId = keywordId,
            categoryLabel = categoryName,
            typeId = typeId,
            typeLabel = typeName,
            brandModel = brandState,
            city = location,
            isNewProducts = newOnly,
            publishedDateRange = trim,
            dateLabel = engine,
            businessAd = drivetrain,
            sellerLabel = gearbox,
            categoryOptions = partOptions
        )
    }

    /**
     * Rebinds every row from the fields; the checkbox is written only when it differs from
     * newOnly.
     */
    private fun bindViews() {
        bindModel()
        bindOptions()
        bindBrand()
        bindLocation()
        val newCheckbox = binding.carProductPartSearchNewCheckbox
        if (newCheckbox.isChecked != newOnly) {
            newCheckbox.isChecked = newOnly
        }
        bindEngine()
        bindGearbox()
    }

    fun bindBrand() {
        // A blank brand summary counts as no value, so the hint text fills the value view.
        val empty = getString(R.string.car_issue_brand_model)
        bindValueOrHint(
            valueView = binding.timeText,
            hintView = binding.nameText,
            value = brandState.summaryText().ifBlank { null },
            hint = empty
        )
        val logo = binding.bottomDivider
        // Uses the first brand's image; a null or blank URL clears any pending Glide load so it
        // cannot replace the placeholder later.
        val imageUrl = brandState.brands.firstOrNull()?.brandImageUrl?.takeIf { it.isNotBlank() }
        if (imageUrl.isNullOrEmpty()) {
            Glide.with(logo).clear(logo)
            logo.setImageResource(R.drawable.vehicle_placeholder)
        } else {
            // Drops any tint so the logo keeps its own colours; the width is used for both sides,
            // giving a square target.
            ImageViewCompat.setImageTintList(logo, null)
            Glide.with(logo)
                .load(imageUrl)
                .override(logo.layoutParams.width, logo.layoutParams.width)
                .centerInside()
                .dontAnimate()
                .placeholder(R.drawable.vehicle_placeholder)
                .error(R.drawable.vehicle_placeholder)
                .into(logo)
        }
    }

    private fun bindModel() {
        bindValueOrHint(
            valueView = binding.endText,
            hintView = binding.startText,
            value = categoryName?.ifBlank { null },
            hint = getString(R.string.car_issue_model_type)
        )
    }

    /**
     * When there are no options, the section is hidden but the adapter keeps its last items.
     */
    fun bindOptions() {
        val hasOptions = partOptions.isNotEmpty()
        binding.carProductPartSearchOptionsSection.isVisible = hasOptions
        if (hasOptions) {
            partOptionAdapter.submitItems(partOptions)
        }
    }

    /** Shows the chosen published-date filter (its label is kept in [engine]). */
    fun bindDateFilter() = bindEngine()

    /** Shows the chosen seller filter (its label is kept in [gearbox]). */
    fun bindSellerFilter() = bindGearbox()

    private fun bindEngine() {
        // A null or blank label shows the "unlimited" text in the tertiary colour, and a set label
        // shows in the selected colour.
        val empty = engine.isNullOrBlank()
        binding.engineText.text = if (empty) getString(R.string.unlimited) else engine
        binding.engineText.setTextColor(ContextCompat.getColor(requireContext(), if (empty) R.color.neutralTertiary else R.color.selected_text))
    }

    fun bindLocation() {
        // The city label is preferred over the city name; if both are blank, the row shows the
        // sort string. The row is always bold.
        val title = location.cityLabel?.takeIf { it.isNotBlank() } ?: location.cityName?.takeIf { it.isNotBlank() }
        binding.trimView.text = title ?: getString(R.string.sort)
        binding.trimView.setTextColor(ContextCompat.getColor(requireContext(), R.color.neutralPrimary))
        applyTypeface(binding.trimView, true)
    }

    private fun bindGearbox() {
        val empty = gearbox.isNullOrBlank()
        binding.statusView.text = if (empty) getString(R.string.unlimited) else gearbox
        binding.statusView.setTextColor(ContextCompat.getColor(requireContext(), if (empty) R.color.neutralTertiary else R.color.selected_text))
    }

    /**
     * Normalizes the id: " 12 " becomes "12", while null, blank or "0" clears the options instead
     * of loading.
     */
    fun runSearch(categoryId: String?, regionId: String?, params: Map<String, String>?) {
        val normalized = categoryId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
        // Responses of superseded requests are ignored
        val requestId = ++latestRequestId
        if (normalized == null) {
            partOptions = emptyList()
            // May be reached without a view, so the grid is rebound only while the binding exists.
            if (_binding != null) {
                bindOptions()
            }
            return
        }
        // Tied to the view lifecycle, so the load is cancelled when the view is destroyed; this
        // needs a view to exist when called.
        viewLifecycleOwner.lifecycleScope.launch {
            // Options of superseded requests, or of a category changed meanwhile, are dropped.
            LoadPartsContinuation(this@PartSearchFragment, normalized, regionId, requestId, params.orEmpty()).invoke()
        }
    }

    fun refreshResults() {
        // Skips when detached or without a view, since both the buttons and the job need them.
        if (!isAdded || _binding == null) return
        updateActivityButtons()
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            // The count is asked for shortly after the last change and shown in the search screen.
            CountUpdateContinuation(this@PartSearchFragment).invoke()
        }
    }

    /**
     * Only a CarProductPartSearchActivity host is updated. The result button shows when the draft
     * gives any query parameter and the pager is on page 0.
     */
    fun updateActivityButtons() {
        if (!isAdded) return
        val host = activity as? CarProductPartSearchActivity ?: return
        val params = buildDraft().toQueryParams()
        val hasQuery = params.isNotEmpty()
        val showResultButton = hasQuery && host.binding.pager.currentItem == 0
        host.binding.messageText.isVisible = showResultButton
        // The left button needs at least two parameters: with one it is disabled, dimmed to 0.55
        // and in the tertiary colour.
        val hasStatus = params.size > 1
        host.binding.leftText.isEnabled = hasStatus
        host.binding.leftText.alpha = if (hasStatus) 1f else 0.55f
        host.binding.leftText.setTextColor(ContextCompat.getColor(host, if (hasStatus) R.color.neutralPrimary else R.color.neutralTertiary))
    }

    private fun applyTypeface(view: TextView, selected: Boolean) {
        val resId = if (selected) R.font.plusjakartasans_bold else R.font.plusjakartasans_medium
        // Falls back to the default typeface when the font resource gives null.
        view.typeface = ResourcesCompat.getFont(view.context, resId) ?: Typeface.DEFAULT
    }

    /**
     * With a value, the value shows in bold and the hint view shows the hint as a label. Without
     * one, the hint moves into the value view in medium weight and the hint view is hidden. The
     * value view is always in the primary colour.
     */
    private fun bindValueOrHint(valueView: TextView, hintView: TextView, value: String?, hint: String?) {
        val showValue = !value.isNullOrBlank()
        valueView.setTextColor(ContextCompat.getColor(valueView.context, R.color.neutralPrimary))
        if (showValue) {
            valueView.text = value
            applyTypeface(valueView, selected = true)
            hintView.text = hint
            hintView.isVisible = true
        } else {
            valueView.text = hint
            applyTypeface(valueView, selected = false)
            hintView.isVisible = false
        }
    }
}
