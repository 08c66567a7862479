/*
 * Saves an advertiser id through the AdvStatisticHelper held as the screen's lazily created list
 * value.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.ad.AdvStatisticHelper

suspend fun AdvertiserIdSaveCoroutine(screen: CarProductListFragment, advId: String) {
    val helper = screen.listLazy.value as AdvStatisticHelper
    helper.saveAdv(advId)
}
