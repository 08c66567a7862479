/*
 * Supplies the pages of a ViewPager2 for six host screens. Three are search screens with an
 * editable form followed by a results page. Three are owned-product detail screens with three
 * pages, the last of which shows stories. A private integer pageKind, fixed by whichever public
 * constructor matches the host activity, drives both getItemCount and createFragment, and argument
 * carries either that screen's search draft or the host activity itself. Each builder throws for a
 * position its count does not cover, so counts and builders must change together.
 */
package com.tm.rentedex.carProduct.search

import androidx.core.os.bundleOf
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.tm.rentedex.carProductPart.search.CarProductPartSearchActivity
import com.tm.rentedex.carProductPart.search.CarProductPartSearchDraft
import com.tm.rentedex.carProductPart.search.PartSearchFragment
import com.tm.rentedex.myProducts.cars.detail.CarDetailFragment
import com.tm.rentedex.myProducts.cars.detail.MyCarProductDetailActivity
import com.tm.rentedex.myProducts.cars.detail.PaymentFragment
import com.tm.rentedex.myProducts.common.MyCarStoryFragment
import com.tm.rentedex.myProducts.other.detail.MyOtherProductDetailActivity
import com.tm.rentedex.myProducts.other.detail.ProductDetailFragment
import com.tm.rentedex.myProducts.other.detail.ProductDetailFragment2
import com.tm.rentedex.myProducts.parts.detail.MyPartProductDetailActivity
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment3
import com.tm.rentedex.otherProduct.search.OtherProductSearchActivity
import com.tm.rentedex.otherProduct.search.OtherProductSearchDraft
import com.tm.rentedex.otherProduct.search.OtherProductSearchFragment
import kotlin.Pair as QueryParam

/**
 * pageKind values: 0 car search, 1 part search, 2 my car detail, 3 my other detail, 4 my part
 * detail, 5 other search. Only the constructors set it, and kind 5 is reached through the else
 * branches.
 */
