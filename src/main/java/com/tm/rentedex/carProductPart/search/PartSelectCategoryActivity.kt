/*
 * Lets the user pick a part category and, optionally, one type within it, then returns the choice
 * to the caller as a PartCategoryPick. onCreate builds the screen and starts loadCategories in
 * lifecycleScope, which fills the list through applyCategories and showCategories. Tapping a
 * category with no children finishes at once; tapping one with children opens
 * PartSelectTypeActivity through pickLauncher, and finishWithResult takes the types chosen there.
 * Both paths end in finishWithSelection. The tapped category is kept in [category] and written to
 * the saved state, so it survives activity recreation while the type picker is open.
 */
package com.tm.rentedex.carProductPart.search

import com.tm.rentedex.carProductPart.PartCategoryRepository
import androidx.core.view.WindowCompat
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.tm.rentedex.utils.ScreenBackCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.result.contract.ActivityResultContracts
import com.tm.rentedex.databinding.ActivityCategorySelectBinding
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.ad.ActivityCallbackDispatcher
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.carProduct.trim.InsetsPaddingListener
import com.tm.rentedex.carProductPart.PartCategoryItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PartSelectCategoryActivity : BaseLocalizedActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * Intent extra read in onCreate as a comma-separated string of type ids.
         */
        private const val EXTRA_PRESELECTED_TYPES = "preselectedTypeIds"
    }

    lateinit var binding: ActivityCategorySelectBinding
    /**
     * Handle to the running category load, cancelled before a new load starts in onCreate.
     */
    var loadJob: Job? = null
    var pendingJob: Job? = null
    /**
     * The PartCategoryRepository is built on first access to the lazy value, not when the activity
     * is constructed.
     */
    val lazyState = lazy { PartCategoryRepository(this) }
    /**
     * Rows tapped in the list are passed to onCategoryClicked.
     */
    val adapter = MultiTypeAdapter(this::onCategoryClicked, 0.toByte())
    /**
     * The last tapped category, saved in onSaveInstanceState and restored in onCreate; null until
     * a tap or restore.
     */
    var category: PartCategoryItem? = null
    /**
     * Holds at most one id, because onCreate keeps only the first non-blank entry of the extra.
     */
    var selectedTypeIds: Set<String> = emptySet()
    /**
     * Registered as a property initializer, because AndroidX requires registerForActivityResult to
     * be called before the activity reaches STARTED.
     */
    val pickLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityCallbackDispatcher(6, this) as ActivityResultCallback<ActivityResult>)

    /**
     * Replaces the adapter contents with a full refresh, then shows either the empty view or the
     * list, never both.
     */
    fun showCategories(list: List<PartCategoryItem>) {
        adapter.items.clear()
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
        binding.categorySelectEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.categorySelectList.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Example: parent "Engine" with types (" 12 ", "Pads") and ("7", "Discs") gives typeIds "12,7"
     * and the label "Engine / (Pads, Discs)"; a single all entry gives null and "Engine".
     */
    fun finishWithSelection(parent: PartCategoryItem, types: List<PartTypeSelection>) {
        val parentId = parent.id
        // A single "all" entry (or nothing) means no type filter.
        val onlyAll = types.isEmpty() || (types.size == 1 && types[0].isAll)
        // Ids are trimmed, and blank ids and "0" are dropped; if none remain, typeIds is null even
        // though the label may still list names.
        val typeIds = if (onlyAll) null else types
            .filter { !it.isAll }
            .mapNotNull { it.id?.trim()?.takeIf { id -> id.isNotEmpty() && id != "0" } }
            .takeIf { it.isNotEmpty() }
            ?.joinToString(",")
        val parentName = parent.name
        val label = if (onlyAll) parentName else {
            val names = types.mapNotNull { it.name?.takeIf { name -> name.isNotBlank() } }
            if (names.isNotEmpty()) "$parentName / (${names.joinToString(", ")})" else parentName
        }
        val pick = PartCategoryPick(parentId, parentName, typeIds, label)
        // The caller reads the pick under "part_category_pick"; finish follows so the result is
        // delivered at once.
        setResult(RESULT_OK, Intent().putExtra("part_category_pick", pick))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null when there is no saved state or the stored value is not a
        // PartCategoryItem.
        category = savedInstanceState?.getSerializable("selectedCategory") as? PartCategoryItem
        // Content is drawn behind the system bars; the insets listeners attached below receive the
        // window insets for the top bar and the bottom space.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityCategorySelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Bar icons are set dark on a light theme and light on a night theme, to contrast with the
        // bar colours.
        val isDarkTheme = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.screen_background)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = !isDarkTheme
            isAppearanceLightNavigationBars = !isDarkTheme
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.categorySelectTopBar, InsetsPaddingListener(6))
        ViewCompat.setOnApplyWindowInsetsListener(binding.categorySelectBottomSpace, InsetsPaddingListener(7))
        // Example: " a , ,b" splits, trims and drops blanks to ["a","b"], and take(1) leaves
        // {"a"}; a missing extra gives an empty set.
        selectedTypeIds = intent.getStringExtra(EXTRA_PRESELECTED_TYPES)
            ?.split(',')
            ?.mapNotNull { it.trim().takeIf { s -> s.isNotEmpty() } }
            ?.take(1)
            ?.toSet()
            ?: emptySet()
        binding.categorySelectTitle.setText(R.string.part_select_category)
        binding.categorySelectList.layoutManager = LinearLayoutManager(this)
        binding.categorySelectList.adapter = adapter
        // Without an item animator, the full refresh in showCategories redraws rows without change
        // animations.
        binding.categorySelectList.itemAnimator = null
        binding.categorySelectBack.setOnClickListener(PartSelectClickListener(this, 0))
        binding.categorySelectContinue.setOnClickListener(PartSelectClickListener(this, 1))
        onBackPressedDispatcher.addCallback(this, ScreenBackCallback(7, this))
        // Cancelling first leaves only one load running; the job is also cancelled when
        // lifecycleScope ends with the activity.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch { loadCategories() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Requires PartCategoryItem to be Serializable; null is stored when nothing has been
        // tapped yet.
        outState.putSerializable("selectedCategory", category)
    }

    /** Shows the loaded categories (the cached ones first, then those fetched). */
    fun applyCategories(list: List<PartCategoryItem>) = showCategories(list)

    /** Shows the cached categories, or loads them from the server while a spinner shows. */
    suspend fun loadCategories() = LoadCategoriesCoroutine(this).run()

    /**
     * A category with types opens the type picker for it; one without types is picked with no type
     * filter.
     */
    fun onCategoryClicked(item: PartCategoryItem) {
        // Recorded before branching, so it is also kept when the type picker is opened.
        category = item
        // An empty type list makes finishWithSelection treat the pick as having no type filter.
        if (item.children.isEmpty()) {
            finishWithSelection(item, emptyList())
            return
        }
        // The "categoryId" and "title" extras are read by PartSelectTypeActivity.onCreate.
        pickLauncher.launch(
            Intent(this, PartSelectTypeActivity::class.java)
                .putExtra("categoryId", item.id)
                .putExtra("title", item.name)
        )
    }

    /** The type picker's answer: [category] with the types chosen there. */
    fun finishWithResult(category: PartCategoryItem, types: List<*>) =
        finishWithSelection(category, types.filterIsInstance<PartTypeSelection>())
}
