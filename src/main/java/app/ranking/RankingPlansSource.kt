/*
 * Wraps a PlanRepository in a public property that RecommendPlanUseCase calls for plans.
 */
package app.ranking

import app.data.source.PlanRepository

class RankingPlansSource(val plansApi: PlanRepository)
