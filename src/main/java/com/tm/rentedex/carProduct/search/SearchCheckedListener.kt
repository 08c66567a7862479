/*
 * Forwards a change of the save-search checkbox to callback as a new SearchToggleHandler, unless
 * the shared suppressed flag is set.
 */
package com.tm.rentedex.carProduct.search

import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import com.tm.rentedex.settings.SettingsStore
import app.ui.binding.CheckboxFormBinding
import kotlin.jvm.internal.Ref

/**
 * Слушатель переключателя сохранения поиска.
 */
class SearchCheckedListener(
    val suppressed: Ref.BooleanRef,
    val callback: (SearchToggleHandler) -> Unit,
    val binding: CheckboxFormBinding,
    val activity: FragmentActivity,
    val searchType: SearchType,
    val params: Map<String, String>,
    val settings: SettingsStore,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // SearchToggleHandler sets this shared flag while it unchecks the box itself, so that
        // programmatic change is ignored here.
        if (suppressed.element) {
            return
        }

        // Unchecking creates no handler, so callback only sees changes to checked.
        if (isChecked) {
            this.callback.invoke(SearchToggleHandler(suppressed, binding, activity, searchType, params, settings))
        }
    }

}
