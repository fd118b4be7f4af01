package com.taldato.app.ui.features.wishlist

/**
 * Callback that does nothing, for previews needing an empty-content action.
 */
private object PreviewEmptyContentAction : () -> Unit {
    override fun invoke() {
        /* no-op */
    }
}
