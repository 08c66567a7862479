/*
 * Each view is kept as an untyped nullable field, so a reader must cast it to its type and handle
 * null until the screen has set it.
 */
package com.tm.rentedex.chat

/**
 * The support chat's views (activity_chat), filled one by one as the screen looks them up; the
 * chat builds its binding this way.
 */
open class ChatViews {
    @JvmField var chatBackButton: Any? = null
    @JvmField var chatInputContainer: Any? = null
    @JvmField var chatBottomBar: Any? = null
    @JvmField var chatConnecting: Any? = null
    @JvmField var chatError: Any? = null
    @JvmField var chatInput: Any? = null
    @JvmField var chatList: Any? = null
    @JvmField var chatProgress: Any? = null
    @JvmField var root: Any? = null
    @JvmField var chatSendButton: Any? = null
    @JvmField var statusBarSpace: Any? = null
}
