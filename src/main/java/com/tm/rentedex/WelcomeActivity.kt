/*
 * Splash activity that animates the logo, asks for notification permission where it is needed and
 * then hands off to the main screen. launchedMain is saved across recreation and guards the
 * hand-off, so the main screen is started once: onCreate skips the launch path when it is set, and
 * launchMainAndFinish sets it before starting activities. When the permission is missing on
 * Android 13 or later, onCreate launches the request, whose result goes to WelcomeResultCallback,
 * instead of calling scheduleLaunch. The pulse animator pauses and resumes with the activity, and
 * onDestroy cancels it along with launchJob.
 */
package com.tm.rentedex

import android.Manifest
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Property
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import com.tm.rentedex.utils.AppActivityResultContract
import androidx.lifecycle.lifecycleScope
import callbacks.ScreenListener
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.tm.rentedex.notification.NotificationHelper
import com.tm.rentedex.settings.SettingsModule
import interpolator.EasingInterpolator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.tm.rentedex.utils.DispatchRunnable
import com.tm.rentedex.myProducts.common.stats.ContactsStatInsetsPadder

class WelcomeActivity : BaseLocalizedActivity() {
    val binding by lazy(ScreenListener<SettingsModule>(4, this))
    val notificationPermissionLauncher =
        registerForActivityResult(AppActivityResultContract(7), WelcomeResultCallback(this))
    var pulseAnimator: ObjectAnimator? = null
    var launchJob: Job? = null
    var launchedMain = false
    var splashPending = true

    /**
     * Called from onCreate and from onConfigurationChanged, so the colors are resolved again from
     * the current resources when the configuration changes without a recreate.
     */
    fun applyWindowColors() {
        val backgroundColor = ContextCompat.getColor(this, R.color.primary_dark)
        findViewById<View>(R.id.welcome_root).setBackgroundColor(backgroundColor)
        window.statusBarColor = backgroundColor
        window.navigationBarColor = backgroundColor
        findViewById<ImageView>(R.id.welcome_logo).setImageResource(R.drawable.ic_launcher_foreground)
        findViewById<CircularProgressIndicator>(R.id.welcome_progress).apply {
            setIndicatorColor(ContextCompat.getColor(this@WelcomeActivity, R.color.pink))
            setTrackColor(ContextCompat.getColor(this@WelcomeActivity, R.color.pink_soft))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to be called before super.onCreate, which the splash screen
        // library requires.
        val splashScreen = installSplashScreen()
        splashScreen.setKeepOnScreenCondition(WelcomeResultCallback(this))

        super.onCreate(savedInstanceState)
        // When restored from saved state after the main screen was already started, this is true
        // and onCreate returns before any permission request or launch.
        launchedMain = savedInstanceState?.getBoolean("launched_main") == true
        setContentView(R.layout.activity_welcome)
        applyWindowColors()

        val rootView = findViewById<View>(R.id.welcome_root)
        ViewCompat.setOnApplyWindowInsetsListener(rootView, ContactsStatInsetsPadder(9))

        // Any earlier pulse or logo animation is cancelled before the entry animation starts, so
        // two animations never drive the logo at once.
        pulseAnimator?.cancel()
        val logo = findViewById<View>(R.id.welcome_logo)
        logo.animate().cancel()
        // ValueAnimator.areAnimatorsEnabled exists only from API 26, so older devices assume
        // animations are on; when they are off, the logo appears at full size and opacity at once.
        val animationsEnabled =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ValueAnimator.areAnimatorsEnabled()
            } else {
                true
            }
        if (!animationsEnabled) {
            logo.alpha = 1f
            logo.scaleX = 1f
            logo.scaleY = 1f
        } else {
            // Entry animation: the logo fades in from 0 and grows from 94% to full size over 320
            // ms.
            logo.alpha = 0f
            logo.scaleX = 0.94f
            logo.scaleY = 0.94f
            logo.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(320L)
                .setInterpolator(EasingInterpolator(1))
                .withEndAction(DispatchRunnable(this, 5, logo))
                .start()
        }

        if (launchedMain) {
            return
        }

        splashPending = false
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices go
        // straight to scheduleLaunch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissionGranted =
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED
            if (!permissionGranted) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                return
            }
        }

        scheduleLaunch()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only an animator that onPause paused, not one that was never started or has
        // already ended.
        pulseAnimator?.let { animator ->
            if (animator.isPaused) {
                animator.resume()
            }
        }
    }

    override fun onPause() {
        pulseAnimator?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        findViewById<View>(R.id.welcome_logo)?.animate()?.cancel()
        // Cancels any pending launch job and the pulse and clears both references.
        launchJob?.cancel()
        launchJob = null
        pulseAnimator?.cancel()
        pulseAnimator = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that a recreated activity knows whether the main screen was already started.
        outState.putBoolean("launched_main", launchedMain)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyWindowColors()
    }

    /**
     * Does nothing once the main screen was started or the activity is finishing; otherwise it
     * cancels any earlier job before starting a new one, so only the latest job is kept.
     */
    fun scheduleLaunch() {
        if (launchedMain || isFinishing) {
            return
        }
        launchJob?.cancel()
        launchJob =
            lifecycleScope.launch(block = SettingsUpdateDialog(this, null))
    }

    companion object {
        @Suppress("unused")
        const val initialFlag = 0

        /**
         * launchedMain is set before startActivities, so a second call returns early. The main
         * intents are built from the welcome screen's own intent, and the welcome screen then
         * finishes.
         */
        @JvmStatic
        fun launchMainAndFinish(activity: WelcomeActivity) {
            if (activity.launchedMain || activity.isFinishing) {
                return
            }
            activity.launchedMain = true
            val sourceIntent = activity.intent
            val mainIntents = NotificationHelper.buildIntents(activity, sourceIntent)
            activity.startActivities(mainIntents)
            activity.finish()
        }

        // Goes from 1 to the peak value at 45% of the animation and back to 1
        @JvmStatic
        fun pulseKeyframes(property: Property<*, *>, peak: Float): PropertyValuesHolder =
            PropertyValuesHolder.ofKeyframe(
                property,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.45f, peak),
                Keyframe.ofFloat(1f, 1f),
            )
    }
}
