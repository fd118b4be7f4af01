/*
 * Holds a RankingLeisuresRepository in a public property and adds no behavior.
 */
package app.ranking

import app.data.source.RankingLeisuresRepository

internal class RankingDataSource(
    val leisureRepository: RankingLeisuresRepository
)
