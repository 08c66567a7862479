package com.tm.rentedex.ad

/**
 * Suspends until loadBanners returns. Its exceptions propagate to the caller.
 */
internal class IoLoadAdsCoroutine(private val repository: AdDependencies) {
  suspend operator fun invoke() {
    loadBanners(repository)
  }
}
