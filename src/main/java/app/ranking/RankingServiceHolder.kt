/*
 * Holds a single ViewedHistoryRepository, exposed as the read-only service property.
 */
package app.ranking

import app.data.source.ViewedHistoryRepository

class RankingServiceHolder(
    val service: ViewedHistoryRepository
)
