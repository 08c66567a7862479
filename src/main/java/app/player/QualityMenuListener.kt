/*
 * Reapplies the saved quality whenever the player's tracks change, so a manual pick carries over
 * to new tracks and a stale or missing one reverts to Auto. onTracksChanged resolves the saved
 * formatId against QualityMenu.listOptions, pushes the result into trackSelectionParameters, then
 * refreshes the label.
 */
package app.player

import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import com.google.common.collect.ImmutableList

class QualityMenuListener(
    val view: TextView,
    val player: ExoPlayer,
) : Player.Listener {
    override fun onTracksChanged(tracks: Tracks) {
        val context = view.context
        val options = QualityMenu.listOptions(context, player)
        // With fewer than two tracks nothing is applied, and only the label is refreshed, which
        // hides it.
        if (options.isNotEmpty()) {
            val savedFormatId = QualityMenu.savedFormatId(context)
            val target = if (savedFormatId != null) {
                // An id not among the current options falls back to Auto, which clears any video
                // override.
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
     * Repeats the apply step of the dialog in QualityMenu.bind.
     */
    private fun applySelectionToExoPlayer(selected: QualityOption) {
        val params = player.trackSelectionParameters
        val builder = params.buildUpon()
        builder.clearOverridesOfType(C.TRACK_TYPE_VIDEO)
        builder.clearVideoSizeConstraints()
        builder.clearViewportSizeConstraints()
        if (selected.isAuto) {
            // Auto mode: leave all overrides cleared.
            player.trackSelectionParameters = builder.build()
            return
        }
        // A non-Auto row without a group leaves the parameters unchanged.
        val group = selected.group ?: return
        val override = TrackSelectionOverride(
            group.mediaTrackGroup,
            ImmutableList.of(selected.trackIndex)
        )
        builder.setOverrideForType(override)
        player.trackSelectionParameters = builder.build()
    }
}