class SearchPagerAdapter
    private constructor(
        private val pageKind: Int,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val argument: Any?,
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        constructor(
            activity: CarProductSearchActivity,
            draft: CarProductSearchDraft?,
        ) : this(0, activity.supportFragmentManager, activity.lifecycle, draft)

        constructor(
            activity: CarProductPartSearchActivity,
            draft: CarProductPartSearchDraft?,
        ) : this(1, activity.supportFragmentManager, activity.lifecycle, draft)

        // Detail screens pass the activity itself as argument so the story page can read its
        // intent when it is created.
        constructor(activity: MyCarProductDetailActivity) :
            this(2, activity.supportFragmentManager, activity.lifecycle, activity)

        internal constructor(activity: MyOtherProductDetailActivity) :
            this(3, activity.supportFragmentManager, activity.lifecycle, activity)

        constructor(activity: MyPartProductDetailActivity) :
            this(4, activity.supportFragmentManager, activity.lifecycle, activity)

        constructor(
            activity: OtherProductSearchActivity,
            draft: OtherProductSearchDraft?,
        ) : this(5, activity.supportFragmentManager, activity.lifecycle, draft)

        // Search screens have two pages (form, results) and detail screens have three. For
        // example, kind 3 allows positions 0 to 2, while kind 5 falls to else and allows 0 to 1.
        override fun getItemCount(): Int =
            when (pageKind) {
                0 -> 2
                1 -> 2
                2 -> 3
                3 -> 3
                4 -> 3
                else -> 2
            }

        // A new fragment is built on every call, and no instance is reused here.
        override fun createFragment(position: Int): Fragment =
            when (pageKind) {
                0 -> carSearchChild(position)
                1 -> partSearchChild(position)
                2 -> carDetailChild(position)
                3 -> otherDetailChild(position)
                4 -> partDetailChild(position)
                else -> otherSearchChild(position)
            }

        // ---- seeded fragments ----

        private fun carSearchChild(position: Int): Fragment =
            when (position) {
                // QueryParam is kotlin.Pair, so each QueryParam(key, value) is one bundle entry. A
                // null draft leaves arguments unset rather than giving an empty bundle, because
                // casting null to the nullable draft type succeeds.
                0 ->
                    CarProductSearchFragment().apply {
                        (argument as CarProductSearchDraft?)?.let { arguments = bundleOf(QueryParam("initialDraft", it)) }
                    }
                1 ->
                    SearchResultsFragment().apply {
                        // The "type" value tells the shared results fragment which search it
                        // serves: CAR here, with PART and OTHER in the sibling builders.
                        arguments = bundleOf(QueryParam("type", "CAR"))
                    }
                else -> error("Unknown car search page: $position")
            }

        private fun partSearchChild(position: Int): Fragment =
            when (position) {
                // The draft is passed through withCleanedOptions before it is bundled, and with no
                // draft the fragment gets no arguments.
                0 ->
                    PartSearchFragment().apply {
                        (argument as CarProductPartSearchDraft?)?.let { arguments = bundleOf(QueryParam("initialDraft", it.withCleanedOptions())) }
                    }
                1 ->
                    SearchResultsFragment().apply {
                        arguments = bundleOf(QueryParam("type", "PART"))
                    }
                else -> error("Unknown part search page: $position")
            }

        private fun otherSearchChild(position: Int): Fragment =
            when (position) {
                // Follows the same pattern, applying normalizeCategoryOptions to the draft.
                0 ->
                    OtherProductSearchFragment().apply {
                        (argument as OtherProductSearchDraft?)?.let { arguments = bundleOf(QueryParam("initialDraft", it.normalizeCategoryOptions())) }
                    }
                1 ->
                    SearchResultsFragment().apply {
                        arguments = bundleOf(QueryParam("type", "OTHER"))
                    }
                else -> error("Unknown other product search page: $position")
            }

        // ---- detail pages: argument is the host activity ----

        private fun carDetailChild(position: Int): Fragment =
            when (position) {
                // The first two car detail pages are created without arguments.
                0 -> CarDetailFragment()
                1 -> PaymentFragment()
                2 -> {
                    // This cast holds only because kind 2 stores a MyCarProductDetailActivity.
                    val activity = argument as MyCarProductDetailActivity
                    MyCarStoryFragment().apply {
                        // product_id comes from the host intent's "id" extra. A missing extra
                        // becomes an empty string, and surrounding spaces are trimmed, so " 42 "
                        // becomes "42".
                        arguments =
                            bundleOf(
                                QueryParam(
                                    "product_id",
                                    activity.intent.getStringExtra("id").orEmpty().trim(),
                                ),
                                QueryParam("product_type", "CAR"),
                            )
                    }
                }
                else -> error("Unknown my-car-detail page: $position")
            }

        private fun otherDetailChild(position: Int): Fragment =
            when (position) {
                // Page 0 is ProductDetailFragment2 and page 1 is ProductDetailFragment, so page
                // order follows these positions and not the class names.
                0 -> ProductDetailFragment2()
                1 -> ProductDetailFragment()
                2 -> {
                    val activity = argument as MyOtherProductDetailActivity
                    // The same story page as the car detail, tagged PRODUCT and keyed by this
                    // activity's "id" extra.
                    MyCarStoryFragment().apply {
                        arguments =
                            bundleOf(
                                QueryParam(
                                    "product_id",
                                    activity.intent.getStringExtra("id").orEmpty().trim(),
                                ),
                                QueryParam("product_type", "PRODUCT"),
                            )
                    }
                }
                else -> error("Unknown my-other-detail page: $position")
            }

        private fun partDetailChild(position: Int): Fragment =
            when (position) {
                // Page 0 is PartDetailFragment3 and page 1 is PartDetailFragment.
                0 -> PartDetailFragment3()
                1 -> PartDetailFragment()
                2 -> {
                    val activity = argument as MyPartProductDetailActivity
                    // The story page for part details is tagged PART.
                    MyCarStoryFragment().apply {
                        arguments =
                            bundleOf(
                                QueryParam(
                                    "product_id",
                                    activity.intent.getStringExtra("id").orEmpty().trim(),
                                ),
                                QueryParam("product_type", "PART"),
                            )
                    }
                }
                else -> error("Unknown my-part-detail page: $position")
            }
    }
