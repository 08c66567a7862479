/*
 * Extends the settings manager with the stored popup and three suspend actions. The getter and
 * setAdCode share the single key "popupAdv". Each action builds a fresh helper object on every
 * call and returns whatever that helper's run or upload returns.
 */
package com.tm.rentedex.popup

import androidx.core.content.edit

/*
 * The popup members that the checker and the dialog call on the settings manager: the popup
 * code waiting in the "popup" preferences, and the settings check, the history upload and the
 * history clean-up, each through its action.
 */

/** The stored popup JSON; a blank value counts as none. */
val PopupSettingsManager.popupAdv: String?
    get() = preferences.getString("popupAdv", null)?.takeIf { it.isNotBlank() }

/** Null or blank removes the stored popup. */
fun PopupSettingsManager.setAdCode(value: String?) {
    preferences.edit {
        if (value.isNullOrBlank()) remove("popupAdv") else putString("popupAdv", value)
    }
}

suspend fun PopupSettingsManager.syncSettings() = SettingsSyncAction(this).run()

suspend fun PopupSettingsManager.sendPopupHistory() = PopupHistoryUploader(this).upload()

suspend fun PopupSettingsManager.clearPopup(id: String) = ClearPopupAction(id).run()
