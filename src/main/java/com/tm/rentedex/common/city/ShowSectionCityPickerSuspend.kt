package com.tm.rentedex.common.city

import android.widget.Toast
import androidx.fragment.app.E_2

suspend fun E_2.showSectionCityPickerSuspend(currentCity: suspend () -> CitySelection,
                                             onApply: (CitySelection) -> Unit) {
    val cities = CityRepository(V()).loadCityList()
    if (k0 == null) return
    if (cities == null) { Toast.makeText(V(), 2131952114, 0).show(); return }
    val currentSelection = currentCity()
    // k0 is checked again after currentCity() suspends, so the dialog opens only while it is still
    // non-null.
    if (k0 == null) return
    CityHelper.showCityDialog(V(), cities,
        currentSelection, onApply)
}
