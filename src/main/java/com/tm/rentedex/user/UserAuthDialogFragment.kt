/*
 * Dialog that lists the saved accounts and offers add-login and register buttons. refresh rebuilds
 * the list adapter from SettingsStore each time, and loading controls the progress bar and the
 * add-login button. The account-action extensions set loading and actionDone, then call refresh or
 * dismiss; onDismiss hands actionDone to onResult exactly once. When returningFromSettings is set,
 * the next onResume closes the dialog as done.
 */
package com.tm.rentedex.user

import dialogs.AlertDialogBuilder
import android.app.Dialog
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import com.tm.rentedex.settings.SavedAccount
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tm.rentedex.utils.DialogSizing
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.form.FormItemAdapter
import com.tm.rentedex.notification.FirebaseTokenStore
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.launch
import com.tm.rentedex.databinding.AdFragmentBinding

class UserAuthDialogFragment : DialogFragment() {
    /**
     * Read on each refresh, so a change takes effect on the next redraw.
     */
    var items: Set<String> = emptySet()
    /**
     * Null before onCreateDialog and after dismissal; refresh does nothing while it is null.
     */
    private var binding: AdFragmentBinding? = null
    @JvmField
    var loading = false
    var actionDone = false
    /**
     * Called once with actionDone when the dialog is dismissed.
     */
    var onResult: ((Boolean) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.ad_fragment, null, false)
        val dialogBinding = AdFragmentBinding.bind(view)
        binding = dialogBinding
        val dialog = AlertDialogBuilder(requireContext())
            .setView(view)
            .create()
        dialogBinding.recycler.layoutManager = LinearLayoutManager(requireContext())
        // Both buttons use the same listener class and differ only in the integer passed.
        dialogBinding.addLoginButton.setOnClickListener(DeviceAddClickListener(this, 1))
        dialogBinding.registerButton.setOnClickListener(DeviceAddClickListener(this, 0))
        refresh()
        val applicationContext = requireContext().applicationContext
        // The coroutine is tied to the fragment lifecycle; the application context keeps the
        // fragment's context out of it.
        lifecycleScope.launch {
            FirebaseTokenStore.storeToken(applicationContext)
        }
        return dialog
    }

    fun getOrigin(): AccountOrigin {
        val stored = arguments?.getString("origin")
        // valueOf throws for an unknown name, and runCatching turns that into null, so a missing
        // or invalid origin means StayOnScreen.
        return runCatching { stored?.let(AccountOrigin::valueOf) }
            .getOrNull()
            ?: AccountOrigin.StayOnScreen
    }

    /**
     * Logs out of the saved [account] the user confirmed in this list: its sessions are synced and
     * it leaves the saved accounts; a failure or the 3 s timeout keeps it. The list is shown again.
     */
    suspend fun refreshAccount(context: Context, account: SavedAccount) {
        // TimeoutCancellationException is a CancellationException, so it is caught first; the
        // general handler rethrows every other cancellation.
        try {
            UserSessionRepository(context).delayedClearUser(account)
        } catch (timeout: TimeoutCancellationException) {
            // The account stays saved.
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
        }
        // Reached on every path except a rethrown cancellation.
        loading = false
        if (isAdded) refresh()
    }

    fun refresh() {
        val currentBinding = binding ?: return
        val settings = SettingsStore(requireContext())
        val username = settings.getUsername()
        // A stored username is passed only while logged in; otherwise the adapter gets null.
        val activeUsername = if (username != null && settings.isLoggedIn()) {
            username
        } else {
            null
        }
        val adapter = FormItemAdapter(
            settings.getSavedAccounts(),
            activeUsername,
            items,
            AccountChangeHandler(this, 0),
            AccountChangeHandler(this, 1)
        )
        currentBinding.recycler.adapter = adapter
        // Mirrors loading, so callers set loading before calling refresh.
        currentBinding.progress.visibility = if (loading) View.VISIBLE else View.GONE
        currentBinding.addLoginButton.isEnabled = !loading
    }

    override fun onResume() {
        super.onResume()
        val pending = returningFromSettings
        // Cleared before it is checked, so it acts only once.
        returningFromSettings = false
        if (pending) {
            actionDone = true
            dismiss()
            return
        }
        refresh()
    }

    override fun onDismiss(dialog: DialogInterface) {
        val callback = onResult
        // Cleared before invoking, so a repeated dismissal cannot call the callback twice; it runs
        // after super.onDismiss.
        onResult = null
        binding = null
        super.onDismiss(dialog)
        callback?.invoke(actionDone)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            DialogSizing.fitToScreen(window, resources)
        }
    }

    companion object {
        /**
         * Shared by all instances and read by the next onResume.
         */
        var returningFromSettings = false
    }

}
