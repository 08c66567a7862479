/*
 * Passes a block that suspends on IoLoadAdsCoroutine, and so on loadBanners, to
 * AdRequestExecutor.execute.
 */
package com.tm.rentedex.ad

import kotlinx.coroutines.CoroutineScope

internal class LoadAdsScopeCoroutine(private val repository: AdDependencies) {
  suspend operator fun invoke(scope: CoroutineScope) {
    AdRequestExecutor.execute { IoLoadAdsCoroutine(repository)() }
  }
}
