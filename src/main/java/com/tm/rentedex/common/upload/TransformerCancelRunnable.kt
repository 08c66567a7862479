/*
 * A Runnable whose kind number picks the action: kind 1 cancels target as a media3 Transformer,
 * and any other kind does nothing.
 */
package com.tm.rentedex.common.upload

import androidx.media3.transformer.Transformer

/**
 * Work posted to a screen's handler, selected by [kind]: 1 stops the video export [target] (a media3
 * Transformer, which must be stopped on its own thread) when its compression job ends early;
 * [owner] is the job's owner.
 */
class TransformerCancelRunnable(val target: Any?, val kind: Int, val owner: Any?) : Runnable {

    override fun run() {
        when (kind) {
            // target must be a Transformer here, or the cast throws ClassCastException.
            1 -> (target as Transformer).cancel()
        }
    }
}
