/*
 * Starts the app inside Robolectric the way a device would and hands each test the screen it
 * reached. main() resets the shared view-model factory, seeds saved settings and the notification
 * grant, builds the manifest's launcher, and waits until that launcher starts something. follow()
 * then builds the screen that was started. idleUntil runs under every wait here, and tests call it
 * directly too. The helpers share one state, the application's queue of started intents. follow()
 * empties that queue, so each call must come after something has started a screen.
 */
package com.tm.rentedex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.tm.rentedex.settings.ProfileAndSettingsActivity
import com.tm.rentedex.settings.SettingsStore
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: walks into the app the way a user does. [main] starts the launcher (as a device
 * that fetched the app settings earlier and allowed notifications) and opens the main screen it
 * leads to; [section] picks a drawer item there; [profile] opens the profile from the drawer's header;
 * [follow] opens the activity that a tap started; [above] opens one above another screen.
 */
object AppStart {

    /**
     * A getter, so it returns the application of the test that is running now, not the one of the
     * test that first touched this object.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Idles the main looper until [done] holds or [millis] pass (background work runs meanwhile). */
    fun idleUntil(millis: Long = 8_000, done: () -> Boolean): Boolean {
        // The bound is wall-clock time, because the work being waited on may run on real
        // background threads rather than on the paused main looper.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            // Each pass sleeps 20 ms so background threads can post their results. With a done
            // that never holds, as in idleUntil(500) { false }, the loop just idles for the whole
            // period (about 25 passes) and returns false instead of throwing.
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Forgets what a process keeps between tests: the library's shared view-model factory holds
     * the Application of the test that first used it, and would hand that one to the next tests'
     * view models (their files and settings then come from a finished test).
     */
    fun freshProcess() {
        // Sets the private static singleton to null by reflection, so the library creates a new
        // factory for the current Application the next time one is requested.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    /** The launcher, then the main screen that it opens. */
    fun main(): MainActivity {
        freshProcess()
        // An empty settings object is enough to count as saved settings. Without it the launcher
        // stops at a retry-or-exit dialog and starts nothing, as LauncherTest checks.
        SettingsStore(app).saveSettings(JSONObject())
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // The launch intent comes from the manifest's launcher entry. requireNotNull fails here if
        // no activity is declared as the launcher.
        val launch = requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        Robolectric.buildActivity(launcher, launch).setup()
        // Uses peek rather than take, so the started intent stays in the queue for follow() to
        // pick up.
        check(idleUntil { shadowOf(app).peekNextStartedActivity() != null }) { "the launcher opened nothing" }
        // The cast throws if the launcher opened any screen other than the main one.
        return follow() as MainActivity
    }

    /** The main screen, then the profile screen that a tap on its drawer's header opens. */
    fun profile(): ProfileAndSettingsActivity {
        // Header view 0 is the drawer's header. Clicking it starts the profile screen, which
        // follow() then builds.
        main()._binding.navView.getHeaderView(0).performClick()
        return follow() as ProfileAndSettingsActivity
    }

    /** Picks the drawer item [itemId] of [main] and returns the screen shown in its content area. */
    fun section(main: MainActivity, itemId: Int): Fragment {
        // Calls the listener directly instead of tapping, so it does not depend on whether the
        // drawer is open or animating.
        main.onNavigationItemSelected(main._binding.navView.menu.findItem(itemId))
        var shown: Fragment? = null
        idleUntil {
            shown = main.supportFragmentManager.findFragmentById(R.id.content_main)
            // Waits for a fragment in the content area that is both resumed and has a view. If
            // that never happens, the last fragment seen is still returned, and requireNotNull
            // fails only when no fragment was there at all.
            shown?.isResumed == true && shown?.view != null
        }
        return requireNotNull(shown)
    }

    /** The [T] page inside [host] (a section's tab), once it is there and [ready]. */
    inline fun <reified T : Fragment> page(host: Fragment, crossinline ready: (T) -> Boolean): T {
        var page: T? = null
        idleUntil {
            // singleOrNull treats two pages of type T as no page yet. The ready check is only
            // asked once exactly one page exists.
            page = host.childFragmentManager.fragments.filterIsInstance<T>().singleOrNull()
            page?.let(ready) == true
        }
        return requireNotNull(page)
    }

    /** The row at [position] of [list], scrolled to and laid out so that it can be tapped (a row may fill the whole list). */
    fun row(list: RecyclerView, position: Int): View {
        // scrollToPosition only records the target position. The measure and layout calls below,
        // with fixed 480 x 1600 px bounds, make the list bind the holder now. The !! throws if the
        // row still was not laid out.
        list.scrollToPosition(position)
        list.measure(0, 0)
        list.layout(0, 0, 480, 1600)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Builds and starts [type] with [intent] as a screen above another, as a push's stack or a tap
     * opens it (a task's first screen would restart the app behind it instead).
     */
    fun <T : Activity> above(type: Class<T>, intent: Intent): T = aboveController(type, intent).get()

    /** [above], with the controller that pauses, stops and destroys the screen as leaving it does. */
    fun <T : Activity> aboveController(type: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { shadowOf(it.get()).setIsTaskRoot(false) }.setup()

    /** Builds and starts the activity that was started last (as the system would). */
    fun follow(): Activity {
        // Takes intents until the queue is empty, which removes them all, and drops those without
        // a component. This way, older starts cannot reach a later call, and the last explicit
        // start wins.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.filter { it.component != null }.toList()
        val next: Intent = requireNotNull(started.lastOrNull()) { "no activity was started" }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        // Builds the screen with the intent that started it, so its extras arrive just as they
        // would from the system.
        val activity = Robolectric.buildActivity(type, next).setup().get()
        // Gives the new screen half a second for work it posted while starting. The false result
        // is ignored.
        idleUntil(500) { false }
        return activity
    }
}
