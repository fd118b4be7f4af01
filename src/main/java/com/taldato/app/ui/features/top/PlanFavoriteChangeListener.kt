/*
 * Wraps a two-argument callback as a function object that forwards planId and isFavorite
 * unchanged.
 */
package com.taldato.app.ui.features.top

class PlanFavoriteChangeListener(val onChangeFavorite: (String, Boolean) -> Unit) :
    (String, Boolean) -> Unit {
    override fun invoke(planId: String, isFavorite: Boolean) {
        onChangeFavorite.invoke(planId, isFavorite)
    }
}
