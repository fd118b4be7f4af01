/*
 * Holds a single PlanRepository, exposed as the read-only service property.
 */
package app.ranking

import app.data.source.PlanRepository

class FreeWordPlanCountServiceHolder(
    val service: PlanRepository
)
