/*
 * Supplies a value by kind: 0 gives a SettingsStore over the application context, 1 gives
 * codeLength, and any other kind gives a new UserPhonesViewModel.
 */
package com.tm.rentedex.user

import com.tm.rentedex.settings.SettingsStore

// UserPhonesActivity için türüne göre değer üreten sağlayıcı.
internal class UserPhonesProvider(
    private val activity: UserPhonesActivity,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> activity.applicationContext.let(::SettingsStore)
        1 ->activity.codeLength
        else ->
            UserPhonesViewModel(activity)
    }
}
