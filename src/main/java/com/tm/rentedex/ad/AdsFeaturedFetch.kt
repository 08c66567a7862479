package com.tm.rentedex.ad

import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.OkResult
import kotlin.Pair as QueryParam

/** Fetches the featured-product slides (`query.featured=only`) and stores them via the
 *  featured-product repository. Conditional on `adsFeaturedEtag`; returns true only
 *  when new data was stored. */
suspend fun loadFeatured(deps: AdDependencies): Boolean {
    // The featured etag is only sent when featured rows exist.
    val storedEtag = deps.settingsStore.prefs.getString("adsFeaturedEtag", null)
    val hasFeatured = deps.featuredProductRepository.hasFeaturedProducts()
    // Without featured rows the etag is dropped, so an unchanged response cannot leave the list
    // empty.
    val etag = if (hasFeatured) storedEtag else null
    val params = ApiEndpoints.params(QueryParam("query.featured", "only"))
    val result = deps.networkClient.getConditional("path.ads_v2", params, etag)
    if (result !is OkResult) return false
    // An unparseable body returns false; stored slides and etag are kept.
    val json = AdsJson.parseBody(result.body) ?: return false
    // The repository parses and stores on Dispatchers.IO.
    deps.featuredProductRepository.saveFeaturedProducts(json)
    // Written after the save, so if saving throws, the old etag stays and the next call fetches
    // again.
    deps.settingsStore.setOrRemovePref("adsFeaturedEtag", result.etag)
    return true
}
