package app.player

import android.widget.TextView
import androidx.media3.common.I0_2
import androidx.media3.common.V0_2
import androidx.media3.common.b1
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.j_2
import com.google.common.collect.Y_2

class QualityMenuListener(
    val view: TextView,
    val player: ExoPlayer,
) : I0_2.d_2 {
    /**
     * Reapplies the saved choice whenever tracks change. It falls back to Auto when the saved id
     * matches no current option. The first call is safe because a non-empty list always starts
     * with Auto.
     */
    override fun K(tracks: b1) {
        val context = view.context
        val options = QualityMenu.listOptions(context, player)
        // An empty list means fewer than two tracks. Nothing is applied, but the label update
        // below still hides the control.
        if (options.isNotEmpty()) {
            val savedFormatId = QualityMenu.savedFormatId(context)
            val target = if (savedFormatId != null) {
                options.find { it.formatId == savedFormatId } ?: options.first { it.isAuto }
            } else {
                options.first { it.isAuto }
            }

            applySelectionToExoPlayer(target)

        }
        // Keep view state synchronized with selected quality when tracks change.
        QualityMenu.updateLabel(view, player)
    }

    /**
     * These steps mirror the dialog handler in QualityMenu.bind, so keep the two in step.
     */
    private fun applySelectionToExoPlayer(selected: QualityOption) {
        val params = player.h1()
        val builder = j_2(params)
        builder.b(2)
        builder.c()
        builder.e()
        if (selected.isAuto) {
            // Auto mode: leave all overrides cleared.
            player.S0(builder.a())
            return
        }
        val group = selected.group ?: return
        val override = V0_2(
            group.b,
            Y_2.y(selected.trackIndex)
        )
        builder.h(override)
        player.S0(builder.a())
    }
}
