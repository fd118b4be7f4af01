/*
 * Registers the search destination and builds routes to it. searchArgumentNames drives three
 * things at once: the route's query template, the argument declarations and the deep-link pattern.
 * Adding a name there adds it to all three. navigateToSearchResult fills a subset of those names
 * from typed values and leaves the rest at their null defaults.
 */
package com.taldato.app.ui.features.search

import android.net.Uri
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.taldato.app.BuildConfig
import com.taldato.app.model.SearchCondition
import com.taldato.app.model.core.AppStatus
import java.time.LocalDate

/**
 * Every argument of the search route, in the order of its query string. All are optional strings;
 * SearchViewModel converts the numbers.
 */
private val searchArgumentNames = listOf(
    SearchDestination.latitudeArg,
    SearchDestination.longitudeArg,
    SearchDestination.destinationArg,
    SearchDestination.leisureArg,
    SearchDestination.experienceDateArg,
    SearchDestination.adultQuantityArg,
    SearchDestination.childQuantityArg,
    SearchDestination.minimumAgeArg,
    SearchDestination.destinationIdArg,
    SearchDestination.destinationTypeArg,
    SearchDestination.leisureIdArg,
    SearchDestination.leisureTypeArg,
    SearchDestination.inputConditionArg,
)

/**
 * Each name becomes name={name}, joined by &. For names a and b this gives a={a}&b={b}, so every
 * value arrives as its own named query argument.
 */
private val searchArgumentsQuery = searchArgumentNames.joinToString("&") { "$it={$it}" }

/**
 * Opens search for the given condition; null arguments are left out of the route, e.g.
 * leisure "leisure:camp" alone gives search_route?leisure=leisure:camp.
 */
fun NavController.navigateToSearchResult(
    latitude: Double? = null,
    longitude: Double? = null,
    destination: String? = null,
    leisure: String? = null,
    experienceDate: String? = null,
    adultQuantity: Int? = null,
    childQuantity: Int? = null,
    minimumAge: Int? = null,
    inputCondition: InputCondition? = null,
) {
    // Only nine of the thirteen route arguments can be set here, so the four id and type arguments
    // always arrive null through this function. Each value is turned to text with toString and
    // escaped by Uri.encode with colons kept, so 35.5 stays 35.5 and a space becomes %20.
    val params = listOf(
        SearchDestination.latitudeArg to latitude,
        SearchDestination.longitudeArg to longitude,
        SearchDestination.destinationArg to destination,
        SearchDestination.leisureArg to leisure,
        SearchDestination.experienceDateArg to experienceDate,
        SearchDestination.adultQuantityArg to adultQuantity,
        SearchDestination.childQuantityArg to childQuantity,
        SearchDestination.minimumAgeArg to minimumAge,
        SearchDestination.inputConditionArg to inputCondition?.name,
    ).filter { it.second != null }.joinToString("&") { (key, value) -> "$key=${Uri.encode(value.toString(), ":")}" }
    // With every argument null the query is empty and the route ends in a bare ?.
    navigate("${SearchDestination.route}?$params")
}

/**
 * holidays and favoriteIds are functions invoked inside the destination's content, so each
 * composition of the search route reads their current values.
 */
fun searchGraph(
    nestedGraphs: NavGraphBuilder,
    modifier: Modifier,
    appStatus: AppStatus,
    favoriteIds: () -> Map<String, Boolean>,
    onClickSearchBackButton: () -> Unit,
    holidays: () -> List<LocalDate>,
    onClickSearchLinkButton: (SearchCondition) -> Unit,
    onSelectActivityCard: (String) -> Unit,
    onSelectAreaCard: (String) -> Unit,
    onSelectSpotCard: (String) -> Unit,
    onClickMapLink: () -> Unit,
    onChangeBottomNavigation: (Boolean) -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
) {
    // The app's own links (leisureapp://www.leisure.example/search/?destination=…) open the same
    // route with the same arguments.
    nestedGraphs.composable(
        route = "${SearchDestination.route}?$searchArgumentsQuery",
        arguments = searchArgumentNames.map { name ->
            navArgument(name) {
                // Every argument is a nullable string with a null default, so any subset of the
                // query, including none, matches the route.
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }
        },
        deepLinks = listOf(
            navDeepLink {
                // The .* after the scheme's :// lets any prefix match before the fixed host. The
                // link reuses the route's query template, so link parameters map to the same
                // arguments.
                uriPattern = "${BuildConfig.APP_URL_SCHEME}://.*www.leisure.example/search/?$searchArgumentsQuery"
            }
        ),
    ) {
        SearchRoute(
            modifier = modifier,
            appStatus = appStatus,
            holidays = holidays(),
            favorites = favoriteIds(),
            navigateToSearch = onClickSearchLinkButton,
            onClickPlan = onSelectActivityCard,
            onClickBase = onSelectAreaCard,
            onClickSpot = onSelectSpotCard,
            onClickGoogleMap = onClickMapLink,
            popBackStack = onClickSearchBackButton,
            onChangeBottomNavigation = onChangeBottomNavigation,
            onChangeFavorite = onChangeFavorite,
        )
    }
}
