/*
 * Reacts to the save-search checkbox. When it is checked, it asks SavedSearchNotifyCheck for a
 * blocking message built with the localized rule text. If a message comes back, it is shown in an
 * error dialog and the box is unchecked. When it is unchecked, the box is just set to unchecked.
 */
package com.tm.rentedex.carProduct.search

import android.os.Build
import android.text.Html
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.tm.rentedex.R
import com.tm.rentedex.settings.SettingsStore
import app.ui.binding.CheckboxFormBinding
import kotlin.jvm.internal.Ref

/**
 * Обработчик переключателя сохранения поиска.
 */
class SearchToggleHandler(
	val suppressed: Ref.BooleanRef,
	val binding: CheckboxFormBinding,
	val activity: FragmentActivity,
	val searchType: SearchType,
	val params: Map<String, String>,
	val settings: SettingsStore,
) : Function1<Boolean, Unit> {
    override operator fun invoke(isChecked: Boolean) {
        val checkBox = this.binding.checkBox

        if (isChecked) {
            val description = SavedSearchRuleTexts.localizedRuleText(this.settings, this.searchType)
            val error: String? = SavedSearchNotifyCheck.blockingMessage(this.activity, this.searchType, this.params, description)

            if (error != null) {
                val dialog = AlertDialog.Builder(this.activity)
                dialog.setTitle(R.string.error)
                // The message is rendered as HTML, and API 24 and above uses the overload that
                // takes a mode flag.
                dialog.setMessage(if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(error, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(error))
                dialog.setPositiveButton(R.string.ok, null).show()
                // suppressed is raised around the programmatic uncheck so that
                // SearchCheckedListener, which shares this Ref, ignores the change it triggers; it
                // is lowered right after.
                this.suppressed.element = true

                checkBox.isChecked = false

                this.suppressed.element = false
            }
        } else {
            // This is the same guard as above, for the unchecked case.
            this.suppressed.element = true

            checkBox.isChecked = false

            this.suppressed.element = false
        }
    }
}
