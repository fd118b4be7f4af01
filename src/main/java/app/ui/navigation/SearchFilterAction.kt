/*
 * Callback that navigates to the search filter route, passing the persona and filter type as query
 * parameters.
 */
package app.ui.navigation

import androidx.navigation.NavHostController

class SearchFilterAction(private val navController: NavHostController) : (Int, String) -> Unit {
    override fun invoke(persona: Int, filterType: String) {
        // mapOf keeps insertion order, so persona 2 and filter "area" give
        // "selectedPersona=2&selectedFilter=area".
        val params = mapOf(
            "selectedPersona" to persona.toString(),
            "selectedFilter" to filterType
        ).map { (k, v) -> "$k=$v" }.joinToString("&")

        navController.navigate("search_filter_route?$params")
    }
}
