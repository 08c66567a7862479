/*
 * Runs a search for the activity's query and turns the response into the flat row list shown by
 * the activity's adapter. A found result is cut down to at most one group per known section. Each
 * group becomes a header followed by profile rows, article rows or a single product carousel, and
 * the sections not found are appended when two or fewer have content. An unavailable result shows
 * a message with a placeholder for every section, while a default result empties the list and
 * binds the error state views. It reads the query, origin, repository, binding and adapter from
 * the activity, and writes originJson.
 */
package com.tm.rentedex.search

import android.view.View
import android.widget.ProgressBar
import app.ui.ErrorViewUtils
import app.ui.ListLoadError
import com.tm.rentedex.news.NewsItemJson
import com.tm.rentedex.carProductPart.CarProductPartJson
import language.AppLocale
import com.tm.rentedex.businessAccount.BusinessProfileJson
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.parseCarProductItem
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductItem
import com.tm.rentedex.otherProduct.OtherProductHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.AppLanguage

/** Loads the grouped search results for the activity's query and fills its adapter. */
class LoadSuggestionsCoroutine(private val activity: GroupedSearchActivity) {

    suspend operator fun invoke() {

        // The request runs on the IO dispatcher, and execution then resumes in the caller's
        // context, where the progress bar and adapter below are used. The progress bar is hidden
        // for every kind of result, including unavailable and default.
        val result = withContext(Dispatchers.IO) {
            activity.repository.searchRequest(activity.query, activity.origin)
        }
        (activity.binding.progressBar as ProgressBar).visibility = View.GONE

        val nonEmptyGroups: List<SearchResultGroup>
        val sectionsMissing: List<SearchSection>

        when (result) {
            is FoundItem -> {
                val items = result.result.searchId
                // The search id from the response is stored on the activity before any rows are
                // built.
                activity.originJson = items
                val groups = result.result.groups
                // First group of each known section, keeping only cards with content
                val foundGroups = mutableListOf<SearchResultGroup>()
                for (resultGroup in groups) {
                    // Groups whose type SearchSection.y maps to no section are dropped. Once a
                    // section has a kept group, later groups of that section are ignored. A group
                    // with no usable cards does not claim its section, so a later group of the
                    // same section can still be kept.
                    val section = SearchSection.y(resultGroup.type) ?: continue
                    if (foundGroups.any { it.section == section }) continue
                    // Only items whose card reports length() above 1 are kept. A null card counts
                    // as 0, so both a missing card and a card of length 1 are discarded.
                    val sectionItems = (resultGroup.items as List<GroupedSearchItem>).filter { (it.card?.length() ?: 0) > 1 }
                    if (sectionItems.isNotEmpty()) {
                        // The items are copied into a new ArrayList for the group.
                        foundGroups.add(
                            SearchResultGroup(
                                section,
                                ArrayList(sectionItems)
                            )
                        )
                    }
                }
                nonEmptyGroups = foundGroups

                // With few sections found, the remaining ones are offered as well
                sectionsMissing = if (nonEmptyGroups.size <= 2) {
                    SearchSection.entries.filter { section ->
                        nonEmptyGroups.none { group ->
                            group.section == section
                        }
                    }
                } else {
                    emptyList()
                }

                // Both values come from the same stored language. The profile, car, part and
                // other-product parsers take the Russian flag, while the news parser takes the
                // language itself.
                val isRussian = AppLocale.storedLanguage(activity) == AppLanguage.RUSSIAN
                val appLanguage = AppLocale.storedLanguage(activity)
                val uiItems = mutableListOf<Any>()
                // The message is formatted with the query. It stays first, ahead of any
                // missing-section rows added at the end.
                if (nonEmptyGroups.isEmpty()) {
                    val message = activity.getString(R.string.nothing_found, activity.query)
                    uiItems.add(NothingFound(message))
                }

                // Rows follow the order of the response's groups, and each kept section opens with
                // a header.
                for (group in nonEmptyGroups) {
                    val section = group.section
                    uiItems.add(HeaderItem(section))
                    when (section) {
                        SearchSection.BUSINESS_PROFILES -> {
                            // Cards that fail to parse are skipped. A profile without an id takes
                            // the item's listingId, and one without a pType takes this section's
                            // type. Each profile becomes its own row instead of joining a
                            // carousel.
                            val businessItems = (group.items as List<GroupedSearchItem>)
                                .mapNotNull { item ->
                                    item.card
                                        ?.let { BusinessProfileJson.parseProfile(it, isRussian) }
                                        ?.let { profile ->
                                            GroupedCard(
                                                value = profile.copy(
                                                    id = profile.id
                                                        ?: item.listingId,
                                                    pType = profile.pType
                                                        ?: SearchSection.BUSINESS_PROFILES.type,
                                                ),
                                                result = item
                                            )
                                        }
                                }
                            uiItems.addAll(
                                businessItems
                                    .map { it -> ProfileResult(it) }
                            )
                        }

                        SearchSection.NEWS -> {
                            // Articles are parsed with the stored language, cards that fail to
                            // parse are skipped, and each article becomes its own row.
                            val articles = (group.items as List<GroupedSearchItem>)
                                .mapNotNull { groupItem ->
                                    groupItem.card?.let { NewsItemJson.parse(it, appLanguage) }
                                        ?.let { GroupedCard(it, groupItem) }
                                }
                            uiItems.addAll(
                                articles.map { ArticleCardItem(it) }
                            )
                        }

                        else -> {
                            // Every other section becomes one carousel. Each card is turned into a
                            // FeaturedProductItem whose id is the item's position, with the
                            // placeholder image and a VIP badge that mirrors isVip. Sections other
                            // than cars, parts and others yield no cards.
                            val cards = (group.items as List<GroupedSearchItem>)
                                .mapNotNull { groupItem ->
                                    groupItem.card?.let {
                                        when (section) {
                                            // A car takes its description from the listing's note,
                                            // which becomes empty when the note is null.
                                            SearchSection.CARS -> parseCarProductItem(it, isRussian)?.let { listing ->
                                                FeaturedProductItem(
                                                    id = groupItem.position.toLong(),
                                                    imageRes = R.drawable.ic_placeholder,
                                                    title = listing.title,
                                                    description = listing.note.orEmpty(),
                                                    city = listing.city,
                                                    time = listing.time,
                                                    imageUrl = listing.imageUrl,
                                                    productId = listing.id,
                                                    type = section.type,
                                                    accountName = listing.accountName,
                                                    priceAmount = listing.priceAmount,
                                                    isVip = listing.isVip,
                                                    hasVideo = listing.hasVideo,
                                                    showVipBadge = listing.isVip
                                                )
                                            }

                                            // A blank title falls back to the description, then to
                                            // an empty string.
                                            SearchSection.PARTS -> CarProductPartJson.parse(
                                                it,
                                                isRussian
                                            )?.let { listing ->
                                                FeaturedProductItem(
                                                    id = groupItem.position.toLong(),
                                                    imageRes = R.drawable.ic_placeholder,
                                                    title = listing.title.ifBlank { listing.description },
                                                    description = listing.description,
                                                    city = listing.city,
                                                    time = listing.time,
                                                    imageUrl = listing.imageUrl,
                                                    productId = listing.id,
                                                    type = section.type,
                                                    accountName = listing.accountName,
                                                    priceAmount = listing.priceAmount,
                                                    isVip = listing.isVip,
                                                    hasVideo = listing.hasVideo,
                                                    showVipBadge = listing.isVip
                                                )
                                            }

                                            // Other products keep their parsed title as it is,
                                            // with no fallback to the description.
                                            SearchSection.OTHERS -> OtherProductHelper.parseProduct(
                                                it,
                                                isRussian
                                            )?.let { listing ->
                                                FeaturedProductItem(
                                                    id = groupItem.position.toLong(),
                                                    imageRes = R.drawable.ic_placeholder,
                                                    title = listing.title,
                                                    description = listing.description,
                                                    city = listing.city,
                                                    time = listing.time,
                                                    imageUrl = listing.imageUrl,
                                                    productId = listing.id,
                                                    type = section.type,
                                                    accountName = listing.accountName,
                                                    priceAmount = listing.priceAmount,
                                                    isVip = listing.isVip,
                                                    hasVideo = listing.hasVideo,
                                                    showVipBadge = listing.isVip
                                                )
                                            }

                                            else -> null
                                        }
                                    }?.let { featured ->
                                        GroupedCard(
                                            value = featured,
                                            result = groupItem
                                        )
                                    }
                                }
                            // The carousel is added even when no card parsed, which leaves a
                            // header above an empty carousel.
                            uiItems.add(
                                CarouselItem(
                                    section,
                                    ArrayList(cards)
                                )
                            )
                        }
                    }
                }

                // Missing sections get their own header only when some content was found. With no
                // results, they appear as bare placeholders under the not-found message.
                for (section in sectionsMissing) {
                    if (nonEmptyGroups.isNotEmpty()) {
                        uiItems.add(HeaderItem(section))
                    }
                    uiItems.add(MissingSection(section))
                }
                // The whole row list is assigned in one step and refresh is then called, so the
                // adapter is refreshed once for the full result.
                activity.adapter.items = uiItems
                activity.adapter.refresh()
            }

            UnavailableResult -> {
                val adapter = activity.adapter
                // The unavailable message comes first, followed by a placeholder for every section
                // in SearchSection declaration order.
                adapter.items = listOf(
                    NothingFound(
                        activity.getString(R.string.search_unavailable)
                    )
                ) + SearchSection.entries.map { MissingSection(it) }
                adapter.refresh()
            }

            ResultDefaults -> {
                activity.adapter.apply {
                    // The list is emptied and refreshed before the shared error state views are
                    // bound, so old results are cleared first.
                    items = emptyList<Any>()
                    refresh()
                }
                ErrorViewUtils.bindStateViewsDefault(
                    activity.binding.stateViews,
                    true,
                    false,
                    ListLoadError(true)
                )
            }
        }
    }
}
