package app.ui

/**
 * UI state of a list load error, rendered by [ErrorViewUtils.bindStateViews] and [ListLoadStateAdapter].
 */
data class ListLoadError(
    val network: Boolean,
    val code: String? = null,
    val notFound: Boolean = false,
    val message: String? = null,
) {
    /**
     * The form the callers write: [mask] marks the arguments left at their defaults (those come as
     * null); [notFound] is false.
     */
    constructor(mask: Int, code: String?, message: String?, network: Boolean) : this(network, code, false, message)
}
