/*
 * Lists a player's supported video tracks as quality choices, shows the current choice in a
 * TextView and applies a pick as a Media3 track selection override. bind opens a single-choice
 * dialog built from listOptions, saves the picked formatId in the video_quality_prefs
 * SharedPreferences and rewrites the video part of the player's trackSelectionParameters. It also
 * registers a QualityMenuListener that reapplies the saved id whenever tracks change.
 * collectTracks feeds listOptions, which feeds both the dialog and the label, and the saved id
 * links the dialog, the label and the listener.
 */
package app.player

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.common.collect.ImmutableList
import com.tm.rentedex.R

/**
 * Builds the quality list from ExoPlayer video tracks and binds the "Quality" control:
 * Auto + one entry per supported video track.
 */
object QualityMenu {

    /**
     * Each call registers one more QualityMenuListener on the player.
     */
    fun bind(
        view: TextView,
        player: ExoPlayer,
        trackSelector: DefaultTrackSelector,
    ) {
        // Sets visibility and text right away, before any track change arrives.
        updateLabel(view, player)
        view.setOnClickListener {
            val context = view.context
            // Options are rebuilt on every click, so the dialog reflects the tracks present at
            // that moment; when the list is non-empty, index 0 is Auto.
            val options = listOptions(context, player)
            // No item is preselected (checked index -1), and a tap applies the choice at once,
            // with no confirm button.
            MaterialAlertDialogBuilder(context)
                .setSingleChoiceItems(options.map { it.label }.toTypedArray(), -1) { dialog, which ->
                    val selected = options.getOrNull(which) ?: return@setSingleChoiceItems

                    // Auto has a null formatId, and putString with null removes the key, so
                    // savedFormatId later reads null and the label falls back to Auto.
                    context.applicationContext
                        .getSharedPreferences("video_quality_prefs", Context.MODE_PRIVATE)
                        .edit()
                        .putString("selected_format_id", selected.formatId)
                        .apply()

                    val builder = player.trackSelectionParameters.buildUpon()
                    // Clearing video overrides and size limits first makes the new choice replace
                    // an earlier manual pick instead of adding to it; for Auto nothing more is
                    // set, so the selector adapts freely.
                    builder.clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                    builder.clearVideoSizeConstraints()
                    builder.clearViewportSizeConstraints()
                    val group = selected.group
                    // group is null only for the Auto row, so for rows from listOptions this test
                    // agrees with isAuto.
                    if (!selected.isAuto && group != null) {
                        // Pins exactly one track, selected.trackIndex, within that group's
                        // TrackGroup.
                        val override = TrackSelectionOverride(
                            group.mediaTrackGroup,
                            ImmutableList.of(selected.trackIndex)
                        )
                        builder.setOverrideForType(override)
                    }
                    player.trackSelectionParameters = builder.build()

                    updateLabel(view, player)
                    dialog.dismiss()
                }
                .show()
        }
        player.addListener(QualityMenuListener(view, player))
    }

    /**
     * Delegates to bind with the same arguments.
     */
    fun attach(view: TextView, player: ExoPlayer, trackSelector: DefaultTrackSelector) = bind(view, player, trackSelector)

    fun updateLabel(view: TextView, player: Player) {
        val tracks = collectTracks(player)
        // A single supported video track leaves nothing to choose, so the control is GONE for zero
        // or one track.
        val qualityAvailable = tracks.size >= 2
        view.visibility = if (qualityAvailable) View.VISIBLE else View.GONE
        if (qualityAvailable) {
            view.text = currentLabel(view.context, player)
        }
    }

    private fun currentLabel(context: Context, player: Player): String {
        val options = listOptions(context, player)
        // The guard is needed because first { isAuto } throws on an empty list, and listOptions
        // returns an empty list for fewer than two tracks.
        if (options.isEmpty()) return context.getString(R.string.video_quality_auto)
        val savedFormatId = savedFormatId(context)
        val selected = if (savedFormatId != null) {
            // A saved id that matches no current track, such as a synthetic id whose position part
            // has shifted, falls back to the Auto label.
            options.find { it.formatId == savedFormatId } ?: options.first { it.isAuto }
        } else {
            options.first { it.isAuto }
        }
        return selected.label
    }

