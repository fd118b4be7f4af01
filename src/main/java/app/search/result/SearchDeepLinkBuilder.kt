/*
 * Sets a deep link's URI pattern to the search route's pattern plus a query string.
 */
package app.search.result

import androidx.navigation.NavDeepLinkDslBuilder
import app.ui.navigation.Route

object SearchDeepLinkBuilder : (NavDeepLinkDslBuilder) -> Unit {
  override fun invoke(builder: NavDeepLinkDslBuilder) {
    // Each {name} placeholder is filled from the navigation argument of the same name, carrying
    // destination and leisure ids and types.
    builder.uriPattern = StringBuilder()
        .append(Route.Search.pattern)
        .append("?destinationId={destinationId}&destinationType={destinationType}&leisureId={leisureId}&leisureType={leisureType}")
        .toString()
  }
}
