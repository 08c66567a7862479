/*
 * Base activity that applies the stored theme and locale before its context is attached and
 * recreates itself when the stored language changes. attachBaseContext records the language it
 * starts with, and onResume compares that with the app_settings preference. Both the launching
 * intent and any later one go through handleIntent. There, an eventId extra is marked read, and a
 * code extra starts notificationCodeJob in the lifecycle scope.
 */
package com.tm.rentedex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import language.AppLocale
import com.tm.rentedex.notification.NotificationHelper
import com.tm.rentedex.notification.NotificationReadStore
import kotlinx.coroutines.launch
import language.AppLanguage
import app.ui.ThemeMode

abstract class BaseLocalizedActivity : AppCompatActivity() {
    /**
     * Set in attachBaseContext; while it is null, recreateIfLanguageChanged returns without
     * checking.
     */
    var language: AppLanguage? = null

    fun recreateIfLanguageChanged() {
        if (isFinishing || isDestroyed) {
            return
        }
        val initialLanguage = language ?: return
        val storedLanguage =
            getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("app_language", null)
        // Any stored value other than the Russian tag, including no value, counts as Turkmen, so
        // an unset preference matches a Turkmen start and causes no recreate.
        val current =
            if (storedLanguage == AppLanguage.RUSSIAN.languageTag()) {
                AppLanguage.RUSSIAN
            } else {
                AppLanguage.TURKMEN
            }
        if (current != initialLanguage) {
            recreate()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        val storedTheme =
            newBase.applicationContext
                .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("theme_mode", null)
        // Only the dark value selects dark; "system", no value and anything else all give light.
        val theme =
            when (storedTheme) {
                ThemeMode.DARK.value() -> ThemeMode.DARK
                "system", null -> ThemeMode.LIGHT
                else -> ThemeMode.LIGHT
            }
        AppCompatDelegate.setDefaultNightMode(theme.nightMode())
        // The starting language is read from the unwrapped context, and the activity is then
        // attached to the localized one.
        language = AppLocale.storedLanguage(newBase)
        super.attachBaseContext(AppLocale.localizedContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes intent return this newest one rather than the intent that first created
        // the activity.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        recreateIfLanguageChanged()
    }

    fun handleIntent(intent: Intent?) {
        // The two steps are independent: an eventId is marked read even when there is no code, and
        // the method stops at the code check when there is none.
        val eventId = NotificationHelper.normalizeExtra(intent?.getStringExtra("eventId"))
        if (eventId != null) {
            NotificationReadStore(this).markRead(eventId)
        }
        val code = NotificationHelper.extractCode(intent) ?: return
        lifecycleScope.launch { notificationCodeJob(code) }
    }
}
