/*
 * Implements PlanRepository with fixed, in-memory plan data and ignores every query parameter.
 * Each method builds its image URL list and plan objects anew on every call, usually waits a fixed
 * time with a coroutine delay, and wraps the data in Result.Success, so callers see a loading
 * phase and then a success state, never a failure. The plans flow works the same way but emits a
 * single viewed-history tag after its wait. No state is shared between calls and no call order is
 * required. Repeated calls, including ones that pass back a returned page token, yield equal data.
 */
package com.taldato.app.data.source.mock

import com.taldato.app.data.Result
import com.taldato.app.data.source.PlanRepository
import com.taldato.app.model.Base
import com.taldato.app.model.BasePlan
import com.taldato.app.model.BaseTag
import com.taldato.app.model.Location
import com.taldato.app.model.LocationPlan
import com.taldato.app.model.LocationTag
import com.taldato.app.model.SpecialDiscount
import com.taldato.app.model.SpecialDiscountPlan
import com.taldato.app.model.ViewedHistoryPlan
import com.taldato.app.model.Wakuwari
import com.taldato.app.model.WakuwariPlan
import com.taldato.app.model.WishListTag
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Takes no constructor arguments and holds no fields, so any two instances behave identically and
 * can be created freely.
 */
class MockPlanRepository : PlanRepository {

    /**
     * Uses a custom getter rather than an initializer, so every read of plans creates a new cold
     * flow with new lists. Two collectors of the same read each wait on their own and each receive
     * their own emission.
     */
    override val plans: Flow<WishListTag>
        get() {
            // These four image URLs are reused by every plan below, so each entry in the emitted
            // tag shows the same images in the same order.
            val planImages = listOf(
                "https://media.example/image/production/base/152308/ticket0000008044/08705724-68ac-4baa-9979-bc92c6354d61.png",
                "https://media.example/image/production/base/152308/ticket0000008044/83d4c85b-18cc-414a-89de-14b4d1b4d018.jpeg",
                "https://media.example/image/production/base/152308/ticket0000008044/564ca944-50eb-4c69-a424-a43a905f20db.jpg",
                "https://media.example/image/production/base/152308/ticket0000005632/dffd8006-92b5-443e-9c32-5317873ba114.jpg",
            )
            // The flow body runs only when collected, so the wait starts at collection, not when
            // the property is read.
            return flow {
                // The delay is cancellable. If the collector is cancelled within these 5000 ms,
                // nothing is emitted and collection ends with cancellation.
                delay(5000)
                // Emits exactly one item and then the flow completes. The five plans cover the
                // isWakuwari/isIchioshi pairs true/false, false/true, true/false, true/true and
                // true/false. The last three share one ticketCode, and the third and fifth hold
                // the same values in every field. A null nextPageToken marks a single page.
                emit(WishListTag.ViewedHistoryTag(
                    plans = listOf(
                        ViewedHistoryPlan(
                            ticketCode = "ticket0000005632",
                            name = "プラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベル",
                            imageUrls = planImages,
                            sales = 4680,
                            price = 5000,
                            kuchikomi = 60,
                            isWakuwari = true,
                            isIchioshi = false,
                            stockStatusDescription = "スポット名ラベルスポット名ラベルスポット名ラベルスポット名ラベル",
                        ),
                        ViewedHistoryPlan(
                            ticketCode = "pln3000027419",
                            name = "プラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベル",
                            imageUrls = planImages,
                            sales = 4680,
                            price = 5000,
                            kuchikomi = 60,
                            isWakuwari = false,
                            isIchioshi = true,
                            stockStatusDescription = "スポット名ラベルスポット名ラベルスポット名ラベルスポット名ラベル",
                        ),
                        ViewedHistoryPlan(
                            ticketCode = "pln3000027418",
                            name = "プラン名",
                            imageUrls = planImages,
                            sales = 4680,
                            price = 5000,
                            kuchikomi = 60,
                            isWakuwari = true,
                            isIchioshi = false,
                            stockStatusDescription = "スポット名",
                        ),
                        ViewedHistoryPlan(
                            ticketCode = "pln3000027418",
                            name = "プラン名",
                            imageUrls = planImages,
                            sales = 4680,
                            price = 5000,
                            kuchikomi = 60,
                            isWakuwari = true,
                            isIchioshi = true,
                            stockStatusDescription = "スポット名",
                        ),
                        ViewedHistoryPlan(
                            ticketCode = "pln3000027418",
                            name = "プラン名",
                            imageUrls = planImages,
                            sales = 4680,
                            price = 5000,
                            kuchikomi = 60,
                            isWakuwari = true,
                            isIchioshi = false,
                            stockStatusDescription = "スポット名",
                        ),
                    ),
                    nextPageToken = null,
                ))
            }
        }

