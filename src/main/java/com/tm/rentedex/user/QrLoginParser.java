/*
 * Checks whether scanned text carries a usable QR login token, either as the bare token or inside
 * a deep link.
 */
package com.tm.rentedex.user;

import android.net.Uri;

import kotlin.text.Regex;

public abstract class QrLoginParser {
    /**
     * A token must be 16 to 256 letters, digits, underscores or hyphens, with nothing else around
     * it.
     */
    public static final Regex tokenPattern = new Regex("^[A-Za-z0-9_-]{16,256}$");

    // Accepts a bare token or a qr-login deep link carrying the token in its "t" parameter.
    public static boolean isValidQrToken(String value) {
        String linkToken = null;
        String token;
        if (value != null) {
            token = kotlin.text.StringsKt.trim((CharSequence) value).toString();
        } else {
            token = null;
        }
        String empty = "";
        if (token == null) {
            token = "";
        }
        // Input that is null, empty after trimming, or longer than 512 characters is rejected
        // before any matching.
        if (token.length() != 0 && token.length() <= 512) {
            Regex pattern = QrLoginParser.tokenPattern;
            if (pattern.matches(token)) {
                return true;
            }
            // Text that is not a bare token is read as a URI, whose scheme and host must both
            // match exactly.
            Uri uri = Uri.parse(token);
            if (java.util.Objects.equals(uri.getScheme(), "exampleapp") && java.util.Objects.equals(uri.getHost(), "qr-login")) {
                String queryParameter = uri.getQueryParameter("t");
                if (queryParameter != null) {
                    linkToken = kotlin.text.StringsKt.trim((CharSequence) queryParameter).toString();
                }
                // The "t" value is trimmed and must match the token pattern itself, e.g. a
                // 16-character value such as abcdefghijklmnop passes; a missing "t" tests "" and
                // fails.
                return pattern.matches(linkToken != null ? linkToken : empty);
            }
        }
        return false;
    }
}
