package com.google.firebase.concurrent

import androidx.media3.transformer.Transformer

/**
 * Work posted to a screen's handler, selected by [kind]: 1 stops the video export [a] (a media3
 * Transformer, which must be stopped on its own thread) when its compression job ends early;
 * [b] is the job's owner.
 */
class o_2(val a: Any?, val kind: Int, val b: Any?) : Runnable {

    override fun run() {
        when (kind) {
            1 -> (a as Transformer).cancel()
        }
    }
}
