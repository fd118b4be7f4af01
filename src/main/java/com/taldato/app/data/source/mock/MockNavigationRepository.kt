/*
 * Supplies fixed, hard-coded navigation data through the NavigationRepository interface, with
 * coroutine delays before the suspend results are returned. getFacetedNavigation suspends for one
 * second and then returns the same faceted tree on every call. getSearchKeywords returns five
 * entries picked at random from a fixed pool of nine. observeCurrentLocation emits one fixed
 * coordinate. The class keeps no fields or shared state, so the methods can be called in any order
 * and any number of times, and each call builds new objects. Every argument is ignored, and the
 * two suspend methods only ever return Result.Success.
 */
package com.taldato.app.data.source.mock

import com.taldato.app.data.Result
import com.taldato.app.data.source.NavigationRepository
import com.taldato.app.model.LatLng
import com.taldato.asoviewapp.models.FacetedNavigation
import com.taldato.asoviewapp.models.FacetedNavigationLeisureOrLocation
import com.taldato.asoviewapp.models.FacetedNavigationPopular
import com.taldato.asoviewapp.models.FacetedNavigationTag
import com.taldato.asoviewapp.models.ListSearchSuggestedKeywordsResponse
import com.taldato.asoviewapp.models.ListSearchSuggestedKeywordsResponseLeisureOrDestination
import com.taldato.asoviewapp.models.ListSearchSuggestedKeywordsResponseLeisureOrDestinationLeisureOrDestinationType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Has no constructor parameters and no properties, so any number of instances behave the same. It
 * can stand in wherever a NavigationRepository is expected. Nothing here reads the network,
 * storage or the device.
 */
