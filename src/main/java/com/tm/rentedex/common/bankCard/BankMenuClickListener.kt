/*
 * Handles clicks from two kinds of popup menu, chosen by kind. With kind 0 the target is a
 * BankCardFragment: the picked bank title is shortened and stored in the fragment with its
 * matching client id and uri, then shown on the card preview in a bank-specific colour. Any other
 * kind treats the target as a UserDevicesActivity and puts the show-devices item behind a
 * biometric or device-credential prompt. The target is cast without a check, so the kind must
 * match the target's type.
 */
package com.tm.rentedex.common.bankCard

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.tm.rentedex.R
import com.tm.rentedex.common.BiometricSuccessCallback
import com.tm.rentedex.user.UserDevicesActivity
import com.tm.rentedex.user.UserDevicesInvoker
import java.util.concurrent.Executor

class BankMenuClickListener(
    val kind: Int,
    val target: Any,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean =
        when (kind) {
            0 -> {
                val bankName = item.title?.toString().orEmpty()
                val fragment = target as BankCardFragment
                fragment.cardNumber = bankName
                // Looks up the title's position in bankNames and reads bankClientIds and bankUris
                // at that same index; a title that is not found gives -1, which getOrNull turns
                // into empty strings.
                val idx = fragment.bankNames.indexOf(bankName)
                fragment.expiryDate = fragment.bankClientIds.getOrNull(idx).orEmpty()
                fragment.holderName = fragment.bankUris.getOrNull(idx).orEmpty()
                val raw = fragment.cardNumber
                // Cuts the name just after the first "bank", matched case-insensitively, or after
                // a literal "банк" (case-sensitive); e.g. "Halk Bank Ltd" has "bank" at index 5,
                // so substring(0, 9) gives "Halk Bank". Names with neither are kept whole.
                val processedBank =
                    when {
                        raw.lowercase().contains("bank") ->
                            raw.substring(0, raw.lowercase().indexOf("bank") + 4)

                        raw.contains("банк") ->
                            raw.substring(0, raw.indexOf("банк") + 4)

                        else -> raw
                    }
                fragment.cardNumber = processedBank
                fragment.tvSelectBank.text = processedBank
                fragment.tvSelectBank.setBackgroundResource(R.drawable.shape_fill_post)
                fragment.tvBankName.text = processedBank.uppercase()
                // Tint the card preview with the selected bank's colour
                fragment.rootView?.findViewById<View>(R.id.cardBankColor)?.let { colorContainer ->
                    val resolvedColor =
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            BankCardColors.colorRes(processedBank),
                        )
                    // mutate gives this drawable its own state, so setColor does not tint other
                    // users of the same resource; the colour is applied only to a
                    // GradientDrawable, otherwise the container keeps its old background.
                    val circle =
                        fragment.requireContext()
                            .getDrawable(R.drawable.rectangle_primary_background)
                            ?.mutate()
                    if (circle is GradientDrawable) {
                        circle.setColor(resolvedColor)
                        colorContainer.background = circle
                    }
                }
                true
            }

            else -> {
                if (item.itemId == R.id.action_show_devices) {
                    val activity = target as UserDevicesActivity
                    // While loading, or when logged out, the click is consumed and nothing
                    // happens.
                    if (activity.getLoading() || !activity.getStore().isLoggedIn) {
                        true
                    } else {
                        val title = activity.getString(R.string.biometric_prompt_title)
                        val negativeButtonText =
                            activity.getString(R.string.biometric_prompt_negative_button)
                        val openDevices = UserDevicesInvoker(activity, 1)
                        // API 30 and above ask for strong biometrics or the device credential;
                        // older versions accept weak biometrics or the device credential.
                        val authenticators =
                            if (Build.VERSION.SDK_INT >= 30) {
                                BiometricManager.Authenticators.BIOMETRIC_STRONG or
                                    BiometricManager.Authenticators.DEVICE_CREDENTIAL
                            } else {
                                BiometricManager.Authenticators.BIOMETRIC_WEAK or
                                    BiometricManager.Authenticators.DEVICE_CREDENTIAL
                            }
                        val biometricManager = BiometricManager.from(activity)
                        // Any result other than BIOMETRIC_SUCCESS (0), such as no hardware or
                        // nothing enrolled, skips the prompt and runs openDevices directly.
                        if (biometricManager.canAuthenticate(authenticators) != 0) {
                            openDevices.invoke()
                        } else {
                            // Below API 28 each command is posted to a new Handler on the main
                            // looper, so prompt callbacks run on the UI thread on every version.
                            val executor: Executor =
                                if (Build.VERSION.SDK_INT >= 28) {
                                    ContextCompat.getMainExecutor(activity)
                                } else {
                                    Executor { command ->
                                        Handler(activity.getMainLooper()).run {
                                            post(command)
                                        }
                                    }
                                }
                            val prompt =
                                BiometricPrompt(
                                    activity,
                                    executor,
                                    BiometricSuccessCallback(activity, openDevices),
                                )
                            val promptInfo =
                                BiometricPrompt.PromptInfo.Builder()
                                    .setTitle(title)
                                    .setAllowedAuthenticators(authenticators)
                                    .build()
                            // Exceptions from authenticate are discarded; openDevices is handed to
                            // BiometricSuccessCallback rather than run here.
                            runCatching { prompt.authenticate(promptInfo) }
                        }
                    }
                    true
                } else {
                    // Other item ids return false, leaving the click unhandled.
                    false
                }
            }
        }
}
