package com.tm.rentedex.common.city

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.tm.rentedex.R

suspend fun Fragment.showSectionCityPickerSuspend(currentCity: suspend () -> CitySelection,
                                             onApply: (CitySelection) -> Unit) {
    val cities = CityHelper.loadCityList(CityRepository(requireContext()))
    if (view == null) return
    if (cities == null) { Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show(); return }
    val currentSelection = currentCity()
    // The view is checked again after currentCity() suspends, so the dialog opens only while it
    // still exists.
    if (view == null) return
    CityHelper.showLooperDialog(requireContext(), cities,
        currentSelection, onApply)
}
