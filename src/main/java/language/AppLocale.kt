/*
 * Reads the interface language stored in app_settings and turns it into a Locale, which is then
 * either wrapped in a new configuration Context or set as the process default. One private
 * function maps a language to its locale for both paths, so the two always agree on the "ru"/"en"
 * choice.
 */
package language

import android.content.Context
import android.content.res.Configuration
import java.util.Locale
import language.AppLanguage

/** The app's locale helper: the stored interface language and a Context that uses it. */
object AppLocale {

    /** The language stored under "app_language" in app_settings; Turkmen when none or another is stored. */
    @JvmStatic
    fun storedLanguage(context: Context): AppLanguage =
        AppLanguage.fromCode(
            context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("app_language", null),
        )

    /** [base] with its configuration set to the stored language's locale. */
    @JvmStatic
    fun localizedContext(base: Context): Context {
        // Copying the base configuration keeps all its other settings and leaves the base's own
        // configuration object unchanged.
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale(storedLanguage(base)))
        // A new Context is returned and the base keeps its old locale, so callers must use the
        // returned one.
        return base.createConfigurationContext(config)
    }

    /**
     * Makes [language] the process default locale, which the older screens read through Lingver.
     */
    @JvmStatic
    fun applyAsDefault(language: AppLanguage) {
        // This changes only what Locale.getDefault returns; it does not touch any Context's
        // configuration.
        Locale.setDefault(locale(language))
    }

    /**
     * Russian is "ru"; Turkmen has always run under "en" (the older screens pick the Turkmen
     * texts when Lingver's language is "en", and the app has no other translations).
     */
    private fun locale(language: AppLanguage): Locale = Locale(if (language == AppLanguage.RUSSIAN) "ru" else "en")
}
