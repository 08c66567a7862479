package com.google.android.gms.internal.mlkit_code_scanner

/**
 * A screen's views held under short names, filled one by one as the screen looks them up (the
 * support chat builds its binding this way).
 */
open class h5 {
    @JvmField var c: Any? = null
    @JvmField var e: Any? = null
    @JvmField var v: Any? = null
    @JvmField var w: Any? = null
    @JvmField var x: Any? = null
    @JvmField var y: Any? = null
    @JvmField var z: Any? = null
    @JvmField var L: Any? = null
    @JvmField var M: Any? = null
    @JvmField var N: Any? = null
    @JvmField var O: Any? = null
}
