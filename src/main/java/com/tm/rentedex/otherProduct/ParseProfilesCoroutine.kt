/*
 * Parses a backend profile list, records statistics for each profile in one Realm write through
 * ProfileListWriter, and returns the ads with the step and a fullness flag.
 */
package com.tm.rentedex.otherProduct

import com.tm.rentedex.realmModels.RealmProvider
import org.json.JSONObject

/** Zapíše zoznam profilov z odpovede backendu do Realmu a vráti výsledné stránky reklám. */
suspend fun OtherProductRepository2.parseProfiles(
    body: String,
    max: Int,
    lastStandardAdvPosition: Int,
    listPosition: String,
): BusinessProfileListAdsPage {
    val json = JSONObject(body)
    // Step defaults to 10 when missing or null.
    val step = if (json.isNull("step")) 10 else json.optInt("step", 10)
    val profiles = json.optJSONArray("profiles") ?: return BusinessProfileListAdsPage(step, emptyList(), false)
    val results = ArrayList<BusinessProfileListAd>(profiles.length())
    val realm = RealmProvider.get()
    realm.write(ProfileListWriter(profiles, lastStandardAdvPosition, step, this, listPosition, results))
    // True when at least max profiles came back, e.g. 20 profiles with max 20.
    return BusinessProfileListAdsPage(step, results, profiles.length() >= max)
}