    /**
     * The body is empty. It changes no state, and callers resume at once with Unit.
     */
    override suspend fun favoritePlan() {
    }

    /**
     * All eleven parameters are ignored, so any location, date, quantity, page size or page token
     * produces the same result.
     */
    override suspend fun getSpecialDiscountPlans(
        latitude: Double?,
        longitude: Double?,
        destination: String?,
        leisure: String?,
        experienceDate: String?,
        adultQuantity: Int?,
        childQuantity: Int?,
        minimumAge: Int?,
        pageSize: Int?,
        pageToken: String?,
        readMask: String?,
    ): Result<SpecialDiscount> {
        // Holds the same four URLs as the plans flow, rebuilt on each call.
        val planImages = listOf(
            "https://media.example/image/production/base/152308/ticket0000008044/08705724-68ac-4baa-9979-bc92c6354d61.png",
            "https://media.example/image/production/base/152308/ticket0000008044/83d4c85b-18cc-414a-89de-14b4d1b4d018.jpeg",
            "https://media.example/image/production/base/152308/ticket0000008044/564ca944-50eb-4c69-a424-a43a905f20db.jpg",
            "https://media.example/image/production/base/152308/ticket0000005632/dffd8006-92b5-443e-9c32-5317873ba114.jpg",
        )
        // A single plan instance is built. Its kuchikomi of 77 differs from the 60 used in the
        // other methods, and taldaToBasePoint is set only here.
        val plan = SpecialDiscountPlan(
            ticketCode = "ticket0000005632",
            name = "プラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベル",
            imageUrls = planImages,
            sales = 4680,
            price = 5000,
            kuchikomi = 77,
            isIchioshi = false,
            stockStatusDescription = "スポット名ラベルスポット名ラベルスポット名ラベルスポット名ラベル",
            taldaToBasePoint = 12345,
        )
        // Suspends for about two seconds without blocking a thread. The data is built before the
        // wait, so almost all the elapsed time comes from this delay.
        delay(2000)
        // The list holds the same plan object four times, so the returned tag shows four entries
        // that are equal in every field.
        val tag = SpecialDiscount(listOf(plan, plan, plan, plan), null)
        // Only the success variant is ever returned here, whatever the input.
        return Result.Success(tag)
    }

