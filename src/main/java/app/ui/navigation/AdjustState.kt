/*
 * Holds an optional deferred deep-link URL, which defaults to null.
 */
package app.ui.navigation

data class AdjustState(
    val deferredDeepLinkUrl: String? = null,
)
