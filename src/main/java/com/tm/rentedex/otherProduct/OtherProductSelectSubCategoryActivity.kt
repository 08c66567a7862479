/*
 * Reads its title, children and preselected ids from the intent that newIntent builds. It keeps
 * the ticks in selectedIds and rebuilds the whole row list after every change. The "0" row is kept
 * in step with the rest: ticking it ticks or clears all, and changing any other row re-derives it.
 */
package com.tm.rentedex.otherProduct

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R

/**
 * Sub-category picker opened by [OtherProductSelectCategoryActivity] for a category with children.
 * In single-select mode a tap returns that sub-category at once; otherwise rows are ticked and the
 * confirm button returns them ("selectedSubCategories"). The row with id "0" selects every row.
 */
class OtherProductSelectSubCategoryActivity : BaseLocalizedActivity() {

    var singleSelect = false
    val multiSelect: Boolean
        get() = !singleSelect
    val items = ArrayList<OtherProductCategoryItem>()
    val selectedIds = LinkedHashSet<String>()
    /**
     * Built on first use with the mode read at that moment. The list gets the adapter only after
     * onCreate has read singleSelect, so that order must stay.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { SubCategoryAdapter(multiSelect, ::onRowToggled) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_product_select_sub_category)

        singleSelect = intent.getBooleanExtra(EXTRA_SINGLE_SELECT, false)
        findViewById<TextView>(R.id.sub_category_title).text = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val children = intent.getSerializableExtra(EXTRA_CHILDREN) as? ArrayList<OtherProductCategoryItem>
        items.clear()
        children?.let { items.addAll(it) }
        // Blank ids are dropped and repeats collapse into one.
        intent.getStringArrayListExtra(EXTRA_PRESELECTED_IDS)
            ?.mapNotNull { it.trim().takeIf { id -> id.isNotEmpty() } }
            ?.let { selectedIds.addAll(it) }
        // Preselected rows that cover every other row also tick "0".
        if (selectedIds.isNotEmpty()) updateSelectAllState()

        val list = findViewById<RecyclerView>(R.id.sub_category_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // No item animator, so the full refresh after each tap redraws the rows without change
        // animations.
        list.itemAnimator = null
        refreshAdapterItems()

        findViewById<ImageButton>(R.id.sub_category_back).setOnClickListener(OtherProductSubCategoryClickListener(this, 0))
        val confirm = findViewById<TextView>(R.id.sub_category_confirm)
        confirm.visibility = if (multiSelect) View.VISIBLE else View.GONE
        confirm.setOnClickListener(OtherProductSubCategoryClickListener(this, 1))
    }

    /**
     * Single-select returns the tapped row. Otherwise the tap flips the row; the "0" row selects
     * every row, or clears them all when it was already selected.
     */
    fun onRowToggled(category: OtherProductCategoryItem) {
        if (singleSelect) {
            // The result is a one-item list under RESULT_SELECTED.
            setResult(RESULT_OK, Intent().putExtra(RESULT_SELECTED, arrayListOf(category)))
            finish()
            return
        }
        if (category.id == "0") {
            // Example with rows "0", "a" and "b": a first tap of "0" gives {0, a, b}, and a second
            // tap gives an empty set.
            val wasAll = selectedIds.contains("0")
            selectedIds.clear()
            if (!wasAll) {
                selectedIds.add("0")
                items.filter { it.id != "0" }.forEach { selectedIds.add(it.id) }
            }
        } else {
            // add returns false for an id already there, which is then removed, so the tap flips
            // the row. Example: from {0, a, b}, a tap of "a" leaves {b}; tapping it again gives
            // {b, a}, and updateSelectAllState adds "0" back.
            if (!selectedIds.add(category.id)) selectedIds.remove(category.id)
            selectedIds.remove("0")
            updateSelectAllState()
        }
        refreshAdapterItems()
    }

    /** Marks the "0" row selected exactly when every other row is selected. */
    fun updateSelectAllState() {
        // Without a "0" row, the set never gains "0".
        if (items.none { it.id == "0" }) return
        val others = items.map { it.id }.filter { it != "0" }
        // With no other rows, "0" is never ticked.
        if (others.isNotEmpty() && selectedIds.containsAll(others)) selectedIds.add("0") else selectedIds.remove("0")
    }

    fun refreshAdapterItems() {
        adapter.rows.clear()
        // Each row carries whether its id is ticked.
        items.mapTo(adapter.rows) { OtherProductSubCategoryRow(it, selectedIds.contains(it.id)) }
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_SINGLE_SELECT = "singleSelect"
        const val EXTRA_CHILDREN = "childCategories"
        const val EXTRA_PRESELECTED_IDS = "preselectedIds"
        const val RESULT_SELECTED = "selectedSubCategories"

        fun newIntent(
            context: Context,
            category: OtherProductCategoryItem,
            singleSelect: Boolean,
            preselectedIds: Collection<String>,
        ): Intent = Intent(context, OtherProductSelectSubCategoryActivity::class.java)
            .putExtra(EXTRA_TITLE, category.name)
            .putExtra(EXTRA_SINGLE_SELECT, singleSelect)
            .putExtra(EXTRA_CHILDREN, ArrayList(category.children))
            .putStringArrayListExtra(EXTRA_PRESELECTED_IDS, ArrayList(preselectedIds))
    }
}