    /**
     * All thirteen parameters are ignored, including tag and filters, so filtering or paging
     * through them changes nothing in the result.
     */
    override suspend fun getLocationPlans(
        latitude: Double?,
        longitude: Double?,
        destination: String?,
        leisure: String?,
        experienceDate: String?,
        adultQuantity: Int?,
        childQuantity: Int?,
        minimumAge: Int?,
        tag: String?,
        filters: List<String>?,
        pageSize: Int?,
        pageToken: String?,
        readMask: String?,
    ): Result<LocationTag> {
        // Holds the same four image URLs as the other methods, shared by all five plans below.
        val planImages = listOf(
            "https://media.example/image/production/base/152308/ticket0000008044/08705724-68ac-4baa-9979-bc92c6354d61.png",
            "https://media.example/image/production/base/152308/ticket0000008044/83d4c85b-18cc-414a-89de-14b4d1b4d018.jpeg",
            "https://media.example/image/production/base/152308/ticket0000008044/564ca944-50eb-4c69-a424-a43a905f20db.jpg",
            "https://media.example/image/production/base/152308/ticket0000005632/dffd8006-92b5-443e-9c32-5317873ba114.jpg",
        )
        // Builds five LocationPlan entries. isIchioshi is true for all but the second, and
        // isCampaignPlan is false for every one. The last three share a ticketCode and hold equal
        // values.
        val plans = listOf(
            LocationPlan(
                ticketCode = "ticket0000005632",
                name = "プラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベル",
                imageUrls = planImages,
                sales = 4680,
                price = 5000,
                kuchikomi = 60,
                isIchioshi = true,
                isCampaignPlan = false,
                stockStatusDescription = "スポット名ラベルスポット名ラベルスポット名ラベルスポット名ラベル",
            ),
            LocationPlan(
                ticketCode = "pln3000027419",
                name = "プラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベル",
                imageUrls = planImages,
                sales = 4680,
                price = 5000,
                kuchikomi = 60,
                isIchioshi = false,
                isCampaignPlan = false,
                stockStatusDescription = "スポット名ラベルスポット名ラベルスポット名ラベルスポット名ラベル",
            ),
            LocationPlan(
                ticketCode = "pln3000027418",
                name = "プラン名",
                imageUrls = planImages,
                sales = 4680,
                price = 5000,
                kuchikomi = 60,
                isIchioshi = true,
                isCampaignPlan = false,
                stockStatusDescription = "スポット名",
            ),
            LocationPlan(
                ticketCode = "pln3000027418",
                name = "プラン名",
                imageUrls = planImages,
                sales = 4680,
                price = 5000,
                kuchikomi = 60,
                isIchioshi = true,
                isCampaignPlan = false,
                stockStatusDescription = "スポット名",
            ),
            LocationPlan(
                ticketCode = "pln3000027418",
                name = "プラン名",
                imageUrls = planImages,
                sales = 4680,
                price = 5000,
                kuchikomi = 60,
                isIchioshi = true,
                isCampaignPlan = false,
                stockStatusDescription = "スポット名",
            ),
        )
        // This wait of 1.5 seconds is shorter than the two seconds used by getSpecialDiscountPlans
        // and getBasePlans.
        delay(1500)
        // Five Location entries share one locationId, one title and the very same plans list, so
        // the tag carries 5 × 5 = 25 plan entries. The nextPageToken is a fixed non-null string.
        // Since pageToken is ignored, requesting the next page with it returns this identical tag
        // again.
        val tag = LocationTag(
            locationTitle = "",
            locationId = "",
            nextPageToken = "Mg\\u003d\\u003d",
            locations = listOf(
                Location(
                    locationId = "region:rgn08",
                    locationTitle = "所沢",
                    plans = plans,
                ),
                Location(
                    locationId = "region:rgn08",
                    locationTitle = "所沢",
                    plans = plans,
                ),
                Location(
                    locationId = "region:rgn08",
                    locationTitle = "所沢",
                    plans = plans,
                ),
                Location(
                    locationId = "region:rgn08",
                    locationTitle = "所沢",
                    plans = plans,
                ),
                Location(
                    locationId = "region:rgn08",
                    locationTitle = "所沢",
                    plans = plans,
                ),
            )
        )
        // Only the success variant is ever returned, regardless of the parameters.
        return Result.Success(tag)
    }

    /**
     * All thirteen parameters are ignored, so the same three bases come back for any query or page
     * token.
     */
    override suspend fun getBasePlans(
        latitude: Double?,
        longitude: Double?,
        destination: String?,
        leisure: String?,
        experienceDate: String?,
        adultQuantity: Int?,
        childQuantity: Int?,
        minimumAge: Int?,
        tag: String?,
        filters: List<String>?,
        pageSize: Int?,
        pageToken: String?,
        readMask: String?,
    ): Result<BaseTag> {
        // These three image URLs differ from the list used elsewhere, and each carries width and
        // height query parameters.
        val planImages = listOf(
            "https://media.example/image/production/base/154969/ticket0000013236/50dfafac-afbe-4fae-8a9c-4965b0577882.jpg?width=720&height=480",
            "https://media.example/image/production/base/154969/ticket0000013236/5e92193a-a596-4574-beed-3c25dfe2eed8.JPG?width=720&height=480",
            "https://media.example/image/production/base/154969/ticket0000013236/42b94e77-69f3-4dc7-aeec-db93857732b5.JPG?width=720&height=480",
        )
        // A single BasePlan is built, and every base below refers to this one instance.
        val plan = BasePlan(
            ticketCode = "ticket0000005632",
            name = "【最大1,000円割引】サンプルランド デイパスポート（入場＋アトラクション1日乗り放題）",
            imageUrls = planImages,
            sales = 4680,
            price = 5000,
            kuchikomi = 60,
            isIchioshi = true,
            isCampaignPlan = false,
            stockStatusDescription = "東京・テーマパーク",
        )
        // Suspends for two seconds before the tag is assembled, so callers see the same delay as
        // getSpecialDiscountPlans.
        delay(2000)
        // The three bases hold 1, 3 and 1 references to the same plan, giving 5 plan entries in
        // total. The bases are equal in every field except their plan count. The non-null
        // nextPageToken, combined with the ignored pageToken, means paging repeats this same tag.
        val tag = BaseTag(
            title = "",
            id = "",
            bases = listOf(
                Base(
                    id = "152308",
                    baseName = "サンプルランド",
                    hyoka = 4.4f,
                    kuchikomi = 1000,
                    areaName = "東京|六本木・麻布・赤坂・青山",
                    lowerPrice = 1000,
                    plans = listOf(
                        plan,
                    ),
                ),
                Base(
                    id = "152308",
                    baseName = "サンプルランド",
                    hyoka = 4.4f,
                    kuchikomi = 1000,
                    areaName = "東京|六本木・麻布・赤坂・青山",
                    lowerPrice = 1000,
                    plans = listOf(
                        plan,
                        plan,
                        plan,
                    ),
                ),
                Base(
                    id = "152308",
                    baseName = "サンプルランド",
                    hyoka = 4.4f,
                    kuchikomi = 1000,
                    areaName = "東京|六本木・麻布・赤坂・青山",
                    lowerPrice = 1000,
                    plans = listOf(
                        plan,
                    ),
                ),
            ),
            nextPageToken = "nexttoken",
        )
        // Only the success variant is ever returned.
        return Result.Success(tag)
    }

