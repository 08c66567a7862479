package com.google.android.gms.internal.mlkit_code_scanner

/** Whether a listing's detail page was opened since the app started (for the in-app review prompt). */
object m5 {
    @JvmField
    var a: Boolean = false
}
