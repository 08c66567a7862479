/*
 * Walks the app's screens breadth-first under Robolectric. A queue of intents, seeded with the
 * launch intent, feeds a loop that builds each activity, pumps the main looper until the screen
 * settles, saves its picture and answers a showing dialog. It then moves every activity that
 * screen started into the queue. Each round empties Robolectric's record of started activities, so
 * the next round sees only new starts.
 */
package com.tm.rentedex

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The host's part of starting the app (README: "Start the app"); not a test, so the normal test
 * run leaves it out. Robolectric creates the app from its manifest; this launches the launcher
 * activity, follows the activities that each one starts, prints every activity it reaches and
 * saves a screenshot of each screen under target/screens. A dialog that a screen shows is
 * printed and pictured too, and answered with its negative button, as a user would.
 *
 * It starts as a device that allowed notifications and fetched the app settings on an earlier run
 * (the launcher fetches them again only when they are a day old); with -Dstart.fresh=true it starts
 * as a fresh install, whose settings fetch fails without the server and ends in the launcher's
 * retry/exit dialog.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app: Application = RuntimeEnvironment.getApplication()
        if (System.getProperty("start.fresh") != "true") {
            com.tm.rentedex.settings.SettingsStore(app).saveSettings(org.json.JSONObject())
        }
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val out = File("target/screens").apply { mkdirs() }
        val pending = ArrayDeque<Intent>()
        pending.add(requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)))
        var step = 0
        // step counts built activities, so the cap of 12 ends a walk whose screens keep starting
        // one another, and file names run at most from 01 to 12.
        while (pending.isNotEmpty() && step < 12) {
            val intent = pending.removeFirst()
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            println("Reached activity: ${type.name}")
            step++
            waitFor(8_000) { activity.isFinishing || shadowOf(app).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog()?.isShowing == true }
            save(activity.window.decorView, File(out, "%02d-%s.png".format(step, type.simpleName)))
            val dialog: Dialog? = ShadowDialog.getLatestDialog()
            // A dialog is answered only when no activity start is pending, so a screen that showed
            // one and moved on anyway is followed instead; isShowing skips an older dialog that
            // has already closed.
            if (dialog != null && dialog.isShowing && shadowOf(app).peekNextStartedActivity() == null) {
                println("  it shows a dialog")
                save(dialog.window!!.decorView, File(out, "%02d-%s-dialog.png".format(step, type.simpleName)))
                (dialog as? androidx.appcompat.app.AlertDialog)?.getButton(Dialog.BUTTON_NEGATIVE)?.performClick()
                // Only appcompat AlertDialogs get the click; any other dialog is pictured but left
                // open, and this wait then ends after 8 seconds.
                waitFor(8_000) { shadowOf(app).peekNextStartedActivity() != null }
            }
            // nextStartedActivity removes each intent it returns, so this loop drains all of them;
            // implicit intents have no component for Class.forName and are dropped.
            while (true) {
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.component != null) pending.add(next)
            }
        }
        println("Screenshots: ${out.absolutePath}")
    }

    /**
     * Each round runs the tasks queued on the paused main looper before testing the condition,
     * then sleeps 50 ms; a timeout returns silently and the caller carries on with whatever state
     * was reached.
     */
    private fun waitFor(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun save(view: View, file: File) {
        // A view that was never laid out has size 0, which createBitmap rejects, so both sides are
        // at least 1 pixel.
        val width = view.width.coerceAtLeast(1)
        val height = view.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${file.path}")
    }
}
