package app.ui.wishlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.Plan
import com.taldato.app.model.WishListTag
import com.taldato.app.ui.components.LoadingIndicator
import com.taldato.app.ui.components.PlanCard
import com.taldato.app.ui.features.theme.CorporateColor
import com.taldato.app.ui.features.theme.LabelColor
import com.taldato.app.ui.features.theme.SystemBackground

/** The wish list's tabs, in the order the view model builds them (favorites, then viewed history). */
enum class WishListTab(val tabIndex: Int) {
    FAVORITE(0),
    VIEWED_HISTORY(1),
}

/** The login prompt over a logged-out list: the tab's text and a link that starts login. */
@Composable
fun LoginPrompt(text: String, onClickLogin: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(SystemBackground.Light.secondary)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = text, color = LabelColor.Light.secondary, fontSize = 17.sp, modifier = Modifier.padding(top = 16.dp))
        Text(
            text = "ログインする", color = CorporateColor.light, fontSize = 13.sp,
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp).clickable(onClick = onClickLogin),
            style = TextStyle(textDecoration = TextDecoration.Underline)
        )
    }
}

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
fun LoadNextItem(tabIndex: Int, tabs: List<WishListTag>, onLoadNext: (Int, String) -> Unit) {
    val nextPageToken = tabs[tabIndex].nextPageToken
    if (!nextPageToken.isNullOrEmpty()) {
        LoadingIndicator { onLoadNext(tabIndex, nextPageToken) }
    }
}
