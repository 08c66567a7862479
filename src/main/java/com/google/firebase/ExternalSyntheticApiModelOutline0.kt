/*
 * Each static method forwards its arguments to exactly one Android framework or Material view call
 * and returns that call's result unchanged. The methods share no state and need no particular call
 * order.
 */
package com.google.firebase

import android.content.res.loader.ResourcesLoader
import android.os.LocaleList
import android.view.ViewStructure
import android.view.WindowInsets
import android.view.autofill.AutofillId

import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.TextInputLayout

import java.util.Locale

/** Outlined calls to framework APIs that only exist on newer API levels. */
object `Timestamp$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m_2() {
    }

    @JvmStatic
    fun m(localeArr: Array<Locale>): LocaleList {
        // The spread operator passes the array as varargs, so the list keeps the array's locale
        // order.
        return LocaleList(*localeArr)
    }

    @JvmStatic
    fun m(): ResourcesLoader {
        return ResourcesLoader()
    }

    @JvmStatic
    fun m(bottomAppBar: BottomAppBar, i: Int) {
        bottomAppBar.setOutlineAmbientShadowColor(i)
    }

    @JvmStatic
    fun m(navigationBarItemView: NavigationBarItemView, z: Boolean) {
        navigationBarItemView.setDefaultFocusHighlightEnabled(z)
    }

    /**
     * This takes the same arguments as the ambient-colour overload but sets the spot shadow
     * colour; the $1 suffix keeps the two identical signatures apart.
     */
    @JvmStatic
    fun `m$1`(bottomAppBar: BottomAppBar, i: Int) {
        bottomAppBar.setOutlineSpotShadowColor(i)
    }

    @JvmStatic
    fun m(searchBar: SearchBar, f: Float, f2: Float, f3: Float, f4: Float) {
        searchBar.setHandwritingBoundsOffsets(f, f2, f3, f4)
    }

    @JvmStatic
    fun m(searchBar: SearchBar, runnable: Runnable?) {
        searchBar.setHandwritingDelegatorCallback(runnable)
    }

    @JvmStatic
    fun m(textInputLayout: TextInputLayout, viewStructure: ViewStructure, i: Int) {
        textInputLayout.onProvideAutofillStructure(viewStructure, i)
    }

    /**
     * This differs from the plain autofill overload only in calling the virtual-structure variant.
     */
    @JvmStatic
    fun `m$1`(textInputLayout: TextInputLayout, viewStructure: ViewStructure, i: Int) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, i)
    }

    @JvmStatic
    fun m(textInputLayout: TextInputLayout): AutofillId? {
        return textInputLayout.getAutofillId()
    }

    /**
     * This accepts any FrameLayout and returns null whenever the framework reports no root insets.
     */
    @JvmStatic
    fun m(snackbarBaseLayout: android.widget.FrameLayout): WindowInsets? {
        return snackbarBaseLayout.getRootWindowInsets()
    }
}
