package com.tm.rentedex.otherProduct.search

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.otherProduct.CategoryRepository
import databinding.FragmentSearchotherBinding
import kotlinx.coroutines.launch

/**
 * Filter form for other products. The selection lives in the activity-scoped
 * [OtherProductSearchViewModel]; an initial draft can be passed in the "initialDraft" argument.
 */
class OtherProductSearchFragment : Fragment() {

    /** The binding exists only between onCreateView and onDestroyView. */
    var binding: FragmentSearchotherBinding? = null
    val viewModel: OtherProductSearchViewModel by activityViewModels()

    /** The category tree the category options are read from. */
    val productsAdapter: Lazy<CategoryRepository> = lazy { CategoryRepository(requireContext()) }

    /** The chosen category's options; a tap opens the option's values. */
    @Suppress("UNCHECKED_CAST")
    val draftAdapter: MultiTypeAdapter =
        MultiTypeAdapter({ option: CategoryOptionUiState -> showOptionValues(option) } as (Int) -> Unit)

    /** Result launchers are registered as fields, before the fragment is created. */
    val firstLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ProductSearchResultListener(this, 0),
    )
    val secondLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ProductSearchResultListener(this, 1),
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentSearchotherBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view hierarchy so the fragment does not keep it alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The draft argument is applied only on first creation; after recreation the
        // activity-scoped view model already holds the current draft.
        if (savedInstanceState == null) {
            val initialDraft = arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("initialDraft", OtherProductSearchDraft::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable("initialDraft") as? OtherProductSearchDraft
                }
            }
            if (initialDraft != null) {
                viewModel.mutableState.value = initialDraft
                sendDraft(initialDraft.categoryId, initialDraft.subCategoryId, initialDraft.optionParams)
            }
        }
        val b = binding!!
        b.optionsList.layoutManager = LinearLayoutManager(requireContext())
        b.optionsList.adapter = draftAdapter
        b.optionsList.isNestedScrollingEnabled = false
        b.categoryRow.setOnClickListener(FilterClickListener(this, 0))
        b.cityRow.setOnClickListener(FilterClickListener(this, 1))
        b.priceContainer.setOnClickListener(FilterClickListener(this, 2))
        b.dateRow.setOnClickListener(FilterClickListener(this, 3))
        b.sellerRow.setOnClickListener(FilterClickListener(this, 4))
        b.includeNewRow.setOnClickListener(FilterClickListener(this, 5))
        b.includePhotoRow.setOnClickListener(FilterClickListener(this, 6))
        b.includeNewCheckBox.setOnCheckedChangeListener(FilterCheckedChangeListener(this, 0))
        b.includePhotoCheckBox.setOnCheckedChangeListener(FilterCheckedChangeListener(this, 1))
        b.priceStartInput.addTextChangedListener(SearchTextWatcher(this, 0))
        b.priceEndInput.addTextChangedListener(SearchTextWatcher(this, 1))
        viewLifecycleOwner.lifecycleScope.launch { LifecycleCollectSuspend(this@OtherProductSearchFragment)() }
    }

    /** Shows [value] in [view], or a placeholder in a muted color when it is blank. */
    fun setSelectionText(view: TextView, value: String?) {
        // Null, empty and whitespace-only values all count as unselected.
        val isEmpty = value.isNullOrBlank()
        view.text = if (isEmpty) getString(R.string.not_selected) else value
        view.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isEmpty) R.color.text_hint else R.color.black
            )
        )
    }

    /** A chosen option value is stored with its option; the first row clears the option. */
    fun showOptionValues(option: CategoryOptionUiState) {
        val labels = listOf(getString(R.string.not_selected)) + option.values.map { it.name }
        AlertDialog.Builder(requireContext())
            .setTitle(option.name)
            .setItems(labels.toTypedArray()) { _, which ->
                val value = option.values.getOrNull(which - 1)
                val options = viewModel.mutableState.value.categoryOptions.map {
                    if (it.optionId == option.optionId) it.copy(selectedValueIds = value?.id, selectedLabel = value?.name) else it
                }
                viewModel.setSelectedOptions(options)
            }
            .show()
    }

    /**
     * Loads the options of the chosen category; must run while the view exists, and the load is
     * cancelled with the view.
     */
    fun sendDraft(categoryId: String?, subCategoryId: String?, optionParams: Map<String, String>?) {
        // A blank or "0" id means nothing is selected.
        val id = categoryId?.trim()?.takeIf { it.isNotEmpty() && it != "0" } ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            LoadResultsSuspend(this@OtherProductSearchFragment, id, subCategoryId.orEmpty(), optionParams.orEmpty())()
        }
    }

    companion object {
        /** Replaces the text only when it differs, keeping the cursor at the end. */
        @JvmStatic
        fun setTextIfChanged(editText: EditText, value: String?) {
            val current = editText.text?.toString() ?: ""
            val target = value ?: ""
            // Equal text is left alone, so the text-change listeners do not fire again and the
            // cursor does not jump while typing.
            if (current != target) {
                editText.setText(target)
                editText.setSelection(target.length)
            }
        }
    }
}
