/*
 * Builds one object on each invoke, picked by kind: kind 4 needs a Context target and returns a
 * new SettingsModule every call, and any other kind throws IllegalArgumentException.
 */
package callbacks

import android.content.Context
import com.tm.rentedex.settings.SettingsModule

/**
 * The screens' zero-argument factories, one class for several, chosen by [kind]; [T] is what the
 * caller's kind gives. 4 builds the launcher's settings module from its activity.
 */
class ScreenListener<T>(private val kind: Int, private val target: Any) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        4 -> SettingsModule(target as Context)
        else -> throw IllegalArgumentException("No factory of kind $kind")
    } as T
}
