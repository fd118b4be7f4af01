/*
 * Shows a titled, horizontally scrolling row of recommended plan cards. All cells share one width,
 * measured from the longest plan name. Each cell is delegated to KeywordItemsContent, which
 * receives the whole list, its index and the shared favorites, analytics and member values. A
 * preview sketches the matching placeholder layout.
 */
package app.ui.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.rememberAnalytics
import app.calendar.DefaultStyles
import app.calendar.PlanCardPlaceholder
import app.model.RecommendPlan
import app.ui.navigation.LocalMember
import app.ui.theme.AppColors
import ui.measureTextWidth

/**
 * Emits the title and the LazyRow as siblings, so the caller's layout decides how they stack.
 */
@Composable
fun HorizontalScrollPlanList(
    title: String,
    planList: List<RecommendPlan>,
    favorites: Map<String, Boolean>,
    categoryIdAnalytics: String,
    categoryNameAnalytics: String,
    position: Int,
    onClickPlan: (String) -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The longest name is chosen by character count, not by rendered width, and ties keep the
    // first. maxBy throws on an empty list, so planList must hold at least one plan.
    val member = LocalMember.current
    val analyticsLogger = rememberAnalytics()
    // 最も長いプラン名の幅をセル幅にする
    val cellSize = measureTextWidth(
        text = planList.maxBy { it.planName.length }.planName,
        textConfig = DefaultStyles.CELL_STYLE,
    )
    // One flag covers the whole row: if any plan has a coupon discount, every cell gets true.
    val isShowFavoriteButton = planList.any { it.couponDiscount }

    Text(
        text = title,
        modifier = Modifier.padding(24.dp),
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
    )
    LazyRow(
        // 横スクロール
        contentPadding = PaddingValues(horizontal = 24.dp),
        modifier = Modifier.padding(bottom = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Cells are identified by position only. Each one picks its plan from the full list by
        // index, so remembered state follows positions if the list is reordered.
        items(planList.size) { index ->
            KeywordItemsContent(
                planList,
                cellSize,
                favorites,
                isShowFavoriteButton,
                onChangeFavorite,
                onClickPlan,
                analyticsLogger,
                categoryIdAnalytics,
                categoryNameAnalytics,
                member,
                position,
                index,
            )
        }
    }
}

/**
 * Places a 200x24dp placeholder bar where the title sits and two placeholder cards, reusing the
 * real list's 24dp margins and 16dp card gap.
 */
@Preview
@Composable
fun PlanListPreview() {
    Box(
        modifier = Modifier.padding(24.dp).size(200.dp, 24.dp)
            .background(AppColors.placeholder),
    )
    Spacer(modifier = Modifier.height(24.dp))
    Row(
        modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 0.dp, bottom = 24.dp),
    ) {
        PlanCardPlaceholder()
        Spacer(modifier = Modifier.width(16.dp))
        PlanCardPlaceholder()
        Spacer(modifier = Modifier.width(16.dp))
    }
}
