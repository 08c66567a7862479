/*
 * Passes a block that suspends on RefreshAdsIoCoroutine, and so on loadFeatured, to
 * AdRequestExecutor.execute.
 */
package com.tm.rentedex.ad

import kotlinx.coroutines.CoroutineScope

internal class RefreshAdsScopeCoroutine(private val repository: AdDependencies) {
  suspend operator fun invoke(scope: CoroutineScope) {
    AdRequestExecutor.execute { RefreshAdsIoCoroutine(repository)() }
  }
}
