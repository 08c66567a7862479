package com.tm.rentedex.carProduct

import com.tm.rentedex.common.city.CitySelection
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The coroutine blocks the car list screens launch, under the names their launch sites use. Each
// runs the suspend function of the same name in this package.

fun LoadCarListCoroutine(fragment: CarProductListFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { loadCarList(fragment) }

fun SavedSearchLogCoroutine(fragment: CarProductListFragment, savedSearchId: String?, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { if (savedSearchId != null) fragment.logSavedSearch(savedSearchId) }

fun LoadPositionsCoroutine(fragment: CarProductListFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { LoadPositionsCoroutine(fragment) }

fun RepeatOnStartCoroutine(fragment: CarProductListFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.repeatOnStartCoroutine() }

fun OpenSearchLambda(fragment: CarProductListFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.openSearch() }

fun AdvertiserIdSaveCoroutine(fragment: CarProductListFragment, advId: String, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { AdvertiserIdSaveCoroutine(fragment, advId) }

fun LoadAdvertisementCoroutine(fragment: CarProductFragment, advId: String, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.loadAdvertisement(advId) }

fun AdvertClickJob(fragment: CarProductFragment, advId: String, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { loadAd(fragment, advId) }

fun ApplyPickedCityLambda(host: CarProductScreenHost, city: CitySelection, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { host.applyPickedCity(city) }

/** The city the car list starts the city picker with. */
fun LoadCityLambda(fragment: CarProductListFragment, completion: Continuation<*>?): suspend () -> CitySelection =
    { fragment.loadCity() }

/** The list screen that hosts the car search bar and list (tab 0 of [CarProductFragment3]). */
typealias CarProductScreenHost = CarProductListFragment

/** The same list screen, as its search and chip click handler names it. */
typealias SearchListHost3 = CarProductListFragment

/** The tab host (list, filter collections, brands), as the shared row function names it. */
typealias CarProductPagerFragment = CarProductFragment3

/** The shared one-shot action (target, kind, payload), as the payment screen names it. */
typealias CarProductAction = ActionRunner

/** The brand-filter rows of [GroupedRowAdapter] under the names its callers use. */
typealias HeaderItem = Header

typealias BrandItem = Brand

typealias MoreGroupItem = More

/** A brand group's body types are their codes; its brands are filter items. */
typealias CarProductBodyType = String

typealias CarProductBrand = CarProductFilterItem
