/*
 * Builds the query for one page of business-profile ads, posts it through the repository's API
 * client and hands the response to repository.parseProfiles. The language comes from the stored
 * app_language setting, the device id from settingsPrefs, and paging from max and offset. Category
 * and sub-category filters are optional. lastStandardAdvPosition and listPosition are not sent;
 * they only pass through to the parser.
 */
package com.tm.rentedex.otherProduct

import android.content.Context
import language.AppLanguage
import com.tm.rentedex.network.ApiEndpoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchProfilesListJob(
    private val repository: OtherProductRepository2,
    private val lastStandardAdvPosition: Int,
    private val max: Int,
    private val listPosition: String,
    private val offset: Int,
    private val pType: String,
    private val categoryId: String?,
    private val subCategoryId: String?
) {
    /**
     * Returns the page that parseProfiles builds from the response; the parsing runs on the IO
     * dispatcher.
     */
    suspend fun fetch(): BusinessProfileListAdsPage {
        val prefs = repository.appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        val languageCode = prefs.getString("app_language", null)

        // Only a stored code equal to the Russian code selects Russian; a missing setting or any
        // other code falls back to Turkmen.
        val res = (if (languageCode == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN).queryValue()

            val pList = mutableListOf<Pair<String, String>>()
            pList.add(Pair("query.max", max.toString()))
            pList.add(Pair("query.offset", offset.toString()))
            pList.add(Pair("query.dev_id", repository.settingsPrefs.deviceId()))
            pList.add(Pair("query.lang", res))
            pList.add(Pair("query.app_version", "4.0.7"))
            pList.add(Pair("query.app_type", "android"))
            pList.add(Pair("query.p_type", pType))
            // Blank or "0" ids are left out of the query
            categoryId?.let { id ->
                id.ifBlank { null }?.takeIf { it != "0" }?.let {
                    pList.add(Pair("query.category_id", it))
                }
            }
            // Same filtering as the category: a blank id such as " " becomes null through ifBlank
            // and is skipped, while "7" is sent as query.sub_category_id.
            subCategoryId?.let { id ->
                id.ifBlank { null }?.takeIf { it != "0" }?.let {
                    pList.add(Pair("query.sub_category_id", it))
                }
            }
            val params = ApiEndpoints.params(*pList.toTypedArray())

        // The post runs in the calling coroutine's context, before the switch to the IO dispatcher
        // below.
        val response = repository.apiClient.postRequest("path.list_business_profiles_in_list", params)

            return withContext(Dispatchers.IO) {
                repository.parseProfiles(response, max, lastStandardAdvPosition, listPosition)
            }

    }
}
