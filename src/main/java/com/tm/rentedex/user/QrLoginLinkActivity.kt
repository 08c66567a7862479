/*
 * Handles an incoming link by reading its query parameter t as a QR login token. If the user is
 * logged out or the token fails QrLoginParser's check, it shows a toast. Otherwise it forwards the
 * token as the qr_token extra to QrLoginApproveActivity, which repeats both checks itself.
 */
package com.tm.rentedex.user

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.settings.SettingsStore

class QrLoginLinkActivity : BaseLocalizedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A link with no data or no t parameter yields an empty token.
        val token = intent?.data?.getQueryParameter("t")?.trim().orEmpty()
        val settings = SettingsStore(applicationContext)
        if (!settings.isLoggedIn) {
            Toast.makeText(this, R.string.qr_login_not_logged_in, Toast.LENGTH_LONG).show()
        } else if (!QrLoginParser.isValidQrToken(token)) {
            Toast.makeText(this, R.string.qr_login_invalid_link, Toast.LENGTH_LONG).show()
        } else {
            startActivity(Intent(this, QrLoginApproveActivity::class.java).apply {
                putExtra("qr_token", token)
            })
        }
        // Runs after every branch, so this activity never stays on screen.
        finish()
    }
}
