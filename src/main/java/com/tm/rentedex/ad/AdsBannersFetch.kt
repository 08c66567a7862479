package com.tm.rentedex.ad

import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.OkResult
import kotlin.Pair as QueryParam

/** Fetches the banner slides (`query.featured=exclude`) and stores them.
 *  Conditional on `adsBannersEtag`; returns true only when new data was stored. */
suspend fun loadBanners(deps: AdDependencies): Boolean {
    // The stored etag is only sent when the banner events exist; otherwise the
    // request is unconditional (null etag).
    val storedEtag = deps.settingsStore.prefs.getString("adsBannersEtag", null)
    val hasEvents = hasAnyStatistics()
    // Without stored events a conditional request could be answered as not-modified while nothing
    // is stored, so the etag is dropped.
    val etag = if (hasEvents) storedEtag else null
    val params = ApiEndpoints.params(QueryParam("query.featured", "exclude"))
    val result = deps.networkClient.getConditional("path.ads_v2", params, etag)
    // Any other result is a no-op: the stored banners stay as they are.
    if (result !is OkResult) return false
    // An unparseable body counts as no new data; stored banners and etag are kept.
    val json = AdsJson.parseBody(result.body) ?: return false
    deps.adRepository.saveStatsJson(json)
    // Saved only after the banners are stored, so a failed store keeps the old etag.
    deps.settingsStore.setOrRemovePref("adsBannersEtag", result.etag)
    return true
}
