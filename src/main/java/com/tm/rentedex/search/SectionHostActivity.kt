/*
 * Decodes a section request from the launch intent, picks the fragment for its section and shows
 * it in the root view. It finishes at once when the request cannot be decoded or the section has
 * no fragment. System bar colors come from fixed resources, while icon contrast follows night
 * mode. Only on a fresh start does it record read dates in the feeds cache and add the fragment;
 * on recreation it makes no transaction.
 */
package com.tm.rentedex.search

import android.content.res.Configuration
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.BusinessAccountFragment
import com.tm.rentedex.carProduct.CarProductFragment3
import com.tm.rentedex.carProductPart.CarPartsFragment
import com.tm.rentedex.databinding.ActivitySectionHostBinding
import com.tm.rentedex.feeds.FeedsCache
import com.tm.rentedex.otherProduct.OtherProductFragment

/**
 * Hosts the fragment of a single search section full-screen, built from the section request
 * passed in the "extra_search_target" extra.
 */
class SectionHostActivity : BaseLocalizedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The root view is both the content and, by its id, the container the fragment is placed
        // in.
        val ui = ActivitySectionHostBinding.inflate(layoutInflater)
        setContentView(ui.root)

        // Dark system-bar icons in day mode, light ones in night mode.
        val night = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        window.statusBarColor = ContextCompat.getColor(this, R.color.search_filter_header_bg)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.search_filter_footer_bg)
        // Content is laid out inside the system bars, so the colored bars stay visible around it.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // A light appearance means dark icons, so both flags are the inverse of night.
        controller.isAppearanceLightStatusBars = !night
        controller.isAppearanceLightNavigationBars = !night

        // The safe cast turns any decoded target that is not a SectionRequest into null.
        val request = SearchTargetJson.decode(intent?.getStringExtra("extra_search_target")) as? SectionRequest
        if (request == null) {
            // No usable section: nothing to show.
            finish()
            return
        }

        // The three product sections receive the whole request re-encoded as JSON under the same
        // extra key, while CAR_BRAND gets only the mask and origin as separate args.
        val frag: Fragment? = when (request.section) {
            SearchSection.CAR_PRODUCT -> CarProductFragment3().apply { arguments = Bundle().apply { putString("extra_search_target", request.toJson().toString()) } }
            SearchSection.CAR_PRODUCT_PART -> CarPartsFragment().apply { arguments = Bundle().apply { putString("extra_search_target", request.toJson().toString()) } }
            SearchSection.PRODUCT -> OtherProductFragment().apply { arguments = Bundle().apply { putString("extra_search_target", request.toJson().toString()) } }
            SearchSection.CAR_BRAND -> BusinessAccountFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_mask", request.mask)
                    putString("arg_origin", request.origin?.toJson()?.toString())
                }
            }
            else -> null
        }
        if (frag == null) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            // Mark the section's list as read, only on a fresh open.
            val fc = FeedsCache(this)
            val now = fc.displayFormat
            // Each product section passes its own read-date key and count key, and other sections
            // mark nothing.
            when (request.section) {
                SearchSection.CAR_PRODUCT -> fc.markReadDate("carProductsReadDate", now, "carProductsCount")
                SearchSection.CAR_PRODUCT_PART -> fc.markReadDate("partsReadDate", now, "carEnjamsCount")
                SearchSection.PRODUCT -> fc.markReadDate("productsReadDate", now, "productsCount")
                else -> Unit
            }
            // commit is asynchronous, so the fragment attaches after onCreate returns.
            supportFragmentManager.beginTransaction().replace(ui.root.id, frag).commit()
        }
    }

}