    /**
     * Takes nine parameters, without minimumAge, tag, filters or readMask, and ignores all of
     * them. With no delay, the body has no suspension point and returns without suspending.
     */
    override suspend fun getWakuwariPlans(
        latitude: Double?,
        longitude: Double?,
        destination: String?,
        leisure: String?,
        experienceDate: String?,
        adultQuantity: Int?,
        childQuantity: Int?,
        pageSize: Int?,
        pageToken: String?,
    ): Result<Wakuwari> {
        // Holds the same four image URLs as the other methods, shared by all five plans.
        val planImages = listOf(
            "https://media.example/image/production/base/152308/ticket0000008044/08705724-68ac-4baa-9979-bc92c6354d61.png",
            "https://media.example/image/production/base/152308/ticket0000008044/83d4c85b-18cc-414a-89de-14b4d1b4d018.jpeg",
            "https://media.example/image/production/base/152308/ticket0000008044/564ca944-50eb-4c69-a424-a43a905f20db.jpg",
            "https://media.example/image/production/base/152308/ticket0000005632/dffd8006-92b5-443e-9c32-5317873ba114.jpg",
        )
        // Builds five plans, each with its own ticketCode. The third has sales equal to price at
        // 5000 and a kuchikomi of 0, while the others have 4680 against 5000 and 60. Only the
        // second has isIchioshi true.
        val plans = listOf(
            WakuwariPlan(
                ticketCode = "ticket0000003784",
                name = "プラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベル",
                imageUrls = planImages,
                sales = 4680,
                price = 5000,
                kuchikomi = 60,
                isIchioshi = false,
                stockStatusDescription = "スポット名ラベルスポット名ラベルスポット名ラベルスポット名ラベル",
            ),
            WakuwariPlan(
                ticketCode = "ticket0000003785",
                name = "プラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベル",
                imageUrls = planImages,
                sales = 4680,
                price = 5000,
                kuchikomi = 60,
                isIchioshi = true,
                stockStatusDescription = "スポット名ラベルスポット名ラベルスポット名ラベルスポット名ラベル",
            ),
            WakuwariPlan(
                ticketCode = "ticket0000003786",
                name = "プラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベル",
                imageUrls = planImages,
                sales = 5000,
                price = 5000,
                kuchikomi = 0,
                isIchioshi = false,
                stockStatusDescription = "スポット名ラベルスポット名ラベルスポット名ラベルスポット名ラベル",
            ),
            WakuwariPlan(
                ticketCode = "ticket00000037877",
                name = "プラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベル",
                imageUrls = planImages,
                sales = 4680,
                price = 5000,
                kuchikomi = 60,
                isIchioshi = false,
                stockStatusDescription = "スポット名ラベルスポット名ラベルスポット名ラベルスポット名ラベル",
            ),
            WakuwariPlan(
                ticketCode = "ticket0000003788",
                name = "プラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベル",
                imageUrls = planImages,
                sales = 4680,
                price = 5000,
                kuchikomi = 60,
                isIchioshi = false,
                stockStatusDescription = "スポット名ラベルスポット名ラベルスポット名ラベルスポット名ラベル",
            )
        )
        // Uses the same fixed nextPageToken string as getLocationPlans, and paging with it returns
        // this same list again.
        val tag = Wakuwari(
            plans = plans,
            nextPageToken = "Mg\\u003d\\u003d",
        )
        // Returns immediately with the success variant. Unlike the other methods, it has no
        // waiting phase.
        return Result.Success(tag)
    }
}
