package app.ui

/**
 * UI state of a list load error, rendered by [ErrorViewUtils.bindStateViews] and [ListLoadStateAdapter].
 */
data class ListLoadError(
    val network: Boolean,
    val code: String? = null,
    val notFound: Boolean = false,
    val message: String? = null,
)
