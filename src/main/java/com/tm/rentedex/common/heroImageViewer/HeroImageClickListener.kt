/*
 * Dispatches the viewer's buttons by action code: 0 closes the viewer, 1 starts the HD load, 2
 * rotates the current page, and any other value saves the current image. The HD load and the save
 * each run at most one job at a time, guarded by the fragment's loadJob and saveJob.
 */
package com.tm.rentedex.common.heroImageViewer

import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.R
import com.tm.rentedex.settings.SettingsStore
import dialogs.AlertDialogBuilder
import kotlinx.coroutines.launch

/** Click handler for the hero-image viewer's buttons; [action] selects which one. */
class HeroImageClickListener(
    val fragment: HeroImageViewerFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.closeViewer(notifyDismiss = false, animateExit = false)
            1 -> {
                // Nothing starts while a result is pending, nor while an earlier HD load job is
                // still active.
                if (fragment.hasPendingResult) return
                if (fragment.loadJob?.isActive != true) {
                    var isPremium = SettingsStore(fragment.requireContext()).hasPremiumData()
                    // Without premium data, the retry button re-runs action 1 from the start, so
                    // the premium check happens again.
                    if (!isPremium) {
                        val builder = AlertDialogBuilder(fragment.requireContext())
                        builder.setMessage(R.string.hero_image_download_error)
                        builder.setPositiveButton(R.string.hero_image_download_retry) { _, _ -> HeroImageClickListener(fragment, 1).onClick(null) }
                            .setNegativeButton(R.string.cancel, null)
                            .show()
                        return
                    }
                    val productId = fragment.arguments?.getString("productId") ?: ""
                    val productType = fragment.arguments?.getString("productType") ?: ""
                    // The button is disabled and a spinner shown before the job starts; missing
                    // productId or productType arguments are sent as "".
                    fragment.binding!!.hdButton.isEnabled = false
                    fragment.binding!!.hdProgress.visibility = View.VISIBLE
                    fragment.binding!!.hdIcon.visibility = View.GONE
                    fragment.loadJob = fragment.viewLifecycleOwner.lifecycleScope.launch(block = ClickListenerLambda(fragment, productId, productType))
                }
            }
            2 -> {
                val currentItem = fragment.binding!!.viewPager.currentItem
                val adapter = fragment.viewerAdapter
                if (currentItem >= 0) {
                    // Video pages, out-of-range positions and pages still loading are not rotated.
                    // Adding 270 turns the page back a quarter: 0 becomes 270, and 90 becomes 0.
                    if (currentItem < adapter.items.size && !adapter.isVideoItem(currentItem) && currentItem !in adapter.loadingPositions) {
                        // a quarter turn back, kept within 0..359 degrees
                        adapter.rotations[currentItem] = ((adapter.rotations[currentItem] ?: 0) + 270) % 360
                        adapter.notifyItemChanged(currentItem)
                    }
                }
            }
            else -> {
                val loading = fragment.saveJob
                // A new save starts only when no save job exists or the last one has finished.
                val idle = loading?.isActive != true
                if (idle) {
                    val currentItem = fragment.binding!!.viewPager.currentItem
                    if (!fragment.viewerAdapter.isVideoItem(currentItem)) {
                        // On API 29 and up the image is saved without asking for the storage
                        // permission; below that, the write permission is needed first.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            fragment.saveImage()
                        } else if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                            fragment.saveImage()
                        } else {
                            // Nothing is saved here; saving waits for the permission request's
                            // result.
                            fragment.requestLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                        }
                    }
                }
            }
        }
    }
}
