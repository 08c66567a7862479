package app.player

/**
 * Video quality row for the Quality menu.
 * `formatId == null` means Auto (ExoPlayer adaptive).
 */
data class QualityOption(
    val formatId: String?,
    val label: String,
    val group: androidx.media3.common.Tracks.Group?,
    val trackIndex: Int,
    val height: Int,
    val bitrate: Int
) {
    /**
     * Only Auto has a null formatId. Collected tracks always get a non-null id.
     */
    val isAuto: Boolean get() = formatId == null
}
