/*
 * Lets the user pick a city and, for cities with children, sub-cities, then returns a
 * CitySelection to the caller under "city_selection". Intent extras set single-select mode and the
 * preselected city and sub-city ids, and updateCityList turns a list into rows that start expanded
 * for those preselections. A tap on a childless city returns at once, while a city with children
 * opens SelectSubCityActivity. That screen's result is paired with selectedCity, which is kept in
 * the saved state so the pairing survives recreation. The coroutine started in onCreate runs
 * selectCityLoadSuspend in the lifecycle scope.
 */
package com.tm.rentedex.common.city

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.tm.rentedex.R

class SelectCityActivity : BaseLocalizedActivity() {

    lateinit var binding: ActivitySelectCityBinding
    val viewModel by viewModels<SelectCityViewModel>()

    private val adapter = MultiTypeAdapter(::onCityClicked, 0)
    private var singleSelect = false
    private var preselectedCityId: String? = null
    private var preselectedSubIds: Set<String> = emptySet()
    /**
     * Last city tapped or restored; the sub-city result and the confirm button both need it, and
     * both do nothing while it is null.
     */
    var selectedCity: CityItem? = null

    /**
     * Receives the sub-city screen's result; a cancel, a null selectedCity or a missing
     * "selectedSubCities" list leaves this screen open with nothing returned.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        val city = selectedCity ?: return@registerForActivityResult
        @Suppress("UNCHECKED_CAST")
        val subCities = result.data?.getSerializableExtra("selectedSubCities") as? ArrayList<CityItem>
            ?: return@registerForActivityResult
        returnSelection(city, subCities)
    }

    private var loadJob: Job? = null
    var secondaryJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before anything else so a sub-city result that arrives after recreation still
        // finds its parent city.
        selectedCity = savedInstanceState?.getSerializable("selectedCity") as? CityItem
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivitySelectCityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val isDark = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.screen_background)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = !isDark
            isAppearanceLightNavigationBars = !isDark
        }

        // The root takes the side and top system-bar padding and bottomInset takes only the
        // bottom, so content draws edge to edge without sitting under the bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(left = bars.left, top = bars.top, right = bars.right)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomInset) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(bottom = bars.bottom)
            insets
        }

        singleSelect = intent.getBooleanExtra("singleSelect", false)
        // Blank or whitespace-only ids become null, so no city counts as preselected.
        preselectedCityId = intent.getStringExtra("preselectedCityId")?.trim()
            ?.takeIf { it.isNotEmpty() }
        // The comma list is trimmed and empty parts are dropped: " 12, ,7 " gives {"12","7"}.
        preselectedSubIds = intent.getStringExtra("preselectedSubIds")
            ?.split(",")
            ?.mapNotNull { it.trim().takeIf { id -> id.isNotEmpty() } }
            ?.toSet()
            ?: emptySet()

        binding.cityList.layoutManager = LinearLayoutManager(this)
        binding.cityList.adapter = adapter
        binding.cityList.itemAnimator = null

        binding.backButton.setOnClickListener { finish() }
        binding.confirmButton.setOnClickListener {
            val city = selectedCity ?: return@setOnClickListener
            onCityClicked(city)
        }
        // From a bubble the whole task is removed; otherwise the callback disables itself and
        // re-dispatches, so the default back handling runs.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (ActivityCompat.isLaunchedFromBubble(this@SelectCityActivity)) {
                    finishAndRemoveTask()
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })

        loadJob?.cancel()
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        loadJob = lifecycleScope.launch { selectCityLoadSuspend() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("selectedCity", selectedCity)
    }

    private fun onCityClicked(city: CityItem) {
        selectedCity = city
        // Childless cities skip the sub-city screen and return an empty sub-city list.
        if (city.children.isEmpty()) {
            returnSelection(city, emptyList())
            return
        }
        // The same preselected sub-city ids are passed whichever city was tapped.
        val intent = Intent(this, SelectSubCityActivity::class.java)
            .putExtra("singleSelect", singleSelect)
            .putExtra("title", city.name)
            .putExtra("childCities", ArrayList(city.children))
            .putStringArrayListExtra("preselectedIds", ArrayList(preselectedSubIds))
        launcher.launch(intent)
    }

    fun updateCityList(list: List<CityItem>) {
        // A city starts expanded when it is the preselected one or holds a preselected sub-city.
        val rows = list.map { city ->
            val preselectedId = preselectedCityId
            val isExpanded = if (!preselectedId.isNullOrBlank() && city.id == preselectedId) {
                true
            } else {
                // Example: with preselectedSubIds {"7"} and no preselected city, a city is
                // expanded when any of its children has id "7".
                preselectedSubIds.isNotEmpty() && city.children.any { it.id in preselectedSubIds }
            }
            SelectCityRow(city, isExpanded)
        }
        // Replaces every row and redraws the whole list.
        adapter.items.run {
            clear()
            addAll(rows)
        }
        adapter.notifyDataSetChanged()
        binding.emptyText.isVisible = list.isEmpty()
        binding.cityList.isVisible = list.isNotEmpty()
    }

    /**
     * Builds the result from the city's id and name plus the sub-cities' joined ids and summary
     * label, then finishes this screen.
     */
    fun returnSelection(city: CityItem, subCities: List<CityItem>) {
        val selection = CitySelection(
            cityId = city.id,
            cityName = city.name,
            subCityIds = CityHelper.joinCityIds(subCities),
            cityLabel = CityHelper.buildSummary(city.name, subCities)
        )
        setResult(RESULT_OK, Intent().putExtra("city_selection", selection))
        finish()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
