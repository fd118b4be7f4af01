/*
 * Answers every spot request with the same fixed data: a flow that waits five seconds, then emits
 * one SpotTag holding a single spot and a null addSpotButton, whatever destination is passed.
 */
package com.taldato.app.data.source.mock

import com.taldato.app.data.source.SpotRepository
import com.taldato.app.model.Spot
import com.taldato.app.model.SpotTag
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MockSpotRepository : SpotRepository {
    override fun getSpots(destination: String): Flow<SpotTag> = flow {
        // Each collection waits again, since flow { } reruns its block per collector; cancelling
        // during the wait emits nothing.
        delay(5000)
        emit(SpotTag(
            id = "spot",
            displayTitle = "スポット",
            spots = listOf(
                Spot(
                    id = "spot0000052495",
                    name = "横浜アンパンマンこどもミュージアム",
                    destination = "神奈川県｜横浜",
                    imageUrls = listOf(
                        "https://staging-image.media-cdn.example/image/develop/spot/2c4eeea5-5597-477c-a249-8945ab90fb17.jpg"
                    )
                )
            ),
            addSpotButton = null
        ))
    }
}
