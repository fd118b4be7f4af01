/*
 * Supplies a CampaignRepository with fixed content. Calling getCampaign builds one pickup and one
 * brand banner right away, then returns a cold flow that waits and emits a single Campaign. In
 * that Campaign, each list repeats its one object five times.
 */
package com.taldato.app.data.source.mock

import com.taldato.app.data.source.CampaignRepository
import com.taldato.asoviewapp.models.Campaign
import com.taldato.asoviewapp.models.CampaignBrandBanner
import com.taldato.asoviewapp.models.CampaignPickup
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MockCampaignRepository : CampaignRepository {

    override fun getCampaign(): Flow<Campaign> {
        // Both items are built outside the flow, so they are created once per getCampaign call and
        // shared by every collection of that flow.
        val pickup = CampaignPickup(
            name = "123",
            title = "冬のお出かけがお得になるプレミアムレジャーチケット",
            imageUrl = "https://image.media.example/image/production/pc/top/pickup_recommend/96cceb5b-d9cc-4bf5-9f33-febd41904623.png",
            url = "https://www.service.example/feature/kidspark/new/"
        )

        val brandBanner = CampaignBrandBanner(
            name = "123",
            title = "最大400円OFF！富士芝桜まつりの販売中",
            imageUrl = "https://staging-image.media.example/image/develop/sp/top/special_campaign/25389959-9fec-4565-b604-47700ae4f42b.jpg",
            url = "https://www.service.example/note/2781/"
        )

        return flow {
            // This 5000 ms wait is much longer than the announcement mock's 800 ms, and it repeats
            // for each collector.
            delay(5000)
            // Each list holds five references to the same object, so any keyed or identity-based
            // list sees five duplicates.
            emit(
                Campaign(
                    pickups = listOf(pickup, pickup, pickup, pickup, pickup),
                    brandBanners =  listOf(brandBanner, brandBanner, brandBanner, brandBanner, brandBanner)
                )
            )
        }
    }
}
