/*
 * Serves a fixed viewed-history list: each collection of getViewedHistory waits five seconds, then
 * emits one ViewedHistoryTag holding five hard-coded ViewedHistoryPlan entries and completes.
 * createViewedHistory does nothing, so calling it never changes what the flow later emits, and
 * nothing is kept between calls. The plans share prices and image lists but vary label length and
 * the two boolean flags, which gives a screen both long and short text and several flag
 * combinations to draw.
 */
package com.taldato.app.data.source.mock

import com.taldato.app.data.source.ViewedHistoryRepository
import com.taldato.app.model.ViewedHistoryPlan
import com.taldato.app.model.WishListTag
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds no fields, so every instance emits the same values.
 */
class MockViewedHistoryRepository : ViewedHistoryRepository {
    /**
     * Cold flow: the block below starts anew for each collector, so each one pays the full delay
     * and gets a freshly built list; cancelling during the delay ends it with no emission.
     */
    override fun getViewedHistory(): Flow<WishListTag> = flow {
        // 5000 ms is 5 s; delay suspends the coroutine instead of blocking its thread.
        delay(5000)
        // Only the ViewedHistoryTag case of WishListTag is emitted, exactly once. In entry order
        // the flags (isOform, isInventoryCheck) are (true, true), (false, false), (true, true),
        // (true, false), (true, false). All five have reservationPrice 4680 below actualPrice
        // 5000, a gap of 320, rateReference 60 and the same four image URLs in the same order. The
        // first two use long repeated labels, the rest short ones. The last three reuse id
        // pln3000027418 and the last two match field for field, so code that keys or deduplicates
        // by id sees three entries under one id.
        emit(WishListTag.ViewedHistoryTag(
            listOf(
                ViewedHistoryPlan(
                    id = "ticket0000005632",
                    name = "プラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベル",
                    reservationPrice = 4680,
                    actualPrice = 5000,
                    rateReference = 60,
                    isOform = true,
                    isInventoryCheck = true,
                    imageUrls = listOf(
                        "https://image.media-cdn.example/image/production/base/152308/ticket0000008044/08705724-68ac-4baa-9979-bc92c6354d61.png",
                        "https://image.media-cdn.example/image/production/base/152308/ticket0000008044/83d4c85b-18cc-414a-89de-14b4d1b4d018.jpeg",
                        "https://image.media-cdn.example/image/production/base/152308/ticket0000008044/564ca944-50eb-4c69-a424-a43a905f20db.jpg",
                        "https://image.media-cdn.example/image/production/base/152308/ticket0000005632/dffd8006-92b5-443e-9c32-5317873ba114.jpg"
                    ),
                    spotName = "スポット名ラベルスポット名ラベルスポット名ラベルスポット名ラベル",
                ),
                ViewedHistoryPlan(
                    id = "pln3000027419",
                    name = "プラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベル",
                    reservationPrice = 4680,
                    actualPrice = 5000,
                    rateReference = 60,
                    isOform = false,
                    isInventoryCheck = false,
                    imageUrls = listOf(
                        "https://image.media-cdn.example/image/production/base/152308/ticket0000008044/08705724-68ac-4baa-9979-bc92c6354d61.png",
                        "https://image.media-cdn.example/image/production/base/152308/ticket0000008044/83d4c85b-18cc-414a-89de-14b4d1b4d018.jpeg",
                        "https://image.media-cdn.example/image/production/base/152308/ticket0000008044/564ca944-50eb-4c69-a424-a43a905f20db.jpg",
                        "https://image.media-cdn.example/image/production/base/152308/ticket0000005632/dffd8006-92b5-443e-9c32-5317873ba114.jpg"
                    ),
                    spotName = "スポット名ラベルスポット名ラベルスポット名ラベルスポット名ラベル",
                ),
                ViewedHistoryPlan(
                    id = "pln3000027418",
                    name = "プラン名",
                    reservationPrice = 4680,
                    actualPrice = 5000,
                    rateReference = 60,
                    isOform = true,
                    isInventoryCheck = true,
                    imageUrls = listOf(
                        "https://image.media-cdn.example/image/production/base/152308/ticket0000008044/08705724-68ac-4baa-9979-bc92c6354d61.png",
                        "https://image.media-cdn.example/image/production/base/152308/ticket0000008044/83d4c85b-18cc-414a-89de-14b4d1b4d018.jpeg",
                        "https://image.media-cdn.example/image/production/base/152308/ticket0000008044/564ca944-50eb-4c69-a424-a43a905f20db.jpg",
                        "https://image.media-cdn.example/image/production/base/152308/ticket0000005632/dffd8006-92b5-443e-9c32-5317873ba114.jpg"
                    ),
                    spotName = "スポット名",
                ),
                ViewedHistoryPlan(
                    id = "pln3000027418",
                    name = "プラン名",
                    reservationPrice = 4680,
                    actualPrice = 5000,
                    rateReference = 60,
                    isOform = true,
                    isInventoryCheck = false,
                    imageUrls = listOf(
                        "https://image.media-cdn.example/image/production/base/152308/ticket0000008044/08705724-68ac-4baa-9979-bc92c6354d61.png",
                        "https://image.media-cdn.example/image/production/base/152308/ticket0000008044/83d4c85b-18cc-414a-89de-14b4d1b4d018.jpeg",
                        "https://image.media-cdn.example/image/production/base/152308/ticket0000008044/564ca944-50eb-4c69-a424-a43a905f20db.jpg",
                        "https://image.media-cdn.example/image/production/base/152308/ticket0000005632/dffd8006-92b5-443e-9c32-5317873ba114.jpg"
                    ),
                    spotName = "スポット名",
                ),
                ViewedHistoryPlan(
                    id = "pln3000027418",
                    name = "プラン名",
                    reservationPrice = 4680,
                    actualPrice = 5000,
                    rateReference = 60,
                    isOform = true,
                    isInventoryCheck = false,
                    imageUrls = listOf(
                        "https://image.media-cdn.example/image/production/base/152308/ticket0000008044/08705724-68ac-4baa-9979-bc92c6354d61.png",
                        "https://image.media-cdn.example/image/production/base/152308/ticket0000008044/83d4c85b-18cc-414a-89de-14b4d1b4d018.jpeg",
                        "https://image.media-cdn.example/image/production/base/152308/ticket0000008044/564ca944-50eb-4c69-a424-a43a905f20db.jpg",
                        "https://image.media-cdn.example/image/production/base/152308/ticket0000005632/dffd8006-92b5-443e-9c32-5317873ba114.jpg"
                    ),
                    spotName = "スポット名",
                ),
            )
        ))
    }

    /**
     * Returns at once without touching anything; the list above is rebuilt from constants on every
     * collection, so no call here can add to it.
     */
    override suspend fun createViewedHistory() {
        // nop
    }
}
