/*
 * Builds a chat dependency on each call: kind 0 gives a SettingsStore on the application context,
 * and any other kind gives a ChatRepository.
 */
package com.tm.rentedex.chat

import com.tm.rentedex.settings.SettingsStore

class ChatDependencyFactory(
    private val kind: Int,
    private val activity: ChatActivity,
) : Function0<Any?> {

    override fun invoke(): Any = when (kind) {
        0 -> SettingsStore(activity.applicationContext)
        else -> ChatRepository(activity)
    }
}
