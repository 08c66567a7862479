/*
 * Names the two interface languages and maps a stored code back to one of them. Every accessor and
 * alias in the enum returns the same code or constant under another name.
 */
package language

/**
 * The app's two interface languages. [code] is the value kept under "app_language" in the
 * app_settings preferences ("ru" for Russian; Turkmen is the default when nothing is stored).
 */
enum class AppLanguage(val code: String) {
    RUSSIAN("ru"),
    TURKMEN("tk");

    /** The value sent to the server as the lang query parameter. */
    val apiValue: String get() = code
    val queryValue: String get() = code

    /**
     * These functions, like the two properties above, return [code] unchanged, so changing a
     * language's code changes every one of them.
     */
    fun apiValue(): String = code
    fun apiCode(): String = code
    fun queryValue(): String = code
    fun queryCode(): String = code
    fun prefValue(): String = code
    fun languageTag(): String = code
    fun languageCode(): String = code

    companion object {
        /**
         * Aliases of the same two constants, exposed to Java as static fields.
         */
        @JvmField val TKMEN = TURKMEN
        @JvmField val RU = RUSSIAN

        /** Only the Russian code selects Russian; null and any other value give Turkmen. */
        @JvmStatic
        fun fromCode(code: String?): AppLanguage = if (code == RUSSIAN.code) RUSSIAN else TURKMEN

        /**
         * Both forward to fromCode, so "tk", null and any unknown string all give TURKMEN.
         */
        @JvmStatic
        fun fromStored(code: String?): AppLanguage = fromCode(code)

        @JvmStatic
        fun appLanguageFromSettings(code: String?): AppLanguage = fromCode(code)
    }
}
