/*
 * Pairs each stored theme text with the AppCompat night mode to apply; MainActivity checks its
 * theme switch when the stored text equals DARK's value.
 */
package app.ui

import androidx.appcompat.app.AppCompatDelegate

/** The app's colour theme, kept under "theme_mode" in app_settings ("dark" or "light"). */
enum class ThemeMode(private val stored: String, private val mode: Int) {
    LIGHT("light", AppCompatDelegate.MODE_NIGHT_NO),
    DARK("dark", AppCompatDelegate.MODE_NIGHT_YES);

    /** The stored value. */
    fun value(): String = stored

    /** The AppCompat night mode of this theme. */
    fun nightMode(): Int = mode
}
