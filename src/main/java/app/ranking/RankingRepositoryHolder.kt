/*
 * Wraps the bases repository that KindBaseListBuilder calls for each kind.
 */
package app.ranking

import app.data.source.RankingBasesRepository

class RankingRepositoryHolder(
        val api: RankingBasesRepository
)
