package com.tm.rentedex.ad

/**
 * Suspends until loadFeatured returns. Its exceptions propagate to the caller.
 */
internal class RefreshAdsIoCoroutine(private val repository: AdDependencies) {
  suspend operator fun invoke() {
    loadFeatured(repository)
  }
}
