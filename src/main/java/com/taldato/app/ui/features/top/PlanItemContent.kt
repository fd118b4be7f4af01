/*
 * Draws one plan row of a location's plan list by index, passing the plan, loading flag, login
 * status and both callbacks on to PlanItem.
 */
package com.taldato.app.ui.features.top

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.taldato.app.model.LocationPlan
import com.taldato.app.model.LoginStatus
import com.taldato.app.ui.components.PlanItem

class PlanItemContent(
    private val items: List<LocationPlan>,
    private val onClickPlan: (String) -> Unit,
    private val isLoading: Boolean,
    private val favorites: Map<String, Boolean>,
    private val loginStatus: LoginStatus,
    private val onChangeFavorite: (String, Boolean) -> Unit
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index comes from a lazy list whose count is items.size, so it stays in range.
        val item = items[index]
        // The favorites map overrides the plan's own flag, e.g. isFavorite false with
        // favorites[code] = true shows as a favorite, and the handler is remembered so a new one
        // is built only when onChangeFavorite changes.
        PlanItem(
            onClickPlan = onClickPlan,
            plan = item,
            isLoading = isLoading,
            isFavorite = favorites[item.planCode] ?: item.isFavorite,
            loginStatus = loginStatus,
            onChangeFavorite = remember(onChangeFavorite) { PlanFavoriteHandler(onChangeFavorite) }
        )
    }
}
