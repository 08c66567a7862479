/*
 * Shows a dialog that loads car body types and lets the user pick leaf types from a list whose
 * parents expand to show their children. The picked codes and labels go back through the parent
 * fragment manager. Setup reads the arguments and the saved language, then a coroutine fetches the
 * types, may narrow them to a given code list, and fills the list. Selection and expansion live in
 * two sets keyed by body-type code, and every click rebuilds the adapter rows and the summary from
 * those sets. Confirm sends the built selection, Clear sends an empty one, and both dismiss the
 * dialog.
 */
package com.tm.rentedex.carProduct.search

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.core.os.bundleOf
import com.tm.rentedex.utils.DialogSizing
import com.tm.rentedex.databinding.DialogBodyTypeBinding
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.body.CarBodyTypeItem
import com.tm.rentedex.carProduct.body.CarBodyTypeSelection
import com.tm.rentedex.carProduct.color.CarBodyTypeAdapter
import dialogs.AlertDialogBuilder
import kotlinx.coroutines.launch
import language.AppLanguage

class BodyTypeDialogFragment : DialogFragment() {

    private var binding: DialogBodyTypeBinding? = null
    private var singleSelect = false
    private var isRussian = false
    private var brandId: String? = null
    private var modelId: String? = null
    private var groupCode: String? = null
    private var bodyTypes: List<CarBodyTypeItem> = emptyList()
    /**
     * Codes of the chosen leaf types, in the order they were picked. It may hold codes that are
     * not in the loaded list, and buildSelection still returns those, using the code as the label.
     */
    private val selectedIds = linkedSetOf<String>()
    private val expandedIds = linkedSetOf<String>()
    /**
     * A click on a parent toggles its expansion: remove returns false when the code was absent, so
     * the code is added, and a second click removes it again. A leaf click in single-select mode
     * replaces the whole selection, and otherwise it toggles the code the same way.
     */
    private val adapter = CarBodyTypeAdapter { row ->
        if (row.hasChildren) {
            if (!expandedIds.remove(row.id)) expandedIds.add(row.id)
        } else if (singleSelect) {
            selectedIds.clear()
            selectedIds.add(row.id)
        } else if (!selectedIds.remove(row.id)) {
            selectedIds.add(row.id)
        }
        // The rows and the summary are rebuilt after each click because both are derived from the
        // two sets and never updated in place.
        rebuildItems()
        updateSummary()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_body_type, null, false)
        // Each required child view is looked up by ID, and a missing one makes the dialog fail at
        // once with the view's resource name in the message.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val selectAllContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.body_type_select_all)
            ?: missingView(R.id.body_type_select_all)
        val clearButton = ViewBindings.findChildViewById<TextView>(view, R.id.body_type_clear)
            ?: missingView(R.id.body_type_clear)
        val confirmButton = ViewBindings.findChildViewById<TextView>(view, R.id.body_type_confirm)
            ?: missingView(R.id.body_type_confirm)
        val closeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.body_type_close)
            ?: missingView(R.id.body_type_close)
        val emptyText = ViewBindings.findChildViewById<TextView>(view, R.id.body_type_empty)
            ?: missingView(R.id.body_type_empty)
        val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.body_type_list)
            ?: missingView(R.id.body_type_list)
        // The frame is only checked for presence, and its reference is not kept.
        ViewBindings.findChildViewById<FrameLayout>(view, R.id.body_type_list_frame)
            ?: missingView(R.id.body_type_list_frame)
        val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.body_type_progress)
            ?: missingView(R.id.body_type_progress)
        val summary = ViewBindings.findChildViewById<TextView>(view, R.id.body_type_summary)
            ?: missingView(R.id.body_type_summary)
        binding = DialogBodyTypeBinding(
            view as LinearLayout,
            closeButton,
            summary,
            progress,
            emptyText,
            recycler,
            selectAllContainer,
            clearButton,
            confirmButton
        )
        singleSelect = arguments?.getBoolean(ARG_SINGLE_SELECT, false) == true
        adapter.singleSelect = singleSelect
        val savedLanguage = requireContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
        // Only the stored Russian code selects Russian, and a missing or any other value falls
        // back to Turkmen.
        val language = if (savedLanguage == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
        isRussian = language == AppLanguage.RUSSIAN
        // Blank IDs are stored as null, the same as absent ones.
        brandId = arguments?.getString(ARG_BRAND_ID)?.takeIf { it.isNotBlank() }
        modelId = arguments?.getString(ARG_MODEL_ID)?.takeIf { it.isNotBlank() }
        groupCode = arguments?.getString(ARG_GROUP_CODE)?.takeIf { it.isNotBlank() }
        // A missing argument, or one of another type, gives an empty starting selection.
        val initialSelection = arguments?.getSerializable(ARG_INITIAL_SELECTION) as? CarBodyTypeSelection
            ?: CarBodyTypeSelection(emptyList(), emptyList())
        selectedIds.clear()
        // In single-select mode only the first initial code is kept, so at most one code is
        // selected.
        if (singleSelect) {
            initialSelection.codes.firstOrNull()?.let { selectedIds.add(it) }
        } else {
            selectedIds.addAll(initialSelection.codes)
        }
        binding!!.bodyTypeList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.bodyTypeList.adapter = adapter
        binding!!.bodyTypeList.itemAnimator = null
        binding!!.bodyTypeList.clipToOutline = true
        binding!!.bodyTypeList.addItemDecoration(ItemSpacingDecoration())
        binding!!.bodyTypeClose.setOnClickListener { dismiss() }
        binding!!.bodyTypeSelectAll.visibility = if (singleSelect) View.GONE else View.VISIBLE
        binding!!.bodyTypeConfirm.setOnClickListener {
            sendResult(buildSelection())
        }
        binding!!.bodyTypeClear.setOnClickListener {
            sendResult(CarBodyTypeSelection(emptyList(), emptyList()))
        }
        // The summary is drawn once before the types load, and because bodyTypes is still empty,
        // preselected codes appear as their raw codes until the list arrives.
        updateSummary()
        // The progress bar stays on, and the list and empty text stay hidden, until the coroutine
        // below finishes.
        binding!!.bodyTypeProgress.visibility = View.VISIBLE
        binding!!.bodyTypeEmpty.visibility = View.GONE
        binding!!.bodyTypeList.visibility = View.GONE
        lifecycleScope.launch {
            // After the fetch, a non-empty options list flattens parents and their direct children
            // into one level and keeps only entries whose code is in it. For example, with options
            // [B1] and a parent B whose children are B1 and B2, the list becomes just B1. Empty or
            // missing options keep the fetched list.
            bodyTypes = CarBodyTypeRepository.getBodyTypes(requireContext(), brandId, modelId, groupCode)
            // The car search offers only the types of its chosen group.
            (arguments?.getSerializable(ARG_OPTIONS) as? CarBodyTypeSelection)?.codes?.takeIf { it.isNotEmpty() }
                ?.let { codes -> bodyTypes = bodyTypes.flatMap { listOf(it) + it.children }.filter { it.code in codes } }
            // The view may be destroyed while the fetch runs, and onDestroyView then clears
            // binding, so the coroutine stops here and never touches the old views.
            val current = binding ?: return@launch
            (current.bodyTypeProgress as ProgressBar).visibility = View.GONE
            (current.bodyTypeEmpty as TextView).visibility = if (bodyTypes.isEmpty()) View.VISIBLE else View.GONE
            (current.bodyTypeList as RecyclerView).visibility = if (bodyTypes.isEmpty()) View.GONE else View.VISIBLE
            rebuildItems()
            updateSummary()
        }

        return AlertDialogBuilder(requireContext())
            .setView(binding!!.root)
            .create()
    }

    override fun onResume() {
        super.onResume()
        // The window is sized to the screen again each time the dialog resumes.
        dialog?.window?.let { window -> DialogSizing.fitToScreen(window, resources) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun buildSelection(): CarBodyTypeSelection {
        // Codes come out in the order of the loaded list, each parent followed by its children,
        // and then come any selected codes not found there. For example, with types A (leaf) and B
        // (children B1, B2) and selectedIds {X, B2, A}, the result is codes [A, B2, X] with labels
        // [name of A, name of B2, X].
        if (selectedIds.isEmpty()) return CarBodyTypeSelection(emptyList(), emptyList())

        val codes = ArrayList<String>(selectedIds.size)
        val names = ArrayList<String>(selectedIds.size)
        bodyTypes.forEach { item ->
            if (!item.hasChildren() && selectedIds.contains(item.code)) {
                codes.add(item.code)
                names.add(item.getDisplayName(isRussian))
            }
            item.children.forEach { child ->
                if (selectedIds.contains(child.code)) {
                    codes.add(child.code)
                    names.add(child.getDisplayName(isRussian))
                }
            }
        }
        // Добавляем выбранные коды, которые не нашлись в текущем списке типов
        selectedIds.forEach { selectedId ->
            if (!codes.contains(selectedId)) {
                codes.add(selectedId)
                names.add(selectedId)
            }
        }
        return CarBodyTypeSelection(codes = codes, labels = names)
    }

    /**
     * The result goes to the parent fragment manager under the caller's request key, or under the
     * default key when none was passed, so the listener must register the same key.
     */
    fun sendResult(selection: CarBodyTypeSelection) {
        val bundle = bundleOf(
            ARG_BODY_TYPE_SELECTION to selection
        )
        parentFragmentManager.setFragmentResult(arguments?.getString(ARG_REQUEST_KEY) ?: REQUEST_BODY_TYPE_RESULT, bundle)
        dismiss()
    }

    /**
     * Every parent gets a row, and its children get rows only while the parent's code is in
     * expandedIds. Parents with children are not selectable.
     */
    private fun rebuildItems() {
        val items = ArrayList<CarBodyTypeRow>()
        bodyTypes.forEach { item ->
            val isExpanded = expandedIds.contains(item.code)
            items.add(
                CarBodyTypeRow(
                    id = item.code,
                    text = item.getDisplayName(isRussian),
                    isChild = false,
                    hasChildren = item.hasChildren(),
                    isExpanded = isExpanded,
                    isSelectable = !item.hasChildren(),
                    isChecked = selectedIds.contains(item.code)
                )
            )
            if (item.hasChildren() && isExpanded) {
                item.children.forEach { child ->
                    items.add(
                        CarBodyTypeRow(
                            id = child.code,
                            text = child.getDisplayName(isRussian),
                            isChild = true,
                            hasChildren = false,
                            isExpanded = false,
                            isSelectable = true,
                            isChecked = selectedIds.contains(child.code),
                        )
                    )
                }
            }
        }
        adapter.rows.clear()
        adapter.rows.addAll(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * With nothing selected, the summary shows the placeholder string in the hint color and
     * Confirm is disabled. Otherwise it shows the joined labels in the dark text color.
     */
    private fun updateSummary() {
        val selection = buildSelection()
        val summaryView = binding!!.bodyTypeSummary
        val summary = if (selection.hasNoCodes()) null else selection.joinLabels()
        val targetText = summary.takeUnless { it.isNullOrBlank() } ?: getString(R.string.label_car_body_type_selected)
        val hasSelection = !summary.isNullOrBlank()
        summaryView.setText(targetText)
        summaryView.setTextColor(
            ContextCompat.getColor(
                summaryView.context,
                if (hasSelection) R.color.dark_text else R.color.hint_text
            )
        )
        binding!!.bodyTypeConfirm.isEnabled = !selection.hasNoCodes()
    }

    companion object {
        /**
         * The body-type picker for the car search, answering under [requestKey]; [options] limits
         * it to the types of the chosen group (all types when empty).
         */
        @JvmStatic
        fun newInstance(requestKey: String, options: CarBodyTypeSelection, selection: CarBodyTypeSelection): BodyTypeDialogFragment =
            BodyTypeDialogFragment().apply {
                // The single-select flag and the brand, model and group IDs are not set here, so
                // dialogs made by this factory run in multi-select mode and pass null filters to
                // the repository.
                arguments = bundleOf(ARG_INITIAL_SELECTION to selection, ARG_REQUEST_KEY to requestKey, ARG_OPTIONS to options)
            }

        private const val ARG_REQUEST_KEY = "request_key"
        private const val ARG_OPTIONS = "options"
        private const val ARG_SINGLE_SELECT = "single_select"
        const val ARG_INITIAL_SELECTION = "initial_selection"
        private const val ARG_BRAND_ID = "brand_id"
        private const val ARG_MODEL_ID = "model_id"
        private const val ARG_GROUP_CODE = "group_code"
        private const val ARG_BODY_TYPE_SELECTION = "car_body_type_selection"
        private const val REQUEST_BODY_TYPE_RESULT = "car_product_search_body_type_result"
    }
}
