/*
 * Forwards a plan code and favorite flag unchanged to the wrapped callback.
 */
package com.taldato.app.ui.features.top

class PlanFavoriteHandler(
    private val onChangeFavorite: (String, Boolean) -> Unit
) : (String, Boolean) -> Unit {
    override fun invoke(planCode: String, isFavorite: Boolean) = onChangeFavorite(planCode, isFavorite)
}
