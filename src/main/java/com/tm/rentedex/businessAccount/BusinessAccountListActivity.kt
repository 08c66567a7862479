/*
 * Hosts a BusinessProfilesFragment for one category, with edge-to-edge system bars and a title and
 * back button in its own layout. newIntent builds the launch intent with the category and title
 * extras, which onCreate reads back by the same keys. On first creation, onCreate passes the
 * category id, an optional mask and a parsed search origin to the fragment as arguments; on
 * recreation, it keeps the fragment the system restores.
 */
package com.tm.rentedex.businessAccount

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.tm.rentedex.search.SearchOriginParser
import androidx.core.os.bundleOf
import com.tm.rentedex.myProducts.common.stats.ContactsStatInsetsPadder
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.search.SearchOrigin
import com.tm.rentedex.databinding.ActivityBusinessAccountListBinding
import org.json.JSONObject
import com.tm.rentedex.R

class BusinessAccountListActivity : BaseLocalizedActivity() {
    lateinit var binding: ActivityBusinessAccountListBinding

    companion object {
        const val defaultValue = 0

        /** The profiles of the category [categoryId], under the title [title]. */
        fun newIntent(context: android.content.Context, categoryId: String?, title: String?): android.content.Intent =
            android.content.Intent(context, BusinessAccountListActivity::class.java)
                .putExtra("extra_category_id", categoryId)
                .putExtra("extra_title", title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Devices whose smallest width is under 600dp are locked to portrait, while wider screens
        // keep their normal rotation.
        if (resources.configuration.smallestScreenWidthDp < 600) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val window = this@BusinessAccountListActivity.window

        // Because the content draws behind the system bars, the root and divider get no automatic
        // inset padding, so the two insets listeners are attached right after the content view is
        // set.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityBusinessAccountListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ContactsStatInsetsPadder(12))
        ViewCompat.setOnApplyWindowInsetsListener(binding.dividerView, ContactsStatInsetsPadder(13))
        // This is true only when the uiMode bits masked by 48 equal 32, and it picks dark or light
        // icons for both system bars below.
        val isDarkTheme: Boolean =
            (this@BusinessAccountListActivity.resources.configuration.uiMode and 48) == 32
        this@BusinessAccountListActivity.window.statusBarColor =
            ContextCompat.getColor(this@BusinessAccountListActivity, R.color.status_bar)
        this@BusinessAccountListActivity.window.navigationBarColor =
            ContextCompat.getColor(this@BusinessAccountListActivity, R.color.screen_background)
        val view: View = this@BusinessAccountListActivity.window.decorView
        val windowInsetsController = WindowInsetsControllerCompat(window, view)

        windowInsetsController.isAppearanceLightStatusBars = !isDarkTheme
        windowInsetsController.isAppearanceLightNavigationBars = !isDarkTheme
        // A missing title extra shows an empty title instead of failing.
        val title: String = intent.getStringExtra("extra_title") ?: ""
        binding.titleText.text = title
        binding.backButton.setOnClickListener {
            this@BusinessAccountListActivity.finish()
        }
        // The title and back button are set before this return so they also apply on recreation.
        // The fragment manager restores the existing fragment, so adding one here would put a
        // second copy in the container.
        if (savedInstanceState != null) {
            return
        }
        val categoryId: String = intent.getStringExtra("extra_category_id") ?: ""
        val manager: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = manager.beginTransaction()

        val container: Int = binding.container.id
        // Mask and origin are optional extras and stay null when absent. The origin is parsed and
        // then serialised again, so the fragment gets the string built by SearchOrigin.toJson, not
        // the raw extra.
        val mask: String? = intent.getStringExtra("extra_mask")
        val json: String? = intent.getStringExtra("extra_origin")
        // An unparsable origin is treated as absent.
        val jSONObject: JSONObject? = if (json != null) {
            runCatching { JSONObject(json) }.getOrNull()
        } else {
            null
        }
        val searchOrigin: SearchOrigin? = SearchOriginParser.fromJson(jSONObject)

        val fragment = BusinessProfilesFragment().apply {
            arguments = bundleOf(
                Pair(
                    "arg_category_id",
                    categoryId
                ),
                Pair(
                    "arg_initial_mask",
                    mask
                ),
                Pair(
                    "arg_initial_origin",
                    searchOrigin?.toJson()?.toString()
                )
            )
        }
        // replace empties the container before adding, and commit runs the transaction
        // asynchronously after onCreate returns.
        transaction.replace(
            container,
            fragment
        )
        transaction.commit()
    }
}
