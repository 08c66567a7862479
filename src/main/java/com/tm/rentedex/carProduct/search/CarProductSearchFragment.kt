/*
 * Runs a car search filter form and keeps a live count of matching listings. Each filter is held
 * in a state field. A field changes through a checkbox, a text field, a popup menu, a dialog
 * fragment result or an activity result, and each change ends in refreshResults. refreshResults
 * builds a CarProductSearchDraft from all fields, turns it into a query map and asks the
 * repository for a count that the host activity shows. Only the newest count request is kept. The
 * draft is also how state moves in and out: it is saved on instance state, restored from it or
 * from the "initialDraft" argument, and applied by the reset and saved-search entry points.
 */
package com.tm.rentedex.carProduct.search

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.tm.rentedex.carProduct.CarProductRepository
import com.tm.rentedex.carProduct.countCars
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.tm.rentedex.carProduct.body.CarBodyTypeItem
import com.tm.rentedex.carProduct.body.BodyTypeRepository
import com.tm.rentedex.carProduct.body.CarBodyTypeSelection
import com.tm.rentedex.carProduct.brand.CarBrandModelSelection
import com.tm.rentedex.carProduct.brand.CarBrandModelSelectActivity
import com.tm.rentedex.carProduct.color.CarColorSelectActivity
import com.tm.rentedex.carProduct.color.ColorSelection
import com.tm.rentedex.carProduct.tag.CarTag
import com.tm.rentedex.carProduct.tag.CarTagRepository
import com.tm.rentedex.carProduct.trim.CarTrimSelection
import com.tm.rentedex.carProduct.trim.CarTrimSelectActivity
import com.tm.rentedex.common.AmountFormatter
import com.tm.rentedex.common.city.CitySelection
import com.tm.rentedex.common.city.SelectCityActivity
import com.tm.rentedex.databinding.FragmentCarSearchFormBinding as SettingsFormBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import language.AppLanguage
import com.tm.rentedex.R

class CarProductSearchFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the refresh methods that use binding!!
     * must only run while the view exists.
     */
    private var binding: SettingsFormBinding? = null

    /**
     * Holds "TRANSPORT_GROUP", "TRUCK_GROUP" or null and is compared ignoring case; it also picks
     * which body-type node bodyTypeOptions offers.
     */
    private var selectedGroup: String? = null
    /**
     * Mirror the three checkboxes and go into the draft as isCredit, isSwap and isVinExists.
     */
    var flagOne: Boolean = false
    var flagTwo: Boolean = false
    var flagThree: Boolean = false
    /**
     * engineText and dateText come from the date menu as range and label; yearText and sellerText
     * come from the seller menu as value and label. Only the labels are shown; all four go into
     * the draft.
     */
    var engineText: String? = null
    var dateText: String? = null
    var yearText: String? = null
    var sellerText: String? = null
    /**
     * Fallback tag label that buildDraft uses when none of the selected ids can be resolved
     * through tagMap, for example before the tags have loaded.
     */
    @JvmField var tagSummary: String? = null
    /**
     * True while syncToggleButtons sets buttons in code, so the checked listener ignores those
     * changes instead of rewriting selectedTags and starting a count.
     */
    @JvmField var isApplyingToggles = false

    /**
     * Set once the tag toggle group has been built; until then syncToggleButtons does nothing.
     */
    private var isReady = false

    /**
     * Lazy because requireContext only works once the fragment is attached; the first use is in
     * onViewCreated or later.
     */
    private val bodyTypeRepository by lazy { BodyTypeRepository(requireContext()) }
    private val tagRepository by lazy { CarTagRepository(requireContext()) }
    private val searchRepository by lazy { CarProductRepository(requireContext()) }
    /**
     * The one count request in flight; refreshResults cancels it before launching a new one, so
     * only the latest filters report a count.
     */
    private var searchJob: Job? = null

    /**
     * Empty until the body-type loader finishes; while it is empty, bodyTypeOptions offers no
     * options.
     */
    private var bodyTypeItems: List<CarBodyTypeItem> = emptyList()
    /**
     * Field names differ from the types they hold: mileageState holds CarYearSelection,
     * engineState CarMileageSelection, driveState CarEngineSelection and fuelState
     * CarDriveSelection. buildDraft stores them as year, mileage, engine and drive.
     */
    private var brandState = CarBrandModelSelection(emptyList())
    private var cityState = CitySelection()
    private var mileageState = CarYearSelection(null, null)
    private var engineState = CarMileageSelection.UNLIMITED
    private var bodyState = CarBodyTypeSelection(emptyList(), emptyList())
    private var colorState = ColorSelection(emptyList(), emptyList())
    private var driveState = CarEngineSelection(emptyList())
    private var transmissionState = CarTransmissionSelection(emptyList())
    private var fuelState = CarDriveSelection(emptyList())
    private var trimState = CarTrimSelection()
    /**
     * Insertion-ordered set of tag ids, so the draft's tagIds and its joined label follow the
     * order of selection and can hold no duplicate.
     */
    @JvmField val selectedTags = linkedSetOf<String>()
    /**
     * Tag id to tag, filled after the tags load; buildDraft uses it to build localized labels.
     */
    private var tagMap: Map<String, CarTag> = emptyMap()

    /**
     * Must be registered before the fragment is started, hence a property initializer. The picker
     * returns its selection under the same extra key it was given; if there is no result data or
     * it has another type, the state stays as it was and no recount happens.
     */
    private val brandLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        (result.data?.getSerializableExtra("car_brand_model_selection") as? CarBrandModelSelection)?.let {
            brandState = it
            refreshBrandValue()
            refreshResults()
        }
    }
    private val cityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        (result.data?.getSerializableExtra("selection") as? CitySelection)?.let {
            cityState = it
            refreshCityValue()
            refreshResults()
        }
    }
    /**
     * The brand label is refreshed too, because it appends the trim when exactly one is chosen.
     */
    private val trimLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        (result.data?.getSerializableExtra("car_trim_selection") as? CarTrimSelection)?.let {
            trimState = it
            refreshTrimValue()
            refreshBrandValue()
            refreshResults()
        }
    }
    private val colorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        (result.data?.getSerializableExtra("car_color_selection") as? ColorSelection)?.let {
            colorState = it
            refreshColorValue()
            refreshResults()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SettingsFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The count job is cancelled and dropped before binding is cleared.
     */
    override fun onDestroyView() {
        searchJob?.cancel()
        searchJob = null
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // Clears focus from the focused view and hides the soft keyboard through that view's
        // window token.
        activity?.currentFocus?.let { focus ->
            focus.clearFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(focus.windowToken, 0)
        }
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onViewCreated restores this draft in preference to the initial arguments.
        outState.putSerializable(STATE_DRAFT, buildDraft())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each dialog is given its request key in newInstance and posts its result under it. The
        // listeners are bound to viewLifecycleOwner, so they go away with the view. The label is
        // refreshed and a count runs even when the payload fails the cast.
        parentFragmentManager.setFragmentResultListener("car_product_search_year_result", viewLifecycleOwner) { _, result ->
            (result.getSerializable("car_year_selection") as? CarYearSelection)?.let { mileageState = it }
            refreshYearValue()
            refreshResults()
        }
        parentFragmentManager.setFragmentResultListener("car_product_search_mileage_result", viewLifecycleOwner) { _, result ->
            (result.getSerializable("car_mileage_selection") as? CarMileageSelection)?.let { engineState = it }
            refreshMileageValue()
            refreshResults()
        }
        parentFragmentManager.setFragmentResultListener("car_product_search_body_type_result", viewLifecycleOwner) { _, result ->
            (result.getSerializable("car_body_type_selection") as? CarBodyTypeSelection)?.let { bodyState = it }
            refreshBodyValue()
            refreshResults()
        }
        parentFragmentManager.setFragmentResultListener("car_product_search_engine_result", viewLifecycleOwner) { _, result ->
            (result.getSerializable("car_engine_selection") as? CarEngineSelection)?.let { driveState = it }
            refreshEngineValue()
            refreshResults()
        }
        parentFragmentManager.setFragmentResultListener("car_product_search_transmission_result", viewLifecycleOwner) { _, result ->
            (result.getSerializable("car_transmission_selection") as? CarTransmissionSelection)?.let { transmissionState = it }
            refreshTransmissionValue()
            refreshResults()
        }
        parentFragmentManager.setFragmentResultListener("car_product_search_drive_result", viewLifecycleOwner) { _, result ->
            (result.getSerializable("car_drive_selection") as? CarDriveSelection)?.let { fuelState = it }
            refreshDriveValue()
            refreshResults()
        }
        val b = binding!!
        b.linkedinContainer.setOnClickListener {
            // Tapping the group that is already selected changes nothing and starts no count.
            if (!"TRANSPORT_GROUP".equals(selectedGroup, ignoreCase = true)) {
                selectedGroup = "TRANSPORT_GROUP"
                updateGroupButtons()
                refreshResults()
            }
        }
        b.photoLayout.setOnClickListener {
            if (!"TRUCK_GROUP".equals(selectedGroup, ignoreCase = true)) {
                selectedGroup = "TRUCK_GROUP"
                updateGroupButtons()
                refreshResults()
            }
        }
        b.nameLayout.setOnClickListener {
            brandLauncher.launch(
                Intent(requireContext(), CarBrandModelSelectActivity::class.java).putExtra("car_brand_model_selection", brandState)
            )
        }
        b.notesLayout.setOnClickListener {
            cityLauncher.launch(
                Intent(requireContext(), SelectCityActivity::class.java).putExtra("selection", cityState)
            )
        }
        // A row tap toggles its checkbox, and the checkbox listener then stores the flag and
        // recounts, so one tap gives one recount.
        b.optionsLayout.setOnClickListener { b.termsCheckBox.toggle() }
        b.socialLayout.setOnClickListener { b.newsletterCheckBox.toggle() }
        b.footerLayout.setOnClickListener { b.confirmCheckBox.toggle() }
        // These listeners also fire when refreshAllFields sets a box in code; it does that only
        // when the value differs, which avoids extra counts.
        b.termsCheckBox.setOnCheckedChangeListener { _, _ -> flagOne = b.termsCheckBox.isChecked; refreshResults() }
        b.newsletterCheckBox.setOnCheckedChangeListener { _, _ -> flagTwo = b.newsletterCheckBox.isChecked; refreshResults() }
        b.confirmCheckBox.setOnCheckedChangeListener { _, _ -> flagThree = b.confirmCheckBox.isChecked; refreshResults() }
        b.ageLayout.setOnClickListener {
            // The menu callback supplies the shown label and the range value, which go into
            // dateText and engineText.
            CarProductSearchMenus.showDateMenu(it) { label, range ->
                dateText = label
                engineText = range
                updateDateAndSeller()
                refreshResults()
            }
        }
        b.birthdayLayout.setOnClickListener {
            CarProductSearchMenus.showSellerMenu(it) { label, businessAd ->
                sellerText = label
                yearText = businessAd
                updateDateAndSeller()
                refreshResults()
            }
        }
        b.buttonLayout.setOnClickListener {
            // Dialogs get their request key and the current state; their answers come back through
            // the listeners registered above.
            YearPickerDialogFragment.newInstance("car_product_search_year_result", mileageState)
                .show(parentFragmentManager, null)
        }
        b.rootLayout.setOnClickListener {
            // Options depend on the selected group and the loaded body types; with no group or no
            // data yet, the dialog gets empty lists.
            BodyTypeDialogFragment.newInstance("car_product_search_body_type_result", bodyTypeOptions(), bodyState)
                .show(parentFragmentManager, null)
        }
        b.addressLayout.setOnClickListener {
            colorLauncher.launch(
                Intent(requireContext(), CarColorSelectActivity::class.java).putExtra("car_color_selection", colorState)
            )
        }
        b.countryLayout.setOnClickListener {
            EngineSelectionDialogFragment.newInstance("car_product_search_engine_result", driveState)
                .show(parentFragmentManager, null)
        }
        b.linkedinLayout.setOnClickListener {
            TransmissionFilterDialog.newInstance("car_product_search_transmission_result", transmissionState)
                .show(parentFragmentManager, null)
        }
        b.genderLayout.setOnClickListener {
            DriveSelectionDialogFragment.newInstance("car_product_search_drive_result", fuelState)
                .show(parentFragmentManager, null)
        }
        b.phoneLayout.setOnClickListener {
            // The trim picker receives the chosen brand's id and model ids (with one brand chosen)
            // along with the current trim selection.
            val brand = brandState.brands.singleOrNull()
            // With zero or several brands, an empty brand id and an empty model list are passed.
            trimLauncher.launch(
                CarTrimSelectActivity.createIntent(requireContext(), brand?.brandId.orEmpty(), brand?.modelIds.orEmpty(), trimState)
            )
        }
        // Both watchers recount after every edit, including text that applyDraft sets. Each
        // keystroke cancels the previous count request.
        AmountFormatter.attachAmountFormatter(b.lastNameField)
        AmountFormatter.attachAmountFormatter(b.firstNameField)
        b.lastNameField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) { refreshResults() }
        })
        b.firstNameField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) { refreshResults() }
        })
        b.passwordLayout.setOnClickListener {
            MileageFilterDialog.newInstance("car_product_search_mileage_result", engineState)
                .show(parentFragmentManager, null)
        }
        // A saved state takes precedence; the initial arguments are only used on first creation.
        val restored = if (savedInstanceState != null) {
            // API 33 and above use the typed getSerializable; older versions use the untyped call
            // with a safe cast. In both cases a missing or wrong-typed value gives null.
            if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getSerializable(STATE_DRAFT, CarProductSearchDraft::class.java)
            } else {
                @Suppress("DEPRECATION") savedInstanceState.getSerializable(STATE_DRAFT) as? CarProductSearchDraft
            }
        } else {
            arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= 33) {
                    args.getSerializable("initialDraft", CarProductSearchDraft::class.java)
                } else {
                    @Suppress("DEPRECATION") args.getSerializable("initialDraft") as? CarProductSearchDraft
                }
            }
        }
        // State is applied first, then every view is redrawn from it, then the count starts.
        if (restored != null) applyDraft(restored)
        refreshAllFields()
        refreshResults()

        // A load failure other than cancellation leaves bodyTypeItems empty; cancellation is
        // rethrown so the coroutine still stops with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                bodyTypeItems = bodyTypeRepository.getBodyTypes()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // On failure the list is empty, so the toggle group is built with no buttons.
            val tags = try {
                tagRepository.loadCarTags().flatMap { it.tags }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                emptyList()
            }
            tagMap = tags.associateBy { it.id }
            // The view may be gone by the time loading ends; then the tag map is kept but no
            // buttons are built.
            val current = binding ?: return@launch
            val code = requireContext().getSharedPreferences("app_settings", 0).getString("app_language", null)
            // The stored code counts as Russian only when it equals the Russian code; anything
            // else, including no stored value, gives Turkmen. bodyTypeOptions and buildDraft use
            // the same rule.
            val language = if (code == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
            val group = MaterialButtonToggleGroup(requireContext())
            // Allows several tags to be checked at once.
            group.isSingleSelection = false
            for (tag in tags) {
                val button = MaterialButton(requireContext())
                button.text = tag.localizedName(language)
                // The tag id is stored on the button so the checked listener and syncToggleButtons
                // can read it back.
                button.tag = tag.id
                button.isCheckable = true
                group.addView(button)
            }
            group.addOnButtonCheckedListener { toggleGroup, checkedId, isChecked ->
                if (isApplyingToggles) return@addOnButtonCheckedListener
                // Looks up the button by checkedId to read its tag id; if there is no such button
                // or no tag, the event is ignored.
                val id = toggleGroup.findViewById<MaterialButton>(checkedId)?.tag?.toString()
                    ?: return@addOnButtonCheckedListener
                if (isChecked) selectedTags.add(id) else selectedTags.remove(id)
                refreshResults()
            }
            val scroll = HorizontalScrollView(requireContext())
            scroll.addView(group)
            // Replaces whatever twitterLayout held with the new scrollable group.
            current.twitterLayout.removeAllViews()
            current.twitterLayout.addView(scroll)
            // isReady is set before the sync so tags from a restored draft show as checked right
            // away.
            isReady = true
            syncToggleButtons()
        }
    }

    /** Puts every field of [draft] in the form (its state and, once the view exists, its views). */
    private fun applyDraft(draft: CarProductSearchDraft) {
        // A blank or whitespace-only group becomes null.
        selectedGroup = draft.bodyTypeGroup?.trim()?.takeIf { it.isNotEmpty() }
        brandState = draft.brandModel
        cityState = draft.city
        mileageState = draft.year
        engineState = draft.mileage
        bodyState = draft.body
        colorState = draft.color
        driveState = draft.engine
        transmissionState = draft.transmission
        fuelState = draft.drive
        trimState = draft.trim
        flagOne = draft.isCredit
        flagTwo = draft.isSwap
        flagThree = draft.isVinExists
        engineText = draft.publishedDateRange
        dateText = draft.dateLabel
        yearText = draft.businessAd
        sellerText = draft.sellerLabel
        // The tags are replaced, not merged.
        selectedTags.clear()
        selectedTags.addAll(draft.tagIds)
        tagSummary = draft.tagsLabel
        binding?.let { current ->
            current.lastNameField.setText(AmountFormatter.formatThousands(draft.priceStart.orEmpty()))
            current.firstNameField.setText(AmountFormatter.formatThousands(draft.priceEnd.orEmpty()))
            // If the toggles are not built yet, the sync happens when tag loading finishes.
            if (isReady) syncToggleButtons()
        }
    }

    /** The reset control: every filter back to none. */
    fun onMessageButtonClicked() {
        // The default draft's values decide what each filter resets to.
        applyDraft(CarProductSearchDraft())
        refreshAllFields()
        refreshResults()
    }

    /** Fills the form with the filters of the saved search [item]. */
    suspend fun applySavedSearch(item: CarSavedSearch) {
        val draft = CarSearchService.buildDraft(requireContext(), SavedSearchParams.parse(item.params))
        // If the view is gone by now, nothing is applied.
        if (binding == null) return
        applyDraft(draft)
        refreshAllFields()
        refreshResults()
    }

    /** Counts the results of the current filters again. */
    fun restartWithCurrentFilter() = refreshResults()

    /**
     * Gives the body-type dialog the child codes and names of the selected group. For example,
     * selectedGroup "truck_group" matches a node with code "TRUCK_GROUP" ignoring case, and its
     * children become two index-aligned lists: codes, and names in Russian or Turkmen. With no
     * group, no match or no children, both lists are empty.
     */
    private fun bodyTypeOptions(): CarBodyTypeSelection {
        val group = selectedGroup
        if (group.isNullOrBlank()) {
            return CarBodyTypeSelection(emptyList(), emptyList())
        }
        val node = bodyTypeItems.firstOrNull { it.code.equals(group, ignoreCase = true) }
            ?: return CarBodyTypeSelection(emptyList(), emptyList())
        val code = requireContext().getSharedPreferences("app_settings", 0).getString("app_language", null)
        val isRu = (if (code == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN) == AppLanguage.RUSSIAN
        val children = node.children
        if (children.isEmpty()) {
            return CarBodyTypeSelection(emptyList(), emptyList())
        }
        return CarBodyTypeSelection(
            children.map { it.code },
            children.map { it.getDisplayName(isRu) },
        )
    }

    /**
     * Turns the live form into a draft. Prices are kept as digits only, for example "1 250 000"
     * becomes "1250000", and an empty field becomes null; without a view both prices are null. The
     * tag label joins the localized names of the resolvable selected ids with ", ", dropping
     * unknown ids and blank names. If none remain, tagSummary is used, and with no tags selected
     * the label is null.
     */
    fun buildDraft(): CarProductSearchDraft {
        val binding = binding
        val priceStart = binding?.lastNameField?.text?.filter { it.isDigit() }?.toString()?.takeIf { it.isNotBlank() }
        val priceEnd = binding?.firstNameField?.text?.filter { it.isDigit() }?.toString()?.takeIf { it.isNotBlank() }
        val tagIds = selectedTags.toList()
        val tagsLabel = if (selectedTags.isEmpty()) null else {
            val code = requireContext().getSharedPreferences("app_settings", 0).getString("app_language", null)
            val language = if (code == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
            val labels = selectedTags.mapNotNull { id -> tagMap[id]?.localizedName(language)?.takeIf { it.isNotBlank() } }
            labels.takeIf { it.isNotEmpty() }?.joinToString(", ") ?: tagSummary?.takeIf { it.isNotBlank() }
        }
        return CarProductSearchDraft(
            brandModel = brandState,
            city = cityState,
            year = mileageState,
            priceStart = priceStart,
            priceEnd = priceEnd,
            mileage = engineState,
            body = bodyState,
            color = colorState,
            engine = driveState,
            transmission = transmissionState,
            drive = fuelState,
            trim = trimState,
            isCredit = flagOne,
            isSwap = flagTwo,
            isVinExists = flagThree,
            publishedDateRange = engineText,
            dateLabel = dateText,
            businessAd = yearText,
            sellerLabel = sellerText,
            tagIds = tagIds,
            tagsLabel = tagsLabel,
            bodyTypeGroup = selectedGroup,
        )
    }

    /**
     * Walks each HorizontalScrollView in twitterLayout and the toggle group inside it, changing
     * only buttons whose checked state differs from selectedTags. The guard flag keeps the
     * listener from treating these changes as user input.
     */
    private fun syncToggleButtons() {
        val b = binding ?: return
        if (!isReady) return
        isApplyingToggles = true
        val container = b.twitterLayout
        for (i in 0 until container.childCount) {
            val scroll = container.getChildAt(i) as? HorizontalScrollView ?: continue
            val group = (scroll.getChildAt(0) as? MaterialButtonToggleGroup) ?: continue
            for (g in 0 until group.childCount) {
                val btn = group.getChildAt(g) as? MaterialButton ?: continue
                val id = btn.tag?.toString() ?: continue
                val shouldBeChecked = selectedTags.contains(id)
                if (btn.isChecked != shouldBeChecked) btn.isChecked = shouldBeChecked
            }
        }
        isApplyingToggles = false
    }

    /**
     * The group rows are styled as selected from selectedGroup, ignoring case.
     */
    private fun updateGroupButtons() {
        val b = binding!!
        styleToggleRow(b.linkedinContainer, b.deleteIcon, b.deleteView, selectedGroup.equals("TRANSPORT_GROUP", ignoreCase = true))
        styleToggleRow(b.photoLayout, b.photoImage, b.photoLabelView, selectedGroup.equals("TRUCK_GROUP", ignoreCase = true))
    }

    private fun styleToggleRow(layout: LinearLayout, icon: ImageView, label: TextView, selected: Boolean) {
        val ctx = layout.context
        val bg = if (selected) R.drawable.bg_search_group_selected else R.drawable.bg_search_group_normal
        layout.setBackgroundResource(bg)
        val labelColorRes = if (selected) R.color.selected_text else R.color.label_unselected
        label.setTextColor(ContextCompat.getColor(ctx, labelColorRes))
        // A null tint restores the icon's own colors when the row is not selected.
        val tintColor = if (selected) ContextCompat.getColorStateList(ctx, R.color.selected_text) else null
        ImageViewCompat.setImageTintList(icon, tintColor)
    }

    /**
     * Redraws every filter label from state and then brings the checkboxes in line with the flags.
     */
    private fun refreshAllFields() {
        updateGroupButtons()
        refreshBrandValue()
        refreshCityValue()
        refreshYearValue()
        refreshMileageValue()
        refreshBodyValue()
        refreshColorValue()
        refreshEngineValue()
        refreshTransmissionValue()
        refreshDriveValue()
        refreshTrimValue()
        updateDateAndSeller()
        val b = binding ?: return
        if (b.termsCheckBox.isChecked != flagOne) b.termsCheckBox.isChecked = flagOne
        if (b.newsletterCheckBox.isChecked != flagTwo) b.newsletterCheckBox.isChecked = flagTwo
        if (b.confirmCheckBox.isChecked != flagThree) b.confirmCheckBox.isChecked = flagThree
    }

    /**
     * The label comes from the brand summary. For example, one brand with one model and trim ids
     * ["t1"] with names ["Sport"] shows the summary followed by " Sport"; if the trim name is
     * blank, "t1" is shown instead. If all parts are missing, the caption placeholder is shown.
     */
    private fun refreshBrandValue() {
        val emptyPlaceholder = getString(R.string.search_caption_brand)
        var display = brandState.summaryText().takeIf { it.isNotBlank() }
        val brand = brandState.brands.singleOrNull()
        // With exactly one brand, one model and one trim chosen, the trim is appended to the label.
        if (brand != null && brand.modelIds.size == 1 && trimState.ids.size == 1) {
            val model = trimState.names.firstOrNull()?.takeIf { it.isNotBlank() } ?: trimState.ids.first()
            display = listOfNotNull(display, model).joinToString(" ")
        }

        val b = binding!!
        setValueOrPlaceholder(b.emailView, b.nameView, display, emptyPlaceholder)

        // логотип бренда
        val view = b.avatarImage
        val url = brandState.brands.singleOrNull()?.brandImageUrl?.takeIf { it.isNotBlank() }
        if (url != null) {
            ImageViewCompat.setImageTintList(view, null)
            // The layout width is used for both dimensions of the loaded image.
            val size = view.layoutParams.width
            Glide
                .with(view)
                .load(url)
                .override(size, size)
                .centerInside()
                .dontAnimate()
                .placeholder(R.drawable.ic_brand_placeholder)
                .error(R.drawable.ic_brand_placeholder)
                .into(view)
        } else {
            // Clearing cancels any pending load, so an earlier request cannot replace the
            // placeholder.
            Glide
                .with(view)
                .clear(view)
            view.setImageResource(R.drawable.ic_brand_placeholder)
        }
    }

    private fun refreshTrimValue() {
        val label = getString(R.string.search_caption_trim)
        val b = binding!!
        setValueOrPlaceholder(b.addressView, b.phoneView, trimState.describe(requireContext()).takeIf { it.isNotBlank() }, label)
    }

    /**
     * With a value, the value is shown in the semibold font and the caption appears above it as a
     * hint. Without one, the caption itself is shown in the value view in the regular font and the
     * hint is hidden. The text color is the same in both cases.
     */
    private fun setValueOrPlaceholder(valueView: TextView, hintView: TextView, value: String?, placeholder: String) {
        val has = !value.isNullOrBlank()
        valueView.setTextColor(ContextCompat.getColor(valueView.context, R.color.label_unselected))
        if (has) {
            valueView.text = value
            applyTypeface(valueView, true)
            hintView.text = placeholder
            hintView.visibility = View.VISIBLE
        } else {
            valueView.text = placeholder
            applyTypeface(valueView, false)
            hintView.visibility = View.GONE
        }
    }

    private fun refreshColorValue() {
        val colorsLabel = colorState.joinLabels().takeIf { it.isNotBlank() }
        val label = getString(R.string.search_caption_color)
        val b = binding!!
        setValueOrPlaceholder(b.zipView, b.cityView, colorsLabel, label)
    }

    private fun refreshBodyValue() {
        val text = bodyState.joinLabels()
        val placeholder = getString(R.string.search_caption_body)
        val b = binding!!
        setValueOrPlaceholder(b.labelView, b.titleView, text.takeIf { it.isNotBlank() }, placeholder)
    }

    private fun refreshDriveValue() {
        val text = fuelState.formatLabels(requireContext())
        val label = getString(R.string.search_caption_drive)
        val b = binding!!
        setValueOrPlaceholder(b.confirmView, b.passwordView, text.takeIf { it.isNotBlank() }, label)
    }

    private fun refreshTransmissionValue() {
        val text = transmissionState.toDisplayText(requireContext())
        val label = getString(R.string.search_caption_transmission)
        val b = binding!!
        setValueOrPlaceholder(b.facebookView, b.twitterView, text.takeIf { it.isNotBlank() }, label)
    }

    private fun refreshEngineValue() {
        val text = driveState.formatVolumes()
        val label = getString(R.string.search_caption_engine)
        val b = binding!!
        setValueOrPlaceholder(b.regionLabelView, b.regionView, text.takeIf { it.isNotBlank() }, label)
    }

    private fun refreshYearValue() {
        val text = mileageState.formatYearRange(requireContext())
        val label = getString(R.string.search_caption_year)
        val b = binding!!
        setValueOrPlaceholder(b.cancelView, b.saveView, text.takeIf { it.isNotBlank() }, label)
    }

    private fun refreshMileageValue() {
        val text = engineState.formatLabel(requireContext())
        val label = getString(R.string.search_caption_mileage)
        val b = binding!!
        setValueOrPlaceholder(b.countryView, b.genderView, text.takeIf { it.isNotBlank() }, label)
    }

    private fun refreshCityValue() {
        // The city name is preferred; the region name is the fallback.
        val name = cityState.cityName?.takeIf { it.isNotBlank() }
            ?: cityState.cityLabel?.takeIf { it.isNotBlank() }
        val b = binding!!
        val view = b.notesView
        // When neither the city name nor the region name is available, the city caption is shown.
        view.text = if (name.isNullOrBlank()) getString(R.string.search_caption_city) else name
        view.setTextColor(ContextCompat.getColor(requireContext(), R.color.label_unselected))
        applyTypeface(view, true)
    }

    /**
     * Shows the date and seller labels, or the "not selected" text in hint color.
     */
    fun updateDateAndSeller() {
        val b = binding!!
        setPlaceholderText(b.ageView, dateText)
        setPlaceholderText(b.birthdayView, sellerText)
    }

    private fun setPlaceholderText(textView: TextView, value: String?) {
        val has = !value.isNullOrBlank()
        textView.text = if (has) value else getString(R.string.not_selected)
        val colorRes = if (has) R.color.selected_text else R.color.hint_unselected
        textView.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
    }

    /**
     * Does nothing without a view or when the fragment is not added. The filter button is updated
     * at once; the count runs in a coroutine. A failed count reports null to the activity, and
     * cancellation is rethrown so a superseded request reports nothing.
     */
    fun refreshResults() {
        if (binding == null || !isAdded) return
        updateFilterButton()
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            val count = try {
                searchRepository.countCars(buildDraft().toQueryMap())
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                null
            }
            (activity as? CarProductSearchActivity)?.showResultCount(count)
        }
    }

    /**
     * Builds the query from the current draft. The message text shows only when the query is not
     * empty and the pager is on its first page. leftText is enabled only when the query has more
     * than one entry: a query with a single entry leaves it disabled at 0.55 alpha with hint
     * color.
     */
    fun updateFilterButton() {
        if (!isAdded) return
        val activity = activity as? CarProductSearchActivity ?: return
        val query = buildDraft().toQueryMap()
        val isEmpty = query.isEmpty()
        val shouldShow = !isEmpty && activity.binding.pager.currentItem == 0
        activity.binding.messageText.visibility = if (shouldShow) View.VISIBLE else View.GONE

        val hasFilters = query.size > 1
        activity.binding.leftText.isEnabled = hasFilters
        activity.binding.leftText.apply {
            alpha = if (hasFilters) 1f else 0.55f
            setTextColor(ContextCompat.getColor(activity, if (hasFilters) R.color.label_unselected else R.color.hint_unselected))
        }
    }

    companion object {
        /**
         * Bundle key for the draft saved in onSaveInstanceState.
         */
        private const val STATE_DRAFT = "stateDraft"

        /**
         * Uses the semibold font for a value and the inter font for a placeholder; if the font
         * cannot be loaded, the default typeface is used.
         */
        private fun applyTypeface(view: TextView, hasValue: Boolean) {
            val weight = R.font.gilroy_semibold
            val fallback = R.font.inter
            val fontRes = if (hasValue) weight else fallback
            val tf = ResourcesCompat.getFont(view.context, fontRes)
            view.typeface = tf ?: Typeface.DEFAULT
        }
    }
}
