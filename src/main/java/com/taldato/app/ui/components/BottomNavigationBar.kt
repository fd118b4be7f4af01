/*
 * Draws the bottom bar for the app's five top-level sections. Each tab pairs a route with a label,
 * an icon and a navigation call. The bar reads the current back-stack entry as state, marks a tab
 * selected when its route appears in the destination's hierarchy, and runs that tab's navigate
 * extension on the shared NavController only for unselected tabs. Only My page can carry a count
 * badge.
 */
package com.taldato.app.ui.components

import androidx.annotation.StringRes
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState
import com.taldato.app.R
import com.taldato.app.ui.features.bookinghistory.BookingHistoryDestination
import com.taldato.app.ui.features.bookinghistory.navigateToBookingHistory
import com.taldato.app.ui.features.campaign.CampaignDestination
import com.taldato.app.ui.features.campaign.navigateToCampaign
import com.taldato.app.ui.features.mypage.MyPageDestination
import com.taldato.app.ui.features.mypage.navigateToMyPage
import com.taldato.app.ui.features.top.TopDestination
import com.taldato.app.ui.features.top.navigateToTop
import com.taldato.app.ui.features.wishlist.WishListDestination
import com.taldato.app.ui.features.wishlist.navigateToWishList

/**
 * One tab per top-level graph; the tab whose route is in the current destination's hierarchy is
 * selected, and tapping it again does nothing.
 */
private enum class BottomNavigationTab(
    val route: String,
    @StringRes val label: Int,
    val icon: ImageVector,
    val navigate: NavController.() -> Unit,
) {
    /**
     * Each route must equal the route of the destination or nested graph that holds the tab's
     * screens, because selection compares it with every entry of the hierarchy. The order of
     * entries here is the order of tabs on the bar.
     */
    Top(TopDestination.route, R.string.bottom_navigation_top, Icons.Filled.Home, { navigateToTop() }),
    WishList(WishListDestination.route, R.string.bottom_navigation_wish_list, Icons.Filled.Favorite, { navigateToWishList() }),
    BookingHistory(BookingHistoryDestination.route, R.string.bottom_navigation_booking_history, Icons.Filled.DateRange, { navigateToBookingHistory() }),
    Campaign(CampaignDestination.route, R.string.bottom_navigation_campaign, Icons.Filled.Star, { navigateToCampaign() }),
    MyPage(MyPageDestination.route, R.string.bottom_navigation_my_page, Icons.Filled.Person, { navigateToMyPage() }),
}

/**
 * The bar is left out of the layout while isVisible is false; inquiryCount shows as a badge on my
 * page while above zero.
 */
@Composable
fun BottomNavigationBar(
    navController: NavController,
    isVisible: Boolean,
    inquiryCount: Long,
) {
    // The early return happens before the back stack is read, so a hidden bar does not observe
    // navigation at all.
    if (!isVisible) return
    // Because this is read as state, each navigation recomposes the bar and moves the selection.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination
    BottomNavigation(backgroundColor = Color.White) {
        // For example, while the current destination sits inside the graph with route
        // WishListDestination.route, walking its hierarchy reaches that graph, so the WishList tab
        // matches. A null destination selects no tab.
        BottomNavigationTab.values().forEach { tab ->
            val selected = currentDestination?.hierarchy?.any { it.route == tab.route } == true
            // Since onClick does nothing on the selected tab, tapping it again neither pushes a
            // duplicate entry nor resets the section.
            BottomNavigationItem(
                selected = selected,
                onClick = { if (!selected) tab.navigate(navController) },
                icon = {
                    if (tab == BottomNavigationTab.MyPage && inquiryCount > 0) {
                        // The badge appears only for counts above zero and shows the raw number
                        // with no cap; for example, 12 shows "12".
                        BadgedBox(badge = { Badge { Text(text = inquiryCount.toString()) } }) {
                            // The description is null because the label text under the icon
                            // already names the tab.
                            Icon(imageVector = tab.icon, contentDescription = null)
                        }
                    } else {
                        Icon(imageVector = tab.icon, contentDescription = null)
                    }
                },
                label = { Text(text = stringResource(tab.label)) },
                selectedContentColor = MaterialTheme.colors.primary,
                unselectedContentColor = Color.Gray,
            )
        }
    }
}
