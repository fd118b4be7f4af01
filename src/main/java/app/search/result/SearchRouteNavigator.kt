/*
 * Navigates to the search result route and passes only the non-null arguments as URL-encoded query
 * parameters.
 */
package app.search.result

import android.net.Uri
import androidx.navigation.NavController

fun NavController.navigateToSearchResult(
    leisure: String? = null,
    clickedSuggestCategory: String? = null,
) {
    // For example, leisure "a b" with no category gives search_result_route?leisure=a%20b. With
    // both arguments null the route ends in a bare "?".
    val params = buildMap {
        leisure?.let { put("leisure", it) }
        clickedSuggestCategory?.let { put("clickedSuggestCategory", it) }
    }.map { (k, v) -> "$k=${Uri.encode(v)}" }

    navigate("search_result_route?${params.joinToString("&")}")
}
