/*
 * Receives callbacks for UserDevicesActivity; kind selects the activity-result behaviour. Kind 2
 * treats the result as a camera-permission answer and either starts the scanner or shows a toast.
 * Every other kind treats the result as an ActivityResult from a launched screen. Task
 * cancellation and failure both reset scanStarted. The insets callback sizes the top spacer and
 * pads the scroll view around the system bars.
 */
package com.tm.rentedex.user

import android.app.Activity
import android.view.View
import android.widget.ScrollView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.launch
import com.tm.rentedex.R

class UserDevicesListener(
    private val activity: UserDevicesActivity,
    private val kind: Int,
) : OnCanceledListener, OnFailureListener, ActivityResultCallback<Any?>, OnApplyWindowInsetsListener {

    override fun onActivityResult(value: Any?) {
        when (kind) {
            2 -> {
                // Kind 2 must only be registered where the result is a Boolean, or this cast
                // throws.
                val booleanValue = value as Boolean
                if (booleanValue) {
                    activity.startCodeScanner()
                } else {
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(
                        activity,
                        R.string.camera_permission_denied,
                        1
                    ).show()
                }
                return
            }

            else -> {
                val result = value as ActivityResult
                // A logged-out user always leaves the screen, whatever the result;
                // Activity.RESULT_OK is the only code that launches ShowLoadingAfterDelay.
                if (!(activity.firstLazy.value as SettingsStore).isLoggedIn()) {
                    activity.finish()
                } else if (result.resultCode == Activity.RESULT_OK) {
                    activity.lifecycleScope.launch { activity.showLoadingAfterDelay() }
                }
            }
        }
    }

    override fun onCanceled() {
        activity.scanStarted = false
    }

    /**
     * Unlike cancellation, a failure also shows a toast, but only while the activity is not
     * destroyed.
     */
    override fun onFailure(exception: Exception) {
        activity.scanStarted = false
        if (!activity.isDestroyed) {
            Toast.makeText(
                activity,
                R.string.something_went_wrong,
                1
            ).show()
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val binding = activity.binding
        val topInsetView = binding.topInsetView as View
        val layoutParams = topInsetView.layoutParams
        // The spacer height equals the top system-bar inset; for example, a 63px top inset gives a
        // 63px spacer.
        layoutParams.height = systemBars.top
        topInsetView.layoutParams = layoutParams
        val binding2 = activity.binding
        val scrollView = binding2.scrollView as ScrollView
        // The scroll view keeps its own top padding, because the spacer already takes the top
        // inset. For example, insets of left 0, top 63, right 0, bottom 126 give padding of 0, the
        // old top, 0 and 126.
        val paddingTop = scrollView.paddingTop
        val right = systemBars.right
        val bottom = systemBars.bottom
        scrollView.setPadding(systemBars.left, paddingTop, right, bottom)
        // The insets are returned unchanged, so they go on to the child views.
        return insets
    }
}
