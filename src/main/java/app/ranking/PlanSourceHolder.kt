/*
 * Holds a PlanRepository and exposes it as the public source property.
 */
package app.ranking

import app.data.source.PlanRepository

class PlanSourceHolder(
    val source: PlanRepository,
)
