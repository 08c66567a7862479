/*
 * Builds the settings screen with an edge-to-edge layout, bar colours chosen by night mode, a
 * title in the stored language, and rows that each get a SettingsClickListener with its own index.
 * The language is read from app_settings under app_language, where only the Russian code selects
 * Russian. saveLanguage stores a new choice and recreates the activity. openLocalizedUrl builds
 * language-specific links, and openPlayStore falls back to the web store page. A runnable pending
 * on bottomRow is cancelled on destroy, and also on pause when hideOnPause is set.
 */
package com.tm.rentedex.settings

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import language.AppLocale
import com.tm.rentedex.utils.LinkHelper
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.ad.ActivityCallbackDispatcher
import com.tm.rentedex.databinding.PdSettingsBinding
import language.AppLanguage

class SettingsActivity : BaseLocalizedActivity() {
    lateinit var binding: PdSettingsBinding
    var pendingTab = 0
    /**
     * This runnable is removed from bottomRow's queue by clearPendingCallback, which then clears
     * the field.
     */
    var pendingHideRunnable: Runnable? = null
    /**
     * When true, onPause cancels the pending runnable and sets hiddenByPause.
     */
    var hideOnPause = false
    var hiddenByPause = false

    private object Links {
        const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=com.tm.rentedex"
    }

    init {
        // Deferred initializers; their values are not read in this class.
        lazy(SettingsDependencyFactory(this, 0))
        lazy(SettingsDependencyFactory(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = PdSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.settingsRoot, ActivityCallbackDispatcher(26, this))
        // Requesting insets right after installing the listener makes it receive the current
        // insets now, instead of waiting for a later dispatch.
        ViewCompat.requestApplyInsets(binding.settingsRoot)

        // In night mode the bars are marked dark so their icons are drawn light; any other uiMode
        // gives dark icons on light bars.
        val isDarkTheme =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        window.statusBarColor = ContextCompat.getColor(this, R.color.tm_top_surface)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.tm_bottom_surface)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = !isDarkTheme
            isAppearanceLightNavigationBars = !isDarkTheme
        }

        binding.backButton.setOnClickListener(SettingsClickListener(this, 0))
        binding.versionView.text = "4.0.7"
        // A missing key, or any code other than Russian's, selects Turkmen.
        val savedLanguage = getSharedPreferences("app_settings", MODE_PRIVATE).getString("app_language", null)
        val language = if (savedLanguage == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
        binding.titleView.text =
            getString(
                when (language) {
                    AppLanguage.RUSSIAN -> R.string.settings_title_ru
                    AppLanguage.TURKMEN -> R.string.settings_title_tm
                },
            )
        binding.hiddenSection.visibility = View.GONE
        binding.includedRow.root.visibility = View.GONE

        // All seven rows share one listener class and are told apart only by the indices 1 to 7.
        binding.saveButton.setOnClickListener(SettingsClickListener(this, 1))
        binding.siteRow.setOnClickListener(SettingsClickListener(this, 2))
        binding.paymasterRow.setOnClickListener(SettingsClickListener(this, 3))
        binding.offerWebView.setOnClickListener(SettingsClickListener(this, 4))
        binding.loadingView.setOnClickListener(SettingsClickListener(this, 5))
        binding.selectionLayout.setOnClickListener(SettingsClickListener(this, 6))
        binding.bottomRow.setOnClickListener(SettingsClickListener(this, 7))
    }

    fun clearPendingCallback() {
        // removeCallbacks only drops a runnable that has not run yet, and nulling the field makes
        // a repeated call do nothing.
        pendingHideRunnable?.let { binding.bottomRow.removeCallbacks(it) }
        pendingHideRunnable = null
    }

    override fun onPause() {
        // The pending hide is cancelled only when hideOnPause is set, and hiddenByPause
        // records that it was dropped.
        if (hideOnPause) {
            hiddenByPause = true
            clearPendingCallback()
        }
        super.onPause()
    }

    override fun onDestroy() {
        // clearPendingCallback reads binding when a runnable is pending, and reading an unset
        // lateinit throws, so this check covers a destroy before onCreate assigned it.
        if (::binding.isInitialized) {
            clearPendingCallback()
        }
        super.onDestroy()
    }

    fun openLocalizedUrl(pathFragmentRes: Int) {
        val savedLanguage = getSharedPreferences("app_settings", MODE_PRIVATE).getString("app_language", null)
        val language = if (savedLanguage == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
        // The format argument is "" for Russian and "tm/" for Turkmen, so a resource "%1$sabout"
        // yields "about" or "tm/about".
        val prefix = if (language == AppLanguage.RUSSIAN) "" else "tm/"
        LinkHelper.openWebPage(this, getString(pathFragmentRes, prefix))
    }

    /**
     * The language dialog's choice: [which] indexes AppLanguage's order. A new language is stored
     * and the screen is recreated in it; the screens behind it follow when they resume.
     */
    fun saveLanguage(dialog: DialogInterface, which: Int, activity: SettingsActivity) {
        // The dialog is dismissed first, so it closes even when the choice is unchanged.
        dialog.dismiss()
        // A which value outside the enum's range throws IndexOutOfBoundsException.
        val language = AppLanguage.entries[which]
        // Picking the already stored language returns without writing anything or recreating the
        // screen.
        if (language == AppLocale.storedLanguage(activity)) return
        // commit writes synchronously, so the new value is saved before recreate rebuilds the
        // screen.
        activity.getSharedPreferences("app_settings", MODE_PRIVATE).edit()
            .putString("app_language", language.code)
            .commit()
        AppLocale.applyAsDefault(language)
        activity.recreate()
    }

    fun openPlayStore() {
        val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tm.rentedex"))
        try {
            startActivity(playStoreIntent)
        } catch (e: ActivityNotFoundException) {
            LinkHelper.openWebPage(this, Links.PLAY_STORE_URL)
        }
    }
}