class MockNavigationRepository : NavigationRepository {
    /**
     * Ignores every parameter, including popularDestinationsCount and popularLeisuresCount. For
     * example, asking for 3 popular destinations still yields all 8, and any date, quantity,
     * filter or readMask gives the same object. Callers that depend on those counts or filters
     * being applied will not see that behaviour here.
     */
    override suspend fun getFacetedNavigation(
        latitude: Double?,
        longitude: Double?,
        destination: String?,
        leisure: String?,
        date: String?,
        adultQuantity: Int?,
        childQuantity: Int?,
        minimumAge: Int?,
        popularDestinationsCount: Int,
        popularLeisuresCount: Int,
        filters: List<String>?,
        readMask: String?
    ): Result<FacetedNavigation> {
        // Suspends for 1000 ms before any data is built. delay is cancellable, so if the calling
        // coroutine is cancelled during this wait, a CancellationException is thrown and no Result
        // is returned.
        delay(1000L)
        // Built from literals on each call. Entries are identified by value strings of the form
        // prefix:code, such as prefecture:, genre:, tag:, categoryGroup:, region: and area:, and
        // each entry also carries a display label. selectedLeisure holds the same text as the
        // label of the first leisures entry, not its value string. popularDestinations and
        // leisures each have 8 entries. ages, times and themes are three separate lists with the
        // same seven value and label pairs, so one tag value, such as tag:1, appears in all three.
        // The last three popularDestinations entries pass their first argument by position, which
        // binds it to the constructor's first parameter.
        val result = FacetedNavigation(
            selectedDestination = "",
            selectedLeisure = "遊園地",
            popularDestinations = listOf(
                FacetedNavigationPopular(
                    value = "prefecture:prf130000",
                    label = "東京都",
                    imageUrl = "https://picsum.photos/300/300"
                ),
                FacetedNavigationPopular(
                    value = "prefecture:prf130001",
                    label = "埼玉県",
                    imageUrl = "https://picsum.photos/300/300"
                ),
                FacetedNavigationPopular(
                    value = "prefecture:prf130002",
                    label = "神奈川県",
                    imageUrl = "https://picsum.photos/300/300"
                ),
                FacetedNavigationPopular(
                    value = "prefecture:prf130003",
                    label = "千葉県",
                    imageUrl = "https://picsum.photos/300/300"
                ),
                FacetedNavigationPopular(
                    value = "prefecture:prf130004",
                    label = "沖縄県",
                    imageUrl = "https://picsum.photos/300/300"
                ),
                FacetedNavigationPopular(
                    "prefecture:prf130005",
                    label = "北海道",
                    imageUrl = "https://picsum.photos/300/300"
                ),
                FacetedNavigationPopular(
                    "prefecture:prf130006",
                    label = "大阪府",
                    imageUrl = "https://picsum.photos/300/300"
                ),
                FacetedNavigationPopular(
                    "prefecture:prf130007",
                    label = "京都府",
                    imageUrl = "https://picsum.photos/300/300"
                )
            ),
            leisures = listOf(
                FacetedNavigationPopular(
                    value = "genre:act0100",
                    label = "遊園地",
                    imageUrl = "https://picsum.photos/300/300"
                ),
                FacetedNavigationPopular(
                    value = "genre:act0101",
                    label = "水族館",
                    imageUrl = "https://picsum.photos/300/300"
                ),
                FacetedNavigationPopular(
                    value = "genre:act0102",
                    label = "動物園",
                    imageUrl = "https://picsum.photos/300/300"
                ),
                FacetedNavigationPopular(
                    value = "genre:act0103",
                    label = "キッズパーク",
                    imageUrl = "https://picsum.photos/300/300"
                ),
                FacetedNavigationPopular(
                    value = "genre:act0104",
                    label = "アスレチック",
                    imageUrl = "https://picsum.photos/300/300"
                ),
                FacetedNavigationPopular(
                    value = "genre:act0105",
                    label = "日帰り温泉",
                    imageUrl = "https://picsum.photos/300/300"
                ),
                FacetedNavigationPopular(
                    value = "genre:act0106",
                    label = "ロープウェイ",
                    imageUrl = "https://picsum.photos/300/300"
                ),
                FacetedNavigationPopular(
                    value = "genre:act0107",
                    label = "果物狩り",
                    imageUrl = "https://picsum.photos/300/300"
                )
            ),
            ages = listOf(
                FacetedNavigationTag(
                    value = "tag:1",
                    label = "すべて"
                ),
                FacetedNavigationTag(
                    value = "tag:2",
                    label = "子供とあそべる"
                ),
                FacetedNavigationTag(
                    value = "tag:3",
                    label = "雨でもあそべる"
                ),
                FacetedNavigationTag(
                    value = "tag:5",
                    label = "ごほうび"
                ),
                FacetedNavigationTag(
                    value = "tag:10",
                    label = "テスト軸10"
                ),
                FacetedNavigationTag(
                    value = "tag:11",
                    label = "テスト軸11"
                ),
                FacetedNavigationTag(
                    value = "tag:12",
                    label = "テスト軸12"
                )
            ),
            times = listOf(
                FacetedNavigationTag(
                    value = "tag:1",
                    label = "すべて"
                ),
                FacetedNavigationTag(
                    value = "tag:2",
                    label = "子供とあそべる"
                ),
                FacetedNavigationTag(
                    value = "tag:3",
                    label = "雨でもあそべる"
                ),
                FacetedNavigationTag(
                    value = "tag:5",
                    label = "ごほうび"
                ),
                FacetedNavigationTag(
                    value = "tag:10",
                    label = "テスト軸10"
                ),
                FacetedNavigationTag(
                    value = "tag:11",
                    label = "テスト軸11"
                ),
                FacetedNavigationTag(
                    value = "tag:12",
                    label = "テスト軸12"
                )
            ),
            themes = listOf(
                FacetedNavigationTag(
                    value = "tag:1",
                    label = "すべて"
                ),
                FacetedNavigationTag(
                    value = "tag:2",
                    label = "子供とあそべる"
                ),
                FacetedNavigationTag(
                    value = "tag:3",
                    label = "雨でもあそべる"
                ),
                FacetedNavigationTag(
                    value = "tag:5",
                    label = "ごほうび"
                ),
                FacetedNavigationTag(
                    value = "tag:10",
                    label = "テスト軸10"
                ),
                FacetedNavigationTag(
                    value = "tag:11",
                    label = "テスト軸11",
                ),
                FacetedNavigationTag(
                    value = "tag:12",
                    label = "テスト軸12"
                )
            ),
            leisureCategories = listOf(
                FacetedNavigationLeisureOrLocation(
                    value = "",
                    label = "すべてのジャンル",
                    emptyList(),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "categoryGroup:grp1",
                    label = "アウトドア",
                    emptyList(),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "categoryGroup:grp2",
                    label = "エンタメ・ナイトライフ",
                    emptyList(),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "categoryGroup:grp3",
                    label = "スポーツ・フィットネス",
                    emptyList(),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "categoryGroup:grp4",
                    label = "ハンドメイド・ものづくり",
                    emptyList(),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "categoryGroup:grp5",
                    label = "温泉・スパ・リラクゼーション",
                    emptyList(),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "categoryGroup:grp6",
                    label = "観光・クルーズ",
                    emptyList(),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "categoryGroup:grp7",
                    label = "趣味・カルチャー",
                    emptyList(),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "categoryGroup:grp8",
                    label = "遊園地・テーマパーク・公園",
                    emptyList(),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "categoryGroup:grp9",
                    label = "グルメ",
                    emptyList(),
                    10
                )
            ),
            destinations = listOf(
                FacetedNavigationLeisureOrLocation(
                    value = "",
                    label = "すべての行き先",
                    emptyList(),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "region:rgn01",
                    label = "北海道",
                    emptyList(),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "region:rgn02",
                    label = "東北",
                    emptyList(),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "region:rgn03",
                    label = "関東",
                    listOf(
                        FacetedNavigationLeisureOrLocation(
                            value = "prefecture:prf020000",
                            label = "栃木県",
                            emptyList(),
                            10
                        ),
                        FacetedNavigationLeisureOrLocation(
                            value = "prefecture:prf020001",
                            label = "群馬県",
                            emptyList(),
                            10
                        ),
                        FacetedNavigationLeisureOrLocation(
                            value = "prefecture:prf020002",
                            label = "茨城県",
                            emptyList(),
                            10
                        ),
                        FacetedNavigationLeisureOrLocation(
                            value = "prefecture:prf020003",
                            label = "埼玉県",
                            emptyList(),
                            10
                        ),
                        FacetedNavigationLeisureOrLocation(
                            value = "prefecture:prf020004",
                            label = "千葉県",
                            emptyList(),
                            10
                        ),
                        FacetedNavigationLeisureOrLocation(
                            value = "prefecture:prf020005",
                            label = "東京都",
                            listOf(
                                FacetedNavigationLeisureOrLocation(
                                    value = "area:are0020101",
                                    label = "銀座・日本橋・東京駅周辺",
                                    emptyList(),
                                    10
                                ),
                                FacetedNavigationLeisureOrLocation(
                                    value = "area:are0020102",
                                    label = "御茶ノ水・湯島・赤坂・青山",
                                    emptyList(),
                                    10
                                )
                            ),
                            10
                        ),
                        FacetedNavigationLeisureOrLocation(
                            value = "prefecture:prf020006",
                            label = "神奈川県",
                            emptyList(),
                            10
                        )
                    ),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "region:rgn04",
                    label = "甲信越",
                    emptyList(),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "region:rgn05",
                    label = "北陸",
                    emptyList(),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "region:rgn06",
                    label = "東海",
                    emptyList(),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "region:rgn07",
                    label = "関西",
                    emptyList(),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "region:rgn08",
                    label = "山陰・山陽",
                    emptyList(),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "region:rgn09",
                    label = "四国",
                    emptyList(),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "region:rgn10",
                    label = "九州",
                    emptyList(),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "region:rgn11",
                    label = "沖縄",
                    emptyList(),
                    10
                ),
                FacetedNavigationLeisureOrLocation(
                    value = "region:rgn12",
                    label = "海外",
                    emptyList(),
                    10
                )
            ),
            popularTags = listOf()
        )
        // This is the only return path, so a caller's failure branch is never reached through this
        // method. Thrown exceptions, such as cancellation during the delay, are the only other way
        // it can end.
        return Result.Success(result)
    }

