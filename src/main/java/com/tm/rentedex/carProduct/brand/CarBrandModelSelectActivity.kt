/*
 * Lets the user pick car brands and models: a brand-list fragment and a per-brand model fragment
 * take turns in one container, while CarBrandViewModel holds the selection as a map keyed by brand
 * id. On first creation the map is seeded from the incoming selection extra and brand loading
 * starts; after recreation the ViewModel and fragment manager keep that state instead.
 * fragmentShown records which fragment is up and drives the title, button visibility and back
 * behaviour, and Apply returns the built selection as the activity result. In single-select mode
 * the Clear, Apply and hint views stay hidden.
 */
package com.tm.rentedex.carProduct.brand

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.databinding.ActivityCarBrandModelSelectBinding
import androidx.viewbinding.ViewBindings
import com.tm.rentedex.myProducts.common.stats.ContactsStatInsetsPadder
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CarBrandModelSelectActivity : BaseLocalizedActivity() {

    lateinit var binding: ActivityCarBrandModelSelectBinding
    lateinit var viewModel: CarBrandViewModel
    /**
     * Read from the intent's singleSelect extra and false when absent, which includes every intent
     * built by createIntent.
     */
    var singleSelect: Boolean = false
    /**
     * Trimmed body-type group from the intent, or null when missing or blank; for example "  SUV "
     * becomes "SUV" and "   " becomes null.
     */
    var bodyTypeGroup: String? = null
    /**
     * Holds the collector that mirrors isRefreshing onto the progress bar; onCreate cancels any
     * earlier one before starting a new one.
     */
    private var loadJob: Job? = null
    var collectJob: Job? = null
    /**
     * Lazy, so the repository is only built when first used rather than during construction of the
     * activity.
     */
    val repository by lazy { CarBrandRepository(this) }
    /**
     * True while the model fragment occupies the container, false while the brand list does.
     */
    var fragmentShown: Boolean = false
    /**
     * Back from the model view restores the brand list, its title and buttons; back from the brand
     * list closes the activity. A fresh CarBrandModelSelectFragment replaces the model fragment
     * instead of popping a back stack, because openModels adds no back-stack entry.
     */
    private val backCallback = lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (fragmentShown) {
                    hideKeyboard()
                    binding.carBrandModelSelectTitle.setText(R.string.car_brand_model_titles)
                    binding.carBrandModelSelectClear.visibility = if (singleSelect) View.GONE else View.VISIBLE
                    binding.carBrandModelSelectApply.visibility = if (singleSelect) View.GONE else View.VISIBLE
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.carBrandModelSelectContainer, CarBrandModelSelectFragment())
                        .commit()
                    fragmentShown = false
                } else {
                    finish()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws behind the system bars; the inset listeners below pad the views instead.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Views are looked up one by one and handed to the binding constructor; each lookup throws
        // a NullPointerException naming the missing resource.
        val root = layoutInflater.inflate(R.layout.activity_car_brand_model_select, null, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val applyView = ViewBindings.findChildViewById<TextView>(root, R.id.carBrandModelSelectApply)
            ?: throw missingView(R.id.carBrandModelSelectApply)
        val backButton = ViewBindings.findChildViewById<ImageButton>(root, R.id.carBrandModelSelectBack)
            ?: throw missingView(R.id.carBrandModelSelectBack)
        val clearView = ViewBindings.findChildViewById<TextView>(root, R.id.carBrandModelSelectClear)
            ?: throw missingView(R.id.carBrandModelSelectClear)
        // The container is only checked for presence; it is not passed to the binding, and
        // fragment transactions reach it by id.
        ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.carBrandModelSelectContainer)
            ?: throw missingView(R.id.carBrandModelSelectContainer)
        val emptyView = ViewBindings.findChildViewById<TextView>(root, R.id.carBrandModelSelectEmpty)
            ?: throw missingView(R.id.carBrandModelSelectEmpty)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.carBrandModelSelectProgress)
            ?: throw missingView(R.id.carBrandModelSelectProgress)
        val hintView = ViewBindings.findChildViewById<TextView>(root, R.id.carBrandModelSelectHint)
            ?: throw missingView(R.id.carBrandModelSelectHint)
        val titleView = ViewBindings.findChildViewById<TextView>(root, R.id.carBrandModelSelectTitle)
            ?: throw missingView(R.id.carBrandModelSelectTitle)
        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        val rootLayout = root as LinearLayout
        val footerView = ViewBindings.findChildViewById<View>(root, R.id.status_bar_space)
            ?: throw missingView(R.id.status_bar_space)
        binding = ActivityCarBrandModelSelectBinding(
            rootLayout, backButton, titleView, clearView, hintView, progressBar,
            emptyView, applyView, footerView
        )
        setContentView(rootLayout)
        // True when the night-mode bits of the current configuration say night mode is on.
        val isDark = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES

        window.statusBarColor = ContextCompat.getColor(this, R.color.main_background)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.background_toolbar__bottom)

        // Set status bar text color: light (white) in dark mode, dark in light mode
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = !isDark
        insetsController.isAppearanceLightNavigationBars = !isDark

        // Scoped to this activity, so the selection survives configuration changes.
        viewModel = ViewModelProvider(this)[CarBrandViewModel::class.java]
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ContactsStatInsetsPadder(19))
        ViewCompat.setOnApplyWindowInsetsListener(binding.statusBarSpace, ContactsStatInsetsPadder(20))
        singleSelect = intent.getBooleanExtra(KEY_SINGLE_SELECT, false)
        bodyTypeGroup = intent.getStringExtra(KEY_BODY_TYPE_GROUP)?.trim()?.takeIf { it.isNotEmpty() }
        // Seeding only on first creation keeps a restored ViewModel's edits from being overwritten
        // by the original extra.
        if (savedInstanceState == null) {
            val selection = intent?.getSerializableExtra("car_brand_model_selection") as? CarBrandModelSelection
            // An absent, mistyped or brand-less selection leaves the map empty; otherwise each
            // brand entry is keyed by its brandId, and a later duplicate id replaces an earlier
            // one.
            if (selection != null && !selection.hasNoBrands()) {
                viewModel.modelsByBrandState.value = selection.brands.associateBy { it.brandId }
            } else {
                viewModel.modelsByBrandState.value = emptyMap()
            }
            lifecycleScope.launch { loadBrands() }
        }
        binding.carBrandModelSelectClear.visibility = if (singleSelect) View.GONE else View.VISIBLE
        binding.carBrandModelSelectApply.visibility = if (singleSelect) View.GONE else View.VISIBLE
        binding.carBrandModelSelectHint.visibility = if (singleSelect) View.GONE else View.VISIBLE
        binding.carBrandModelSelectBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Clear empties the selection in the ViewModel and shows a toast.
        binding.carBrandModelSelectClear.setOnClickListener {
            viewModel.clearAll()
            Toast.makeText(this, getString(R.string.at_least_one_car), Toast.LENGTH_SHORT).show()
            fragmentShown = false
        }
        binding.carBrandModelSelectApply.setOnClickListener {
            // The result goes back under the same extra key that the incoming selection used.
            setResult(RESULT_OK, Intent().apply { putExtra("car_brand_model_selection", viewModel.buildSelection()) })
            finish()
        }
        // Registered with this activity as lifecycle owner, so the callback follows the activity's
        // lifecycle and is dropped when it is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback.value)
        // On first creation the brand list is added; after recreation the fragment manager
        // restores whichever fragment was showing, so fragmentShown is derived from its type.
        if (savedInstanceState == null) {
            fragmentShown = false
            hideKeyboard()
            binding.carBrandModelSelectTitle.setText(R.string.car_brand_model_titles)
            binding.carBrandModelSelectClear.visibility = if (singleSelect) View.GONE else View.VISIBLE
            binding.carBrandModelSelectApply.visibility = if (singleSelect) View.GONE else View.VISIBLE
            supportFragmentManager.beginTransaction().add(R.id.carBrandModelSelectContainer, CarBrandModelSelectFragment()).commit()
        } else {
            fragmentShown = supportFragmentManager.findFragmentById(R.id.carBrandModelSelectContainer) is CarBrandModelSelectFragment2
            updateButtons()
        }
        // Each change to the selection re-applies button visibility; like the other collectors
        // here it runs until the activity is destroyed.
        lifecycleScope.launch {
            viewModel.modelsByBrandState.collect {
                updateButtons()
            }
        }
        lifecycleScope.launch { startBrandCollection() }
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            // When idle the progress bar is INVISIBLE rather than GONE, so it keeps its space in
            // the layout.
            viewModel.isRefreshing.collect { isLoading ->
                binding.carBrandModelSelectProgress.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
            }
        }

    }

    private fun hideKeyboard() {
        // If the service cast gives null, nothing is hidden; with no focused view the root's
        // window token is used.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        val view = currentFocus ?: binding.root
        imm?.hideSoftInputFromWindow(
            view.windowToken,
            0
        )
    }

    /**
     * In the model view Clear is always hidden and the title is left alone, so the brand name set
     * by openModels stays; in the brand view the buttons follow singleSelect, the title is reset
     * and the empty-state text is hidden.
     */
    private fun updateButtons() {
        if (fragmentShown) {
            binding.carBrandModelSelectClear.visibility = View.GONE
            binding.carBrandModelSelectApply.visibility = if (singleSelect) View.GONE else View.VISIBLE
            return
        }
        binding.carBrandModelSelectClear.visibility = if (singleSelect) View.GONE else View.VISIBLE
        binding.carBrandModelSelectApply.visibility = if (singleSelect) View.GONE else View.VISIBLE
        binding.carBrandModelSelectTitle.setText(R.string.car_brand_model_titles)
        binding.carBrandModelSelectEmpty.visibility = View.GONE
    }

    /** Shows the models of [brand] in place of the brand list; back returns to the brands. */
    fun openModels(brand: CarBrandItem) {
        hideKeyboard()
        // Set before updateButtons so the model-view button rules apply; no back-stack entry is
        // added, and the back callback handles the return.
        fragmentShown = true
        binding.carBrandModelSelectTitle.text = brand.name
        updateButtons()
        supportFragmentManager.beginTransaction()
            .replace(R.id.carBrandModelSelectContainer, CarBrandModelSelectFragment2().apply {
                // The model fragment receives the brand and the single-select flag through its
                // arguments.
                arguments = bundleOf("brand" to brand, "singleSelect" to singleSelect)
            })
            .commit()
    }

    companion object {
        private const val KEY_SINGLE_SELECT = "singleSelect"
        private const val KEY_BODY_TYPE_GROUP = "bodyTypeGroup"
        /** Name and id of the row that stands for every model of a brand. */
        const val ZERO = "All models"

        /**
         * The intent carries the selection and body-type group but no singleSelect flag, so the
         * picker opens in multi-select mode.
         */
        @JvmStatic
        fun createIntent(context: Context, selection: CarBrandModelSelection?, bodyTypeGroup: String?): Intent =
            Intent(context, CarBrandModelSelectActivity::class.java)
                .putExtra("car_brand_model_selection", selection)
                .putExtra(KEY_BODY_TYPE_GROUP, bodyTypeGroup)
    }
}
