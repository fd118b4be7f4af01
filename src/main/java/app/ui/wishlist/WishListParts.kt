package app.ui.wishlist

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.Plan
import com.taldato.app.model.WishListTag
import com.taldato.app.ui.components.PlanCard
import com.taldato.app.ui.features.login.ViewedHistoryLogin
import com.taldato.app.ui.features.wishlist.PlanListLoadingItem

/** The wish list's tabs, in the order the view model builds them (favorites, then viewed history). */
enum class WishListTab(val tabIndex: Int) {
    FAVORITE(0),
    VIEWED_HISTORY(1),
}

/** The login prompt over a logged-out list: the tab's text and a link that starts login. */
@Composable
fun LoginPrompt(text: String, onClickLogin: () -> Unit) =
    ViewedHistoryLogin(onClickLogin, Modifier.padding(horizontal = 24.dp), text)

/** One plan of the list; a favorite changed on screen overrides the plan's own flag. */
@Composable
fun PlanCardItem(
    plan: Plan,
    favorites: Map<String, Boolean>,
    loginStatus: LoginStatus,
    onClickPlan: (String) -> Unit,
    onFavoriteChanged: (String, Boolean) -> Unit,
) {
    PlanCard(
        loginStatus = loginStatus,
        onClickPlan = onClickPlan,
        plan = plan,
        isFavorite = favorites[plan.planCode] ?: plan.isFavorite,
        isLoading = false,
        onChangeFavorite = onFavoriteChanged,
    )
}

/** After the last plan: asks for the next page while the tab has one. */
@Composable
fun LazyItemScope.LoadNextItem(tabIndex: Int, tabs: List<WishListTag>, onLoadNext: (Int, String) -> Unit) =
    with(PlanListLoadingItem(tabs, tabIndex, onLoadNext)) { Content() }
