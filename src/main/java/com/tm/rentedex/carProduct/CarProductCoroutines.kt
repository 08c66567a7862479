/*
 * Factories that wrap a car-list or car-detail suspend call in a block for launch, capturing the
 * fragment and any id when the block is made. Nothing runs until the block is launched.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.common.city.CitySelection
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The coroutine blocks the car list screens launch, under the names their launch sites use. Each
// runs the suspend function of the same name in this package.

fun LoadCarListCoroutine(fragment: CarProductListFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { loadCarList(fragment) }

/**
 * A null savedSearchId ends the block without logging.
 */
fun SavedSearchLogCoroutine(fragment: CarProductListFragment, savedSearchId: String?, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { if (savedSearchId != null) fragment.logSavedSearch(savedSearchId) }

/**
 * Calls the one-argument suspend LoadPositionsCoroutine, which overload resolution picks because
 * the completion argument is absent.
 */
fun LoadPositionsCoroutine(fragment: CarProductListFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { LoadPositionsCoroutine(fragment) }

fun RepeatOnStartCoroutine(fragment: CarProductListFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.repeatOnStartCoroutine() }

fun OpenSearchLambda(fragment: CarProductListFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.openSearch() }

/**
 * Likewise resolves to the two-argument suspend AdvertiserIdSaveCoroutine, not to this factory.
 */
fun AdvertiserIdSaveCoroutine(fragment: CarProductListFragment, advId: String, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { AdvertiserIdSaveCoroutine(fragment, advId) }

fun LoadAdvertisementCoroutine(fragment: CarProductFragment, advId: String, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.loadAdvertisement(advId) }

/**
 * Runs loadAd, a suspend function whose name differs from this factory's.
 */
fun AdvertClickJob(fragment: CarProductFragment, advId: String, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { loadAd(fragment, advId) }

/**
 * The city is captured when the block is made, so a later pick does not change what this block
 * applies.
 */
fun ApplyPickedCityLambda(host: CarProductListFragment, city: CitySelection, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { host.applyPickedCity(city) }

/** The city the car list starts the city picker with. */
fun LoadCityLambda(fragment: CarProductListFragment, completion: Continuation<*>?): suspend () -> CitySelection =
    { fragment.loadCity() }