    /**
     * Returns the saved video format id, or null when none is stored.
     */
    fun savedFormatId(context: Context): String? {
        val prefs = context.applicationContext.getSharedPreferences("video_quality_prefs", Context.MODE_PRIVATE)
        // Blank or whitespace-only values count as not stored.
        return prefs.getString("selected_format_id", null)?.trim()?.takeIf { it.isNotEmpty() }
    }

    fun listOptions(context: Context, player: Player): List<QualityOption> {
        val tracks = collectTracks(player)
        // This uses the same threshold as updateLabel: fewer than two supported tracks gives no
        // menu at all, not even Auto.
        if (tracks.size < 2) return emptyList()

        // Highest resolution comes first, and ties go to the higher bitrate, e.g. 1080p at 5 Mbps,
        // then 720p at 3 Mbps, then 720p at 1.5 Mbps.
        val sortedTracks = tracks.sortedWith(
            compareByDescending<QualityOption> { it.height }.thenByDescending { it.bitrate }
        )

        // If the stored formatId is missing, default to Auto but show the currently selected track's label.
        val selectedHeightHint = player.currentTracks.groups.let { groups ->
            groups
                .filter { it.mediaTrackGroup.type == C.TRACK_TYPE_VIDEO }
                .firstNotNullOfOrNull { group ->
                    // Pick first selected track in the group.
                    for (i in 0 until group.length) {
                        // Takes the first selected track in the first video group that has one,
                        // described the same way as the menu rows.
                        if (group.isTrackSelected(i)) {
                            val f = group.getTrackFormat(i)
                            return@firstNotNullOfOrNull describeFormat(f)
                        }
                    }
                    null
                }
        }

        val savedFormatId = savedFormatId(context)
        // The hint appears only in Auto mode; with a saved manual pick, Auto keeps its plain
        // label. For example, nothing saved and a 720p track playing gives the Auto string
        // followed by (720p).
        val showAutoHint = savedFormatId == null && selectedHeightHint != null
        val autoLabel = if (showAutoHint) {
            "${context.getString(R.string.video_quality_auto)}($selectedHeightHint)"
        } else {
            context.getString(R.string.video_quality_auto)
        }

        // Auto is always the first row; its trackIndex, height and bitrate are -1 and its group is
        // null, so callers detect it through isAuto (a null formatId).
        return listOf(
            QualityOption(
                formatId = null,
                label = autoLabel,
                group = null,
                trackIndex = -1,
                height = -1,
                bitrate = -1
            )
        ) + sortedTracks
    }

    fun collectTracks(player: Player): ArrayList<QualityOption> {
        val list = ArrayList<QualityOption>()
        // Only video groups are scanned and unsupported tracks are skipped, so trackIndex is the
        // index within the group, not within this list.
        player.currentTracks.groups.forEach { group ->
            if (group.mediaTrackGroup.type != C.TRACK_TYPE_VIDEO) return@forEach
            for (i in 0 until group.length) {
                if (!group.isTrackSupported(i)) continue
                val f = group.getTrackFormat(i)
                // Format.id is preferred. When it is blank, the id is built from height, bitrate,
                // the count collected so far and the in-group index; e.g. a 480p track at 800000
                // bps, collected third and at index 2, gives h480_b800000_g2_t2. These ids depend
                // on track order.
                val formatId = f.id?.takeIf { it.isNotBlank() }
                    ?: "h${f.height}_b${f.bitrate}_g${list.size}_t$i"
                list.add(
                    QualityOption(
                        formatId = formatId,
                        label = describeFormat(f),
                        group = group,
                        trackIndex = i,
                        height = f.height,
                        bitrate = f.bitrate,
                    )
                )
            }
        }
        return list
    }

    /**
     * Uses the first usable description: the format's label, then height, then bitrate, then id,
     * then a fixed placeholder character.
     */
    fun describeFormat(format: Format): String {
        val language = format.label?.trim()
        // A label that is blank or the literal text null, in any case, is ignored.
        if (!language.isNullOrEmpty() && !language.equals("null", ignoreCase = true)) {
            return language
        }

        // -1 is Format.NO_VALUE; the > 0 test also rejects zero.
        if (format.height != -1 && format.height > 0) {
            return "${format.height}p"
        }
        if (format.bitrate != -1 && format.bitrate > 0) {
            // Integer division truncates, e.g. 2499999 bps shows as 2499kbps.
            return "${format.bitrate / 1000}kbps"
        }
        format.id?.takeIf { it.isNotBlank() }?.let { return it }
        return "\u2014"
    }

}
