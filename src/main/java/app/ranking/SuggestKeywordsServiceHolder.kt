/*
 * Holds a single NavigationRepository, exposed as the read-only service property.
 */
package app.ranking

import app.data.source.NavigationRepository

class SuggestKeywordsServiceHolder(
    val service: NavigationRepository
)
