/*
 * Starts banner loading and featured-ad refreshing as two concurrent child coroutines of the given
 * scope, returning without waiting for either.
 */
package com.tm.rentedex.ad

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AdsLoadParentCoroutine(private val repository: AdDependencies) {
  /**
   * - 광고 로드부터 갱신까지 전부다 담당
   */
  suspend operator fun invoke(scope: CoroutineScope) {
    scope.launch { LoadAdsScopeCoroutine(repository).invoke(this) }
    scope.launch { RefreshAdsScopeCoroutine(repository).invoke(this) }
  }
}
