/*
 * Turns the signed-in state in SettingsStore into one SavedAccount, and converts lists of accounts
 * to and from a JSON array string. fromSettings reads the username, token, token type and the
 * business and premium JSON, and stamps the current time as lastUsed. toJson writes each usable
 * account as one object and leaves out null fields. fromJson reads them back through the same
 * optText helper and fills defaults for missing values. Both directions drop any account without a
 * username or token, so a list can round-trip without gaining broken entries.
 */
package accounts

import com.tm.rentedex.settings.SavedAccount
import com.tm.rentedex.settings.SettingsStore
import org.json.JSONArray
import org.json.JSONObject

/** Builds the saved-account entry of the signed-in user and reads and writes the saved list as JSON. */
object SavedAccounts {

    /** The signed-in account, or null when the username or token is missing or blank. */
    @JvmStatic
    fun fromSettings(settings: SettingsStore): SavedAccount? {
        // Null and whitespace-only values both end up as the empty string, so the single check
        // below catches them; " bob " becomes "bob".
        val username = settings.username()?.trim().orEmpty()
        val token = settings.accessToken()?.trim().orEmpty()
        if (username.isEmpty() || token.isEmpty()) return null
        // Malformed JSON counts as absent.
        val business = settings.businessJson()?.let { runCatching { JSONObject(it) }.getOrNull() }
        // Premium JSON is read the same way and independently of business, so both can be present
        // at once.
        val premium = settings.premiumJson()?.let { runCatching { JSONObject(it) }.getOrNull() }
        // Name and logo come only from the nested "profile" object; without it both stay null,
        // even for a business account.
        val profile = business?.optJSONObject("profile")
        // Business wins over premium for the profile type; hasPremium is set from the premium JSON
        // alone.
        val profileType = when {
            business != null -> "business"
            premium != null -> "premium"
            else -> "standard"
        }
        val isBusiness = business != null
        // The token type is read straight from the preferences key "token_type", and null or blank
        // text gives "Bearer"; lastUsed is the time of this call.
        return SavedAccount(
            username = username,
            tokenType = settings.preferences.getString("token_type", null)?.takeIf { it.isNotBlank() } ?: "Bearer",
            accessToken = token,
            profileType = profileType,
            businessName = if (isBusiness) profile?.optText("name") else null,
            businessLogoUrl = if (isBusiness) profile?.optText("logo") else null,
            accountType = if (isBusiness) business?.optText("accountType") else null,
            accountTypeRu = if (isBusiness) business?.optText("accountTypeRu") else null,
            productType = if (isBusiness) business?.optText("productType") else null,
            productTypeRu = if (isBusiness) business?.optText("productTypeRu") else null,
            businessEndingDate = if (isBusiness) business?.optText("endingDate") else null,
            hasPremium = premium != null,
            premiumStartingDate = premium?.optText("startingDate"),
            premiumEndingDate = premium?.optText("endingDate"),
            lastUsed = System.currentTimeMillis(),
        )
    }

    /** Accounts without a username or token are left out. */
    @JvmStatic
    fun toJson(accounts: List<SavedAccount>): String {
        val out = JSONArray()
        for (account in accounts) {
            // An entry with username " " or an empty token is skipped without notice, so the
            // output can hold fewer accounts than the input list.
            if (account.username.isBlank() || account.accessToken.isBlank()) continue
            // putOpt leaves a key out when its value is null, so absent optional fields stay
            // absent in the text and read back as null.
            out.put(
                JSONObject()
                    .put("username", account.username)
                    .put("tokenType", account.tokenType)
                    .put("accessToken", account.accessToken)
                    .put("profileType", account.profileType)
                    .put("lastUsed", account.lastUsed)
                    .putOpt("businessName", account.businessName)
                    .putOpt("businessLogoUrl", account.businessLogoUrl)
                    .putOpt("accountType", account.accountType)
                    .putOpt("accountTypeRu", account.accountTypeRu)
                    .putOpt("productType", account.productType)
                    .putOpt("productTypeRu", account.productTypeRu)
                    .putOpt("businessEndingDate", account.businessEndingDate)
                    .put("hasPremium", account.hasPremium)
                    .putOpt("premiumStartingDate", account.premiumStartingDate)
                    .putOpt("premiumEndingDate", account.premiumEndingDate),
            )
        }
        return out.toString()
    }

    /** Entries that are not objects, or lack a username or token, are skipped; bad JSON gives an empty list. */
    @JvmStatic
    fun fromJson(json: String?): List<SavedAccount> {
        if (json.isNullOrBlank()) return emptyList()
        // Text that is not a JSON array, such as an object or a cut-off string, throws inside
        // runCatching and yields an empty list instead of an error.
        val array = runCatching { JSONArray(json) }.getOrNull() ?: return emptyList()
        val accounts = ArrayList<SavedAccount>()
        for (index in 0 until array.length()) {
            // optJSONObject gives null for a number, string or nested array at this index, so such
            // entries are skipped rather than failing the whole list.
            val item = array.optJSONObject(index) ?: continue
            val username = item.optText("username") ?: continue
            val token = item.optText("accessToken") ?: continue
            // Missing fields take defaults: the "Bearer" token type, the "standard" profile, no
            // premium, and lastUsed 0.
            accounts.add(
                SavedAccount(
                    username = username,
                    tokenType = item.optText("tokenType") ?: "Bearer",
                    accessToken = token,
                    profileType = item.optText("profileType") ?: "standard",
                    businessName = item.optText("businessName"),
                    businessLogoUrl = item.optText("businessLogoUrl"),
                    accountType = item.optText("accountType"),
                    accountTypeRu = item.optText("accountTypeRu"),
                    productType = item.optText("productType"),
                    productTypeRu = item.optText("productTypeRu"),
                    businessEndingDate = item.optText("businessEndingDate"),
                    hasPremium = item.optBoolean("hasPremium", false),
                    premiumStartingDate = item.optText("premiumStartingDate"),
                    premiumEndingDate = item.optText("premiumEndingDate"),
                    lastUsed = item.optLong("lastUsed", 0L),
                ),
            )
        }
        return accounts
    }

    /** A present, non-blank string value that is not the text "null"; else null. */
    private fun JSONObject.optText(key: String): String? {
        if (!has(key) || isNull(key)) return null
        // Values are trimmed first, so "  Acme " gives "Acme" while "   " and "NULL" give null; a
        // number such as 5 comes back as the text "5".
        return optString(key).trim().takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
    }
}
