/*
 * Opens the business screens the way the app reaches them: through AppStart's helpers, a push
 * turned into a back stack, a web link resolved against the manifest, or a list intent. Each
 * screen must end in the shared list-state error with its retry button, the expected end of every
 * load without a server address. The last test binds a profile by hand to reach the follow button.
 */
package com.tm.rentedex.businessAccount

import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import java.nio.file.Paths
import java.util.Properties
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.notification.NotificationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.manifest.AndroidManifest
import org.robolectric.shadows.ShadowToast

/** The business directory from the drawer, a category's business list and a business's page. */
@RunWith(RobolectricTestRunner::class)
class BusinessAccountJobsTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Waits until [root]'s list-state panel shows its error with the retry button. */
    private fun assertErrorState(root: View) {
        val error = root.findViewById<View>(R.id.list_state_error)
        // The error shows only once the load has failed, so it is waited for; the retry button is
        // then checked at once.
        assertTrue(AppStart.idleUntil { error.isShown })
        assertTrue(root.findViewById<View>(R.id.list_state_retry).isShown)
    }

    @Test
    fun theDirectoryShowsItsProfilesAndCategoriesPagesEachInItsErrorState() {
        val main = AppStart.main()
        val directory = AppStart.section(main, R.id.busines_account) as BusinessAccountFragment
        // single() fails on zero or several profile pages, so it also checks that exactly one was
        // created.
        val profiles = directory.childFragmentManager.fragments.filterIsInstance<BusinessProfilesFragment>().single()
        assertErrorState(profiles.requireView())

        // The tab click moves the pager to page 1 asynchronously, hence the wait before the
        // categories page is looked up.
        directory.binding.tabSecond.performClick()
        assertTrue(AppStart.idleUntil { directory.binding.pager.currentItem == 1 })
        val categories = directory.childFragmentManager.fragments.filterIsInstance<BusinessAccountCategoryFragment>().single()
        assertErrorState(categories.requireView())
    }

    @Test
    fun aCategorysBusinessListShowsItsTitleAndEndsInItsErrorState() {
        AppStart.main()
        // The intent a category card's tap builds.
        val intent = BusinessAccountListActivity.newIntent(app, "4", "Car services")
        val list = Robolectric.buildActivity(BusinessAccountListActivity::class.java, intent).setup().get()
        assertEquals("Car services", list.binding.titleText.text.toString())
        val profiles = list.supportFragmentManager.findFragmentById(R.id.business_account_list_container) as BusinessProfilesFragment
        // The category id travels from the intent into the fragment's arguments as the string "4".
        assertEquals("4", profiles.requireArguments().getString("arg_category_id"))
        assertErrorState(profiles.requireView())
    }

    @Test
    fun aBusinessPushOpensItsPageWhichEndsInItsErrorState() {
        AppStart.main()
        val push = Intent().putExtra("type", "BUSINESS_PROFILE").putExtra("id", "7").putExtra("title", "Auto shop")
        // buildIntents turns the push's extras into a back stack of intents; the page the push
        // names is the last one, and it is the one opened on top.
        val stack = NotificationHelper.buildIntents(ContextWrapper(app), push)
        assertEquals(BusinessProfileDetailActivity::class.java.name, stack.last().component!!.className)
        val page = AppStart.above(BusinessProfileDetailActivity::class.java, stack.last())
        assertErrorState(page.binding.root)
        // While no profile has loaded, the detail pager stays hidden under the error.
        assertEquals(View.GONE, page.binding.businessAccountDetailPager.visibility)
    }

    @Test
    fun aBusinessLinkOpensItsPageWhichTheManifestExports() {
        AppStart.main()
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://example.invalid/tm/businessprofile/42")).addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity matches the browsable link against the manifest's intent filters; no
        // matching filter gives null and fails the !!.
        val page = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(BusinessProfileDetailActivity::class.java.name, page.name)
        // Set in the manifest itself, as a device needs it (Robolectric alone would default it).
        val config = Properties().apply { load(ClassLoader.getSystemResourceAsStream("com/android/tools/test_config.properties")) }
        // Reading the raw attributes of the merged manifest tells an explicit exported="true"
        // apart from a missing attribute.
        val manifest = AndroidManifest(Paths.get(config.getProperty("android_merged_manifest")), null, null)
        assertEquals("true", manifest.getActivityData(page.name).allAttributes["android:exported"])
        // setClassName makes the link explicit while keeping the data URI it was resolved with.
        assertErrorState(AppStart.above(BusinessProfileDetailActivity::class.java, link.setClassName(app, page.name)).binding.root)
    }

    @Test
    fun aLoadedBusinessPagesFollowButtonFirstChecksThatTheServiceIsUp() {
        AppStart.main()
        val page = AppStart.above(BusinessProfileDetailActivity::class.java,
            BusinessProfileDetailActivity.newIntent(app, "7", "Auto shop", ""))
        assertErrorState(page.binding.root)
        // The profile as the server would have answered it.
        page.bindProfile(BusinessAccountMain("7", "Auto shop", null, null, null, "5", "PART", 0, null, false, null, "3", false))
        var detail: BusinessAccountDetailFragment? = null
        assertTrue(AppStart.idleUntil {
            // Only a detail fragment whose binding is set has a view, so the first such one is
            // kept and the wait lasts until its follow button shows.
            detail = page.supportFragmentManager.fragments.filterIsInstance<BusinessAccountDetailFragment>().firstOrNull { it.binding != null }
            detail?.binding?.followButton?.isShown == true
        })
        val follow = detail!!.binding!!.followButton
        assertEquals(app.getString(R.string.business_follow), follow.text.toString())
        follow.performClick()
        // No server address is set: the app tells the service is down and sends nothing.
        assertEquals(app.getString(R.string.errorDownTime), ShadowToast.getTextOfLatestToast())
        // followJob is still null, so no follow request was started.
        assertEquals(null, detail!!.followJob)
    }
}
