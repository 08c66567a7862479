/*
 * Wraps Play's AppUpdateManager for one activity. checkForUpdate registers the install-state
 * listener and hands the current update info to an UpdateStateCallback of kind 1; resumeUpdate
 * hands it to kind 0, and stopFollowing removes the listener again. The manager is created on
 * first use, but the result launcher is registered while the object is built, so the controller
 * must be constructed before the activity starts.
 */
package com.tm.rentedex

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

/**
 * The app's in-app update controller: it asks Play whether a newer version is offered, starts
 * the flexible update flow, and installs a downloaded update. Where Play is not available the
 * requests fail and nothing else happens.
 */
class InAppUpdateController(@JvmField val activity: ComponentActivity) {

    /** Set once the downloaded update has been asked to install, so that is asked only once. */
    @JvmField
    var installRequested = false

    /**
     * Created on first use, so building the controller alone does not reach Play.
     */
    private val manager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(activity) }

    private val installListener = InstallStateListener(this)

    // Registered while the activity is being created, as the result API requires.
    private val updateFlowLauncher =
        activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}

    fun updateManager(): AppUpdateManager = manager

    /** Starts the update flow that [state] offers. */
    fun startUpdateFlow(state: com.google.android.play.core.appupdate.AppUpdateInfo) {
        // The launcher's result callback is empty, so the flow's outcome is not read here.
        manager.startUpdateFlowForResult(state, updateFlowLauncher, AppUpdateOptions.defaultOptions(UPDATE_TYPE))
    }

    /** On start: follows the download, and offers an available update. */
    fun checkForUpdate() {
        // The same listener object is registered here and removed in stopFollowing, so the removal
        // matches; the install callback of kind 29 removes it too.
        manager.registerListener(installListener)
        manager.appUpdateInfo.addOnSuccessListener { UpdateStateCallback(this, 1).invoke(it) }
    }

    /** On resume: installs a downloaded update, or resumes an update already under way. */
    fun resumeUpdate() {
        manager.appUpdateInfo.addOnSuccessListener { UpdateStateCallback(this, 0).invoke(it) }
    }

    /** Stops following the download. */
    fun stopFollowing() {
        manager.unregisterListener(installListener)
    }

    companion object {
        /** Updates download in the background while the app stays in use. */
        const val UPDATE_TYPE = AppUpdateType.FLEXIBLE
    }
}
