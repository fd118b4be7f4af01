/*
 * Declares a Flow of spot tags, optionally narrowed by destination.
 */
package com.taldato.app.data.source

import com.taldato.app.model.SpotTag
import kotlinx.coroutines.flow.Flow

interface SpotRepository {
    fun getSpots(destination: String? = null): Flow<SpotTag>
}
