/*
 * Builds the drawer header from the account that SavedAccounts derives from the settings, and
 * hides business-only fields for other profile types.
 */
package com.tm.rentedex.settings

import accounts.SavedAccounts
import com.tm.rentedex.settings.DrawerAccountHeader
import com.tm.rentedex.settings.SettingsStore
import language.AppLanguage

/** The signed-in account's header, as the drawer and the profile screen show it. */
object DrawerAccountHeaderReader {

    /**
     * Null while nobody is signed in. A business shows its name, logo and account type in
     * [language]; the premium line shows the paid period, or a business's end date.
     */
    @JvmStatic
    fun read(settings: SettingsStore, language: AppLanguage): DrawerAccountHeader? {
        val account = SavedAccounts.fromSettings(settings) ?: return null
        val isBusiness = account.profileType == "business"
        // With premium, two dates give "A - B", one date alone gives just that date, and no dates
        // give null. Without premium, a business shows its ending date instead.
        val premiumRange = when {
            account.hasPremium ->
                listOfNotNull(account.premiumStartingDate, account.premiumEndingDate).joinToString(" - ").ifEmpty { null }
            isBusiness -> account.businessEndingDate
            else -> null
        }
        return DrawerAccountHeader(
            isBusiness = isBusiness,
            title = account.businessName?.takeIf { isBusiness } ?: account.username,
            accountType = (if (language == AppLanguage.RUSSIAN) account.accountTypeRu else account.accountType)?.takeIf { isBusiness },
            imageUrl = account.businessLogoUrl?.takeIf { isBusiness },
            profileValue = account.username,
            premiumRange = premiumRange,
        )
    }
}
