package com.google.firebase.crashlytics.internal.common

/**
 * The screens' posted tasks under their shrunk name: each is the app's DispatchRunnable of the
 * same kind, which holds every body (5 the welcome logo pulse, 7 an edit text's text, 10 a saved
 * note, 9/11/13/16/17/19/20/21/22/27/28 the layout fix-ups of the forms, lists and editors).
 */
class j_2(receiver: Any?, kind: Int, argument: Any?) : Runnable by DispatchRunnable(receiver, kind, argument) {

    /** A saved note: [key] is the note's key and [text] its text. */
    constructor(key: String, text: String) : this(text, 10, key)
}
