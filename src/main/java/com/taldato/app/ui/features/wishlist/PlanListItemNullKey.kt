package com.taldato.app.ui.features.wishlist

/**
 * Key function that ignores its item and always returns null.
 */
internal object PlanListItemNullKey : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? {
        return null
    }
}
