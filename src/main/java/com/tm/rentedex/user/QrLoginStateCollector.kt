/*
 * Draws a QR login approval screen from flow values. With kind 0, each value is cast to
 * PhoneVerifyState and drives the activity's binding: a loading state, the requester details and
 * countdown, an error dialog, or a one-time toast and finish after approve or reject. With any
 * other kind, each value is taken as a string resource id and shown as a long toast. Both paths
 * run inside with(activity), so binding, errorDialog, isLoginRequested and the activity's helpers
 * are read and written directly on the activity.
 */
package com.tm.rentedex.user

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.tm.rentedex.R
import kotlinx.coroutines.flow.FlowCollector
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

// Uygulama akışını UI durumuna bağlayan ortak akış toplayıcı.
internal class QrLoginStateCollector(
    private val activity: QrLoginApproveActivity,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        with(activity) {
            if (kind == 0) {
                val st = value as PhoneVerifyState
                // With no binding the whole value is dropped, including error and finish states,
                // not only the view updates.
                val b = binding ?: return@with
                // Every state except Ready dismisses an open error dialog first, so repeated Ready
                // values leave a shown dialog in place.
                if (st !is Ready) errorDialog?.dismiss()
                when (st) {
                    PhoneVerifyState.Start -> {
                        b.loadingIndicator.visibility = View.VISIBLE
                        b.requestControlRow.visibility = View.GONE
                    }

                    is Ready -> {
                        b.loadingIndicator.visibility = View.GONE
                        b.requestControlRow.visibility = View.VISIBLE
                        b.requestSeparator.visibility = View.VISIBLE
                        b.requestRootLayout.visibility = View.VISIBLE
                        b.btnApprove.visibility = View.VISIBLE
                        b.btnReject.visibility = View.VISIBLE
                        b.btnClose.visibility = View.GONE

                        val username = settingsProvider.value.username?.trim().orEmpty()
                        val confirmText = if (username.isEmpty()) {
                            getString(R.string.approval_confirm_default)
                        } else {
                            val fullText = getString(R.string.approval_confirm_named, username)
                            // Only the first occurrence of the name in the formatted string is
                            // coloured; e.g. "Sign in as ali?" with "ali" spans 11 to 14. If the
                            // name is not found, the plain text is used.
                            val startIndex = fullText.indexOf(username)
                            if (startIndex >= 0) {
                                SpannableString(fullText).apply {
                                    setSpan(
                                        ForegroundColorSpan(ContextCompat.getColor(this@with, R.color.brand_red)),
                                        startIndex,
                                        startIndex + username.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                                    )
                                }
                            } else fullText
                        }
                        b.requestSeparator.text = confirmText

                        val requester = st.requester
                        val rawApp = requester.appType
                        // A null appType is not equal to "WEB", so it takes the non-web branch.
                        // Web requests fill only the primary row, and the others fill only the
                        // secondary row, hiding the other one.
                        val isWeb = rawApp.equals("WEB", ignoreCase = true)
                        val device = requester.deviceLabel?.trim()?.takeIf { it.isNotEmpty() }
                        if (isWeb) {
                            QrLoginApproveActivity.bindSection(
                                b.rowPrimary,
                                R.drawable.ic_mobile_login,
                                device,
                                getString(R.string.app_web),
                            )
                            b.rowSecondary.rowLayout.visibility = View.GONE
                        } else {
                            // Unknown app types are shown as sent, and a null type stays null.
                            val appText = when (rawApp?.uppercase()) {
                                "ANDROID" -> getString(R.string.app_android)
                                "IOS" -> getString(R.string.app_ios)
                                "WEB" -> getString(R.string.app_web)
                                else -> rawApp
                            }
                            // The app text and version are joined with a space, e.g. "Android
                            // 2.3", then placed into request_app_version. If both are null, the
                            // result is null.
                            val version = listOfNotNull(appText, requester.appVersion)
                                .joinToString(" ")
                                .takeIf { it.isNotBlank() }
                                ?.let { getString(R.string.request_app_version, it) }
                            // Cihaz adı yoksa sürüm metni başlık olarak gösterilir.
                            QrLoginApproveActivity.bindSection(
                                b.rowSecondary,
                                R.drawable.ic_computer_login,
                                device ?: version,
                                if (device == null) null else version,
                            )
                            b.rowPrimary.rowLayout.visibility = View.GONE
                        }

                        val dateText = requester.requestedAt?.trim()?.takeIf { it.isNotEmpty() }
                        // Each DATE_PATTERNS entry is tried in order, as UTC, and the first that
                        // parses wins. Parse errors are swallowed by runCatching.
                        val parsedDate = dateText?.let { date ->
                            QrLoginApproveActivity.DATE_PATTERNS.firstNotNullOfOrNull { pattern ->
                                runCatching {
                                    SimpleDateFormat(pattern, Locale.US).apply {
                                        timeZone = TimeZone.getTimeZone("UTC")
                                    }.parse(date)
                                }.getOrNull()
                            }
                        }
                        // The parsed time is printed in the device's default locale and time zone.
                        // If no pattern matched, the raw trimmed text is shown.
                        val formattedDate = parsedDate?.let {
                            SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(it)
                        } ?: dateText
                        QrLoginApproveActivity.bindSection(
                            b.rowTertiary,
                            R.drawable.ic_clock,
                            formattedDate,
                            getString(R.string.request_time),
                        )

                        val ip = requester.ipAddress?.trim()?.takeIf { it.isNotEmpty() }
                        QrLoginApproveActivity.bindSection(b.rowThreat, R.drawable.ic_earth, ip, getString(R.string.request_ip))

                        // The remaining seconds are shown as minutes and seconds, e.g. 125 gives
                        // "02:05".
                        QrLoginApproveActivity.bindSection(
                            b.seekInside,
                            R.drawable.ic_network_check,
                            String.format(Locale.US, "%02d:%02d", st.secondsLeft / 60, st.secondsLeft % 60),
                            getString(R.string.request_remaining),
                        )
                        // The warning appears only when sameNetwork is explicitly false. A missing
                        // value hides it.
                        b.requestLazyTrailing.visibility = if (requester.sameNetwork == false) View.VISIBLE else View.GONE
                        b.btnApprove.isEnabled = true
                        b.btnReject.isEnabled = true
                    }

                    UserRefreshRequested -> {
                        showApprovalError(getString(R.string.approval_error_expired))
                    }

                    is FailedResult2 -> {
                        showApprovalError(
                            st.message?.takeIf { it.isNotBlank() } ?: getString(R.string.common_error_generic),
                        )
                    }

                    is QrLoginApproval -> {
                        val approved = st.approved
                        // The flag makes the toast, result and finish happen once, even if a
                        // QrLoginApproval value arrives again. Only approval sets RESULT_OK.
                        if (!isLoginRequested) {
                            isLoginRequested = true
                            val toastRes = if (approved) {
                                R.string.approval_requested
                            } else {
                                R.string.approval_reject_done
                            }
                            Toast.makeText(this@with, toastRes, Toast.LENGTH_LONG).show()
                            if (approved) setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }
            } else {
                // Any non-zero kind treats the value as a string resource id, so a non-Number
                // value fails the cast.
                Toast.makeText(this@with, (value as Number).toInt(), Toast.LENGTH_LONG).show()
            }
        }
    }
}
