/*
 * Binds a compact card to the stored common search city and turns a tap into a city picker. The
 * label uses the city's label first, then its name, then a generic any-city string. A tap loads
 * the cities in the activity's lifecycle scope. It stops if the activity is going away and shows a
 * toast if the load failed. Otherwise it passes the dialog's pick to an ads action handler built
 * from the settings, the card and the callback.
 */
package com.tm.rentedex.search

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.binding.CompactIconTextBinding
import com.tm.rentedex.R
import com.tm.rentedex.ad.AdsActionHandler
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.common.city.CityRepository
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.launch

/** The common search city card (a search screen's city filter). */
object CommonSearchCityCard {

    /**
     * Shows the stored common search city on [card]; a tap loads the cities and opens the city
     * dialog, whose pick is stored, shown on the card, and then [onCitySelected] runs.
     */
    @JvmStatic
    fun bind(activity: AppCompatActivity, card: CompactIconTextBinding, onCitySelected: () -> Unit) {
        val settings = SettingsStore(activity)
        val city = settings.getCommonSearchCity()
        card.label.text = city.cityLabel?.takeIf { it.isNotBlank() }
            ?: city.cityName?.takeIf { it.isNotBlank() }
            ?: activity.getString(R.string.common_search_any_city)
        card.root.setOnClickListener {
            activity.lifecycleScope.launch {
                val cities = CityHelper.loadCityList(CityRepository(activity))
                // The load suspends, so the activity may be finishing by the time it returns; the
                // toast and the dialog are then skipped.
                if (activity.isFinishing || activity.isDestroyed) return@launch
                if (cities == null) {
                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                    return@launch
                }
                val pick = AdsActionHandler(activity, settings, card, onCitySelected)
                CityHelper.showLooperDialog(activity, cities, settings.getCommonSearchCity()) { pick(it) }
            }
        }
    }
}