    /**
     * Both keyword and readMask are ignored. An empty, null or unrelated keyword gives suggestions
     * drawn from the same pool as any other keyword, so the output cannot be used to test
     * filtering by text.
     */
    override suspend fun getSearchKeywords(
        keyword: String?,
        readMask: String?
    ): Result<ListSearchSuggestedKeywordsResponse> {
        // The pool has nine suggestions. The first five are marked DESTINATION and use region:,
        // prefecture:, area:, station: and shop: values. The last four are marked LEISURE and use
        // genre: and category: values. The list is built before the delay below, which is the
        // reverse of the order in getFacetedNavigation. Because it is rebuilt on every call, no
        // state carries over between calls.
        val response = listOf(
            ListSearchSuggestedKeywordsResponseLeisureOrDestination(
                value = "region:rgn02",
                label = "東北",
                imageUrl = "https://picsum.photos/300/300",
                leisureOrDestinationType = ListSearchSuggestedKeywordsResponseLeisureOrDestinationLeisureOrDestinationType.DESTINATION
            ),
            ListSearchSuggestedKeywordsResponseLeisureOrDestination(
                value = "prefecture:prf130000",
                label = "東京都",
                imageUrl = "https://picsum.photos/300/300",
                leisureOrDestinationType = ListSearchSuggestedKeywordsResponseLeisureOrDestinationLeisureOrDestinationType.DESTINATION
            ),
            ListSearchSuggestedKeywordsResponseLeisureOrDestination(
                value = "area:are0136200",
                label = "東京駅周辺",
                imageUrl = "https://picsum.photos/300/300",
                leisureOrDestinationType = ListSearchSuggestedKeywordsResponseLeisureOrDestinationLeisureOrDestinationType.DESTINATION
            ),
            ListSearchSuggestedKeywordsResponseLeisureOrDestination(
                value = "station:15023",
                label = "東京駅",
                imageUrl = "https://picsum.photos/300/300",
                leisureOrDestinationType = ListSearchSuggestedKeywordsResponseLeisureOrDestinationLeisureOrDestinationType.DESTINATION
            ),
            ListSearchSuggestedKeywordsResponseLeisureOrDestination(
                value = "shop:155336",
                label = "東京スカイツリー",
                imageUrl = "https://picsum.photos/300/300",
                leisureOrDestinationType = ListSearchSuggestedKeywordsResponseLeisureOrDestinationLeisureOrDestinationType.DESTINATION
            ),
            ListSearchSuggestedKeywordsResponseLeisureOrDestination(
                value = "genre:act0049",
                label = "無人島ツアー",
                imageUrl = "https://picsum.photos/300/300",
                leisureOrDestinationType = ListSearchSuggestedKeywordsResponseLeisureOrDestinationLeisureOrDestinationType.LEISURE
            ),
            ListSearchSuggestedKeywordsResponseLeisureOrDestination(
                value = "genre:act1109",
                label = "陶芸教室 その他",
                imageUrl = "https://picsum.photos/300/300",
                leisureOrDestinationType = ListSearchSuggestedKeywordsResponseLeisureOrDestinationLeisureOrDestinationType.LEISURE
            ),
            ListSearchSuggestedKeywordsResponseLeisureOrDestination(
                value = "category:17",
                label = "陶芸教室",
                imageUrl = "https://picsum.photos/300/300",
                leisureOrDestinationType = ListSearchSuggestedKeywordsResponseLeisureOrDestinationLeisureOrDestinationType.LEISURE
            ),
            ListSearchSuggestedKeywordsResponseLeisureOrDestination(
                value = "category:83",
                label = "格闘技",
                imageUrl = "https://picsum.photos/300/300",
                leisureOrDestinationType = ListSearchSuggestedKeywordsResponseLeisureOrDestinationLeisureOrDestinationType.LEISURE
            )
        )
        // Suspends for 500 ms after the pool is built and before the sample is taken. It is
        // cancellable like any delay, so a cancelled caller gets a CancellationException instead
        // of a result.
        delay(500L)
        // shuffled returns a new randomly ordered copy, and subList(0, 5) keeps the first five of
        // it. Each call therefore returns five distinct pool entries in random order, and two
        // calls in a row usually differ. One call might return three DESTINATION and two LEISURE
        // entries, and the next one LEISURE only, because four of the nine are LEISURE. subList
        // needs at least five elements, which the nine-entry pool satisfies. If the pool drops
        // below five, it throws IndexOutOfBoundsException.
        return Result.Success(
            data = ListSearchSuggestedKeywordsResponse(
                response.shuffled().subList(0, 5)
            )
        )
    }

    /**
     * Not a suspend function. It returns a cold Flow that does nothing until it is collected.
     */
    override fun observeCurrentLocation(): Flow<LatLng> {
        // The flow builder runs its block separately for each collector, so every collection gets
        // its own emission, and there is no sharing or caching between collectors.
        return flow {
            // Emits exactly one LatLng with both arguments set to 1.0, then the flow completes.
            // Collectors therefore receive one value and never see later location updates.
            emit(LatLng(1.0, 1.0))
        }
    }
}
