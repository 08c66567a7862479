/*
 * Waits four seconds, then uploads ad statistics and afterwards business statistics, each on the
 * IO dispatcher and each tagged with the stored Android ID. Both uploads share one settings store
 * and one API repository built from the application context.
 */
package com.tm.rentedex

import com.tm.rentedex.ad.AdvStatisticHelper
import com.tm.rentedex.ad.uploadStats
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.otherProduct.OtherProductRepository2
import com.tm.rentedex.otherProduct.uploadBusinessStats
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.mainActivityInitCoroutine() {
    delay(4000)
    val dataStore = SettingsStore(applicationContext)
    val apiRepository = ApiRepository(applicationContext, dataStore)
    val adStatisticHelper = AdvStatisticHelper()
    val androidId = dataStore.getAndroidId()
    // Because withContext suspends until its block returns, the business upload below starts only
    // after this upload has finished.
    withContext(Dispatchers.IO) {
        adStatisticHelper.uploadStats(androidId, apiRepository)
    }
    val otherProductRepository = OtherProductRepository2(applicationContext, dataStore, apiRepository)
    val businessAndroidId = dataStore.getAndroidId()
    withContext(Dispatchers.IO) {
        otherProductRepository.uploadBusinessStats(businessAndroidId)
    }
}
