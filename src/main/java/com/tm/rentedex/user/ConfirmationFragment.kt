/*
 * Shows confirmation details read from stored preferences and, while resumed with a stored
 * confirmationId, keeps running loadAuthState through the self-reposting confirmationCheck.
 * onResume starts that chain; onPause and onDestroyView stop it through cancelPendingCheck, and
 * pendingCheck keeps a second chain from starting. The binding lives only from onViewCreated to
 * onDestroyView.
 */
package com.tm.rentedex.user

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.tm.rentedex.R
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.databinding.DialogConfirmationBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ConfirmationFragment : Fragment(R.layout.dialog_confirmation) {
    var binding: DialogConfirmationBinding? = null
    val viewModelLazy = lazy(UserAuthScreenFactory(this, 0))
    val settingsLazy = lazy(UserAuthScreenFactory(this, 1))
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set while confirmationCheck is queued, so a repeated onResume does not post a second,
     * parallel chain.
     */
    var pendingCheck = false
    val confirmationCheck: Runnable = object : Runnable {
        // Checks once now and again every five seconds until cancelPendingCheck runs.
        override fun run() {
            viewLifecycleOwner.lifecycleScope.launch { loadAuthState() }
            mainHandler.postDelayed(this, 5000L)
        }
    }

    override fun onDestroyView() {
        // Stops the chain before the view goes, since each run launches on viewLifecycleOwner,
        // which is unavailable once the view is destroyed.
        cancelPendingCheck()
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        cancelPendingCheck()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // With no non-blank confirmationId stored, nothing is polled.
        if (!pendingCheck && !getSettings().prefs.getString("confirmationId", null).isNullOrBlank()) {
            pendingCheck = true
            mainHandler.post(confirmationCheck)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewBinding = DialogConfirmationBinding.bind(view)
        binding = viewBinding
        viewBinding.geetaUrl.text = getSettings().prefs.getString("confirmManual", null).orEmpty()
        viewBinding.confirmationId.text = getSettings().prefs.getString("confirmationCode", null).orEmpty()
        viewBinding.confirmLayout.setOnClickListener(AuthClickListener2(this, 0))
        viewBinding.resendConfirmNo.setOnClickListener(AuthClickListener2(this, 1))
        viewBinding.geetaStage.setOnClickListener(AuthClickListener2(this, 2))
    }

    /**
     * Relies on the kind-1 factory producing a SettingsStore; any other type fails the cast.
     */
    fun getSettings() = settingsLazy.value as SettingsStore

    fun cancelPendingCheck() {
        pendingCheck = false
        mainHandler.removeCallbacks(confirmationCheck)
    }
}
