/*
 * Holds a PreferenceRepository and exposes it as the public repository property.
 */
package app.ranking

import app.data.source.PreferenceRepository

class PlanRepositoryHolder(
    val repository: PreferenceRepository
)
