/*
 * Walks every way in from the start by real touches on a phone-sized screen and checks each screen
 * it reaches. assertUsable visits each shown view that has an app id and is clickable, editable or
 * showing text, and passes it to faults. faults requires a non-zero size and a fully visible rect
 * once scrolled into view. For clickable views, a hit test at the centre must land on the view or
 * on a child of it. For other views, nothing that draws may lie over the centre. tap repeats these
 * checks before sending a down and an up event and then drawing frames. Native graphics lets those
 * frames actually draw, and the qualifiers fix the screen size.
 */
package com.tm.rentedex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.carProduct.search.CarProductSearchActivity
import com.tm.rentedex.carProduct.search.YearPickerDialogFragment
import com.tm.rentedex.dashboard.DashboardFragment
import com.tm.rentedex.settings.ProfileAndSettingsActivity
import com.tm.rentedex.user.UserAuthActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The ways in from the start, by touch, on a phone of 360 x 740 dp: every control and text with an
 * id on each screen has a size, lies on the screen (or its scroller brings it there) and is not
 * covered, and each step is a touch at the centre of the control that leads on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class PhoneScreensWalkTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Views without an id are named by their class. The others are named by their resource entry
     * name, such as "toolbar".
     */
    private fun name(view: View) = if (view.id == View.NO_ID) view.javaClass.simpleName else app.resources.getResourceEntryName(view.id)

    /**
     * Window coordinates, so containment checks and centre points all use the same frame.
     */
    private fun window(view: View): Rect {
        val at = IntArray(2).also(view::getLocationInWindow)
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /**
     * Parents up to the root. The sequence ends at the first parent that is not a View.
     */
    private fun ancestors(view: View) = generateSequence(view.parent as? View) { it.parent as? View }

    /**
     * sortedBy is stable, so children with equal z keep their child order, which is their drawing
     * order.
     */
    private fun ordered(group: ViewGroup) = (0 until group.childCount).map(group::getChildAt).sortedBy { it.z }

    /**
     * Counts as drawing when the view has a background or shows text or an image. An empty
     * ViewGroup does not count, and any other plain view counts.
     */
    private fun draws(view: View) = view.background != null || when (view) {
        is TextView -> view.text.isNotEmpty()
        is ImageView -> view.drawable != null
        is ViewGroup -> false
        else -> true
    }

    /** The shown view at (x, y) of the window that is on top, in drawing order, of those that [take] it. */
    private fun topmost(view: View, x: Int, y: Int, take: (View) -> Boolean): View? {
        // Skips hidden subtrees and any view whose rect does not hold the point.
        if (!view.isShown || !window(view).contains(x, y)) return null
        // Children are tried from the last drawn to the first, and the first hit returns from
        // topmost at once.
        if (view is ViewGroup) ordered(view).asReversed().forEach { child -> topmost(child, x, y, take)?.let { return it } }
        // If no child accepts the point, the view itself is the answer when take accepts it.
        return view.takeIf(take)
    }

    private fun faults(root: View, view: View): List<String> {
        val what = "${name(view)} (${view.javaClass.simpleName})"
        // A 0 px view is reported on its own, and the later checks are skipped.
        if (view.width == 0 || view.height == 0) return listOf("$what is 0 px")
        val list = ancestors(view).filterIsInstance<RecyclerView>().firstOrNull()
        // Outside a list, the view asks its parents to scroll all of it into view. Inside a list,
        // a row that lies partly beyond the list's rect is left out rather than reported.
        if (list == null) view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        else if (!window(list).contains(window(view))) return emptyList()
        val shown = Rect()
        // A visible rect smaller than the view means the view is partly cut off.
        if (!view.getGlobalVisibleRect(shown) || shown.width() < view.width || shown.height() < view.height) {
            return listOf("$what is off the screen at ${window(view).toShortString()}")
        }
        val x = window(view).centerX()
        val y = window(view).centerY()
        if (view.isClickable) {
            val target = topmost(root, x, y) { it.isClickable || it.isLongClickable }
            // The touch passes when it lands on the view itself or on one of its descendants,
            // which still delivers the click inside it.
            if (target !== view && target?.let { view in ancestors(it) } != true) return listOf("$what is not reached by a touch (it goes to ${target?.let(::name)})")
            if (view is ImageView && view.drawable == null && view.background == null) return listOf("$what shows nothing to touch")
            // An EditText is exempt because it is empty until the user types.
            if (view is TextView && view !is EditText && view.text.isEmpty() && view.background == null) return listOf("$what has no word")
        } else {
            val top = topmost(root, x, y, ::draws)
            // A drawing view on top is only a fault when it is neither this view nor inside it.
            if (top != null && top !== view && view !in ancestors(top)) return listOf("$what is covered by ${top.javaClass.simpleName}")
        }
        return emptyList()
    }

    /** Fails with every fault of the screen under [root] (or of its [part] alone, such as an open drawer). */
    private fun assertUsable(screen: String, root: View, part: View = root) {
        // Lets posted layout and loading work settle before measuring.
        AppStart.idleUntil(300) { false }
        val found = mutableListOf<String>()
        fun visit(view: View) {
            if (!view.isShown) return
            // The top byte 0x7f marks the app's own resource ids, so framework ids are skipped.
            val used = view.id != View.NO_ID && view.id ushr 24 == 0x7f &&
                (view.isClickable || view is EditText || (view is TextView && view.text.isNotEmpty()))
            if (used) found += faults(root, view)
            if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
        }
        visit(part)
        assertTrue("$screen:\n" + found.joinToString("\n"), found.isEmpty())
    }

    /** A touch at the centre of [view], as a finger gives it; fails if the view can't take it. */
    private fun tap(root: View, view: View) {
        // The same checks as assertUsable, so a tap never reaches a control a finger could not
        // reach.
        val fault = faults(root, view)
        assertTrue(fault.joinToString(), fault.isEmpty())
        val x = window(view).exactCenterX()
        val y = window(view).exactCenterY()
        val time = SystemClock.uptimeMillis()
        // Both events share the down time. The up comes 60 ms later on the advanced looper, so the
        // touch is a short tap.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x, y, 0))
        // Frames for a second, each drawn, as the screen would: animations such as the drawer's run on them.
        val frame = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        // 50 frames of 20 ms each, one second in all, each one drawn into the bitmap.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            root.draw(frame)
        }
    }

    private fun drawerItem(main: MainActivity, itemId: Int): View {
        fun find(view: View): View? = when {
            // Drawer rows are MenuView.ItemView instances matched by their menu item id. The first
            // match in depth order wins.
            view is MenuView.ItemView && view.itemData?.itemId == itemId -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return requireNotNull(find(main._binding.navView)) { "no drawer item ${app.resources.getResourceEntryName(itemId)}" }
    }

    private fun openDrawer(main: MainActivity) {
        val root = main.window.decorView
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        // The navigation button is the toolbar's first ImageButton child. first throws if there is
        // none.
        val menu = (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }
        tap(root, menu)
        assertTrue(main._binding.drawerLayout.isDrawerOpen(main._binding.navView))
    }

    /** The car search form from the Cars list's filter button, then its year dialog. */
    private fun carSearch(main: MainActivity) {
        tap(main.window.decorView, main.findViewById(R.id.car_list_filter_icon))
        val form = AppStart.follow() as CarProductSearchActivity
        assertUsable("car search", form.window.decorView)
        // This button opens the YearPickerDialogFragment, whose dialog is then checked on its own
        // window.
        tap(form.window.decorView, form.findViewById(R.id.car_search_buttonLayout))
        val years = form.supportFragmentManager.fragments.filterIsInstance<YearPickerDialogFragment>().single().dialog!!
        assertUsable("year dialog", years.window!!.decorView)
        // Finished before the walk goes on with the next drawer item.
        form.finish()
    }

    @Test
    fun eachWayInFromTheStartIsUsableByTouch() {
        val main = AppStart.main()
        val root = main.window.decorView
        assertUsable("home", root)
        // The home page's first slide rotation (after 8 s) loads the top ads; with none, the app opens
        // the Cars section by itself. The walk goes on once that is done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // The result is not asserted. The walk goes on whether or not the Cars section replaced
        // the dashboard.
        AppStart.idleUntil(3_000) { main.supportFragmentManager.findFragmentById(R.id.content_main) !is DashboardFragment }
        openDrawer(main)
        assertUsable("drawer", root, main._binding.navView)
        for (item in listOf(R.id.car_products, R.id.car_enjams, R.id.other_products, R.id.news, R.id.busines_account, R.id.my_car_products)) {
            // A drawer tap may close the drawer, so it is reopened before each item.
            if (!main._binding.drawerLayout.isDrawerOpen(main._binding.navView)) openDrawer(main)
            // my_car_products stays hidden until its my_products group is tapped open.
            if (item == R.id.my_car_products) tap(root, drawerItem(main, R.id.my_products))
            tap(root, drawerItem(main, item))
            assertTrue(AppStart.idleUntil { main.supportFragmentManager.findFragmentById(R.id.content_main)?.isResumed == true })
            assertUsable(app.resources.getResourceEntryName(item), root)
            if (item == R.id.car_products) carSearch(main)
        }
        openDrawer(main)
        tap(root, main._binding.navView.getHeaderView(0))
        val profile = AppStart.follow() as ProfileAndSettingsActivity
        assertUsable("profile", profile.window.decorView)
        // On the profile screen, this layout leads the signed-out user of this test to sign-in.
        tap(profile.window.decorView, profile.findViewById(R.id.errorLayout))
        val auth = AppStart.follow() as UserAuthActivity
        assertUsable("sign-in", auth.window.decorView)
    }
}
