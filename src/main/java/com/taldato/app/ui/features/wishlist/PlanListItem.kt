/*
 * Draws one plan card in a lazy list from an item at a given index, passing login state and
 * callbacks straight to PlanCard.
 */
package com.taldato.app.ui.features.wishlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.Plan
import com.taldato.app.model.WishListTag
import com.taldato.app.ui.components.PlanCard

internal class PlanListItem(
    private val items: List<Any>,
    private val favorites: Map<String, Boolean>,
    private val tags: List<WishListTag>,
    private val pageIndex: Int,
    private val loginStatus: LoginStatus,
    private val onClickPlan: (String) -> Unit,
    private val onChangeFavorite: (String, Boolean) -> Unit,
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The cast throws if this index holds anything but a Plan, so only Plan indices may reach
        // here.
        val plan = items[index] as Plan
        // A local favorite entry wins over the plan's own flag: favorites[code] = false shows it
        // unfavorited even when plan.isFavorite is true.
        val isFavorite = favorites[plan.planCode] ?: plan.isFavorite
        PlanCard(
            loginStatus = loginStatus,
            onClickPlan = onClickPlan,
            plan = plan,
            isFavorite = isFavorite,
            isLoading = false,
            onChangeFavorite = onChangeFavorite,
        )
    }
}
