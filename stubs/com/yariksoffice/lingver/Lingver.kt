// Stand-in for the Lingver library (com.yariksoffice:lingver), which no registry serves: keeps the
// app's language and applies it as the process default locale and to a context's resources, with
// only the members the app calls.
package com.yariksoffice.lingver

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class Lingver private constructor() {

    @Volatile
    private var language: String? = null

    /** The language code last set, or the default locale's language before any was set. */
    fun getLanguage(): String = language ?: Locale.getDefault().language

    /** Stores [language], makes it the default locale and applies it to [context]'s resources. */
    fun setLocale(context: Context, language: String) {
        // Kept only in memory and lost when the process ends; the library saves it in its
        // preference store.
        this.language = language
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    companion object {
        private val instance = Lingver()

        @JvmStatic
        fun getInstance(): Lingver = instance
    }
}
