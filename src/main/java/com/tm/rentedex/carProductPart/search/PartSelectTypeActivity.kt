/*
 * Lets the user pick one type of a single part category and hands it back to the launching
 * activity. onCreate reads the "categoryId" and "title" extras and, if there is an id, starts
 * loadTypes in lifecycleScope. The list always starts with a fixed all-types entry whose id is
 * "0". A tap returns a one-element list of PartTypeSelection with RESULT_OK and closes the screen.
 */
package com.tm.rentedex.carProductPart.search

import listeners.ClickListenerWrapper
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
import com.tm.rentedex.databinding.ActivityPartSelectTypeBinding
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.carProduct.trim.InsetsPaddingListener
import com.tm.rentedex.carProductPart.PartCategoryItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PartSelectTypeActivity : BaseLocalizedActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var binding: ActivityPartSelectTypeBinding
    var loadJob: Job? = null
    var pendingJob: Job? = null
    /**
     * The trimmed category id from the intent, or null when the extra is missing or blank.
     */
    var categoryId: String? = null
    val lazyState = lazy { PartCategoryRepository(this) }
    /**
     * Rows tapped in the list are passed to onTypeClicked.
     */
    val adapter = MultiTypeAdapter(this::onTypeClicked, ' ')

    /**
     * Example: three loaded types become four rows, with the all-types entry first; an empty list
     * leaves only that entry.
     */
    fun showTypes(list: List<PartCategoryItem>) {
        // A fixed entry with id "0" heads the list.
        val items = ArrayList<PartCategoryItem>(list.size + 1)
        val firstLabel = getString(R.string.part_type_all)
        // Id "0" is what onTypeClicked marks as all types and what the category picker drops from
        // its type ids.
        items.add(PartCategoryItem("0", firstLabel, null))
        items.addAll(list)
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityPartSelectTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val isDarkTheme = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.screen_background)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = !isDarkTheme
            isAppearanceLightNavigationBars = !isDarkTheme
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.partSelectTypeTopBar, InsetsPaddingListener(8))
        ViewCompat.setOnApplyWindowInsetsListener(binding.partSelectTypeBottomSpace, InsetsPaddingListener(9))
        // Example: " 42 " becomes "42", while "   " becomes null.
        categoryId = intent.getStringExtra("categoryId")?.trim()?.takeIf { it.isNotEmpty() }
        // A missing or blank title falls back to the generic part_select_type string.
        val title = intent.getStringExtra("title")?.takeIf { it.isNotBlank() } ?: getString(R.string.part_select_type)
        binding.partSelectTypeTitle.text = title
        binding.partSelectTypeSubtitle.visibility = View.GONE
        binding.partSelectTypeList.layoutManager = LinearLayoutManager(this)
        binding.partSelectTypeList.adapter = adapter
        binding.partSelectTypeList.itemAnimator = null
        // The button wiring and the back callback below are registered while the activity is being
        // created, before any load runs.
        binding.partSelectTypeBack.setOnClickListener(ClickListenerWrapper(14, this))
        onBackPressedDispatcher.addCallback(this, ScreenBackCallback(8, this))
        val catId = categoryId
        // With no category id, nothing is loaded and only the all-types entry is shown.
        if (catId.isNullOrBlank()) {
            showTypes(emptyList())
        } else {
            // Cancelling first leaves only one load running; the job also ends with
            // lifecycleScope.
            loadJob?.cancel()
            loadJob = lifecycleScope.launch { loadTypes(catId) }
        }
    }

    /** Shows the types of category [id], from the cache when it holds them. */
    suspend fun loadTypes(id: String) = PartTypeLookupContinuation(this, id).run()

    /** A tapped type (or the head entry, all types) is handed back to the category picker. */
    fun onTypeClicked(item: PartCategoryItem) {
        // isAll is true only for id "0", which is the head entry or any loaded type that also has
        // id "0".
        val selection = PartTypeSelection(item.id, item.name, item.id == "0")
        // The selection is wrapped in a one-element ArrayList so it can be stored as an intent
        // extra.
        setResult(Activity.RESULT_OK, Intent().putExtra("selectedPartTypes", arrayListOf(selection)))
        finish()
    }
}
