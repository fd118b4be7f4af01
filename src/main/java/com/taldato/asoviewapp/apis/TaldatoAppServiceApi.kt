/*
 * A client for the app's HTTP service, in which each suspend method maps one endpoint onto the
 * inherited call. Each call passes the response class, the HTTP method, a path relative to
 * basePath, and either query pairs or a request body. Path parameters go through
 * encodeURIComponent before being placed in the path, while query values, including lists, are
 * handed to call as they are. The methods keep no state of their own; the OkHttpClient passed in,
 * ApiClient.defaultClient unless given, is shared by every call.
 */
package com.taldato.asoviewapp.apis

import com.taldato.asoviewapp.infrastructure.ApiClient
import com.taldato.asoviewapp.models.Campaign
import com.taldato.asoviewapp.models.CreateLoginSessionRequest
import com.taldato.asoviewapp.models.CreateLoginSessionResponse
import com.taldato.asoviewapp.models.CreateViewedHistoryRequest
import com.taldato.asoviewapp.models.FacetedNavigation
import com.taldato.asoviewapp.models.FavoritePlanResponse
import com.taldato.asoviewapp.models.GetVersionResponse
import com.taldato.asoviewapp.models.ListAnnouncementsResponse
import com.taldato.asoviewapp.models.ListBasePlansResponse
import com.taldato.asoviewapp.models.ListFavoritePlansResponse
import com.taldato.asoviewapp.models.ListHolidaysResponse
import com.taldato.asoviewapp.models.ListLocationPlansResponse
import com.taldato.asoviewapp.models.ListPlansResponse
import com.taldato.asoviewapp.models.ListSearchSuggestedKeywordsResponse
import com.taldato.asoviewapp.models.ListSpecialDiscountPlansResponse
import com.taldato.asoviewapp.models.ListSpotsResponse
import com.taldato.asoviewapp.models.ListViewedHistoryResponse
import com.taldato.asoviewapp.models.ListWakuwariPlansResponse
import com.taldato.asoviewapp.models.LoginSessionStatus
import com.taldato.asoviewapp.models.LogoutRequest
import com.taldato.asoviewapp.models.Member
import com.taldato.asoviewapp.models.AcceptedInvitation
import com.taldato.asoviewapp.models.CreateFavoritePlansRequest
import com.taldato.asoviewapp.models.CreateInvitedMemberRequest
import com.taldato.asoviewapp.models.FacetedNavigationV2
import com.taldato.asoviewapp.models.InvitationCampaign
import com.taldato.asoviewapp.models.InvitedMember
import com.taldato.asoviewapp.models.ListPersonasResponse
import com.taldato.asoviewapp.models.ListPlansByFreewordResponse
import com.taldato.asoviewapp.models.ListPopularKeywordsResponse
import com.taldato.asoviewapp.models.ListRankingBasesResponse
import com.taldato.asoviewapp.models.ListRankingKindsResponse
import com.taldato.asoviewapp.models.ListRankingLeisuresResponse
import com.taldato.asoviewapp.models.ListRankingLocationPlansResponse
import com.taldato.asoviewapp.models.ListRankingPlansResponse
import com.taldato.asoviewapp.models.ListRepeatablePlansResponse
import com.taldato.asoviewapp.models.ListSearchSuggestedKeywordsV2Response
import com.taldato.asoviewapp.models.ListSortKeysResponse
import com.taldato.asoviewapp.models.MemberStageSummary
import okhttp3.OkHttpClient

/**
 * The app service over JSON/HTTP. Every call throws ClientException on 4xx and ServerException on
 * 5xx; the member is known by the session cookie the client's cookie jar sends.
 */
class TaldatoAppServiceApi(basePath: String, client: OkHttpClient = ApiClient.defaultClient) : ApiClient(basePath, client) {

    /**
     * The version, announcements and campaign reads take no parameters: a GET on a fixed path with
     * no query.
     */
    suspend fun taldatoAppServiceGetVersion(): GetVersionResponse =
        call(GetVersionResponse::class.java, "GET", "v1/version")

    suspend fun taldatoAppServiceListAnnouncements(): ListAnnouncementsResponse =
        call(ListAnnouncementsResponse::class.java, "GET", "v1/announcements")

    suspend fun taldatoAppServiceGetCampaign(): Campaign =
        call(Campaign::class.java, "GET", "v1/campaign")

    /**
     * Both filters are optional, and startDate is sent as given, with no format check in this
     * method.
     */
    suspend fun taldatoAppServiceListHolidays(startDate: String? = null, pageSize: Int? = null): ListHolidaysResponse =
        call(ListHolidaysResponse::class.java, "GET", "v1/holidays", listOf("startDate" to startDate, "pageSize" to pageSize))

    /**
     * destination is the only filter and goes as a query value, not a path segment.
     */
    suspend fun taldatoAppServiceListSpots(destination: String? = null): ListSpotsResponse =
        call(ListSpotsResponse::class.java, "GET", "v1/spots", listOf("destination" to destination))

    /**
     * All twelve parameters default to null and are listed as query pairs in signature order.
     * relatedTags goes in as one list value, leaving its expansion to call. The two popular counts
     * appear on no other endpoint here.
     */
    suspend fun taldatoAppServiceGetFacetedNavigation(
        destinationLatitude: Double? = null,
        destinationLongitude: Double? = null,
        destination: String? = null,
        leisureLevelName: String? = null,
        date: String? = null,
        adultCount: Int? = null,
        minorsCount: Int? = null,
        minorsAgeAverage: Int? = null,
        popularDestinationsCount: Int? = null,
        popularLeisuresCount: Int? = null,
        relatedTags: List<String>? = null,
        readMask: String? = null,
    ): FacetedNavigation = call(
        FacetedNavigation::class.java, "GET", "v1/facetedNavigation", listOf(
            "destinationLatitude" to destinationLatitude, "destinationLongitude" to destinationLongitude,
            "destination" to destination, "leisureLevelName" to leisureLevelName, "date" to date,
            "adultCount" to adultCount, "minorsCount" to minorsCount, "minorsAgeAverage" to minorsAgeAverage,
            "popularDestinationsCount" to popularDestinationsCount, "popularLeisuresCount" to popularLeisuresCount,
            "relatedTags" to relatedTags, "readMask" to readMask,
        )
    )

    /**
     * includeLeisures false suggests destinations only.
     */
    suspend fun taldatoAppServiceListSearchSuggestedKeywords(
        keyword: String? = null,
        includeLeisures: Boolean? = null,
        readMask: String? = null,
    ): ListSearchSuggestedKeywordsResponse = call(
        ListSearchSuggestedKeywordsResponse::class.java, "GET", "v1/searchSuggestedKeywords",
        listOf("keyword" to keyword, "includeLeisures" to includeLeisures, "readMask" to readMask)
    )

    /**
     * PUT and DELETE share this one path, so only the method separates favoriting from
     * unfavoriting; both return FavoritePlanResponse.
     */
    suspend fun taldatoAppServiceFavoritePlan(planId: String): FavoritePlanResponse =
        call(FavoritePlanResponse::class.java, "PUT", "v1/favoritePlans/${encodeURIComponent(planId)}")

    suspend fun taldatoAppServiceUnfavoritePlan(planId: String): FavoritePlanResponse =
        call(FavoritePlanResponse::class.java, "DELETE", "v1/favoritePlans/${encodeURIComponent(planId)}")

    /**
     * Paging is by a pageToken string, unlike the page number of the free-word search.
     */
    suspend fun taldatoAppServiceListFavoritePlans(pageSize: Int? = null, pageToken: String? = null): ListFavoritePlansResponse =
        call(ListFavoritePlansResponse::class.java, "GET", "v1/favoritePlans", listOf("pageSize" to pageSize, "pageToken" to pageToken))

    /**
     * name is encoded into the path as one segment, and readMask is the only query parameter.
     */
    suspend fun taldatoAppServiceGetMember(name: String, readMask: String? = null): Member =
        call(Member::class.java, "GET", "v1/members/${encodeURIComponent(name)}", listOf("readMask" to readMask))

    /**
     * The request object is sent as the body and no query pairs are passed.
     */
    suspend fun taldatoAppServiceCreateLoginSession(request: CreateLoginSessionRequest): CreateLoginSessionResponse =
        call(CreateLoginSessionResponse::class.java, "POST", "v1/loginSessions", body = request)

    suspend fun taldatoAppServiceGetLoginSessionStatus(taldatoId: String): LoginSessionStatus =
        call(LoginSessionStatus::class.java, "GET", "v1/loginSessions/${encodeURIComponent(taldatoId)}")

    /**
     * Unit::class.java is given as the response class, so the method returns no data.
     */
    suspend fun taldatoAppServiceLogout(request: LogoutRequest): Unit =
        call(Unit::class.java, "POST", "v1/logout", body = request)

    suspend fun taldatoAppServiceListViewedHistory(): ListViewedHistoryResponse =
        call(ListViewedHistoryResponse::class.java, "GET", "v1/viewedHistory")

    /**
     * Same Unit response as logout; the POST returns nothing to read.
     */
    suspend fun taldatoAppServiceCreateViewedHistory(request: CreateViewedHistoryRequest): Unit =
        call(Unit::class.java, "POST", "v1/viewedHistory", body = request)

    /**
     * planIds is a single list-valued query pair, and a null list is passed on as null.
     */
    suspend fun taldatoAppServiceListPlans(planIds: List<String>? = null): ListPlansResponse =
        call(ListPlansResponse::class.java, "GET", "v1/plans", listOf("planIds" to planIds))

    /**
     * Takes the same eight filters as the faceted navigation, then pages with maxResults and
     * pageToken.
     */
    suspend fun taldatoAppServiceListSpecialDiscountPlans(
        destinationLatitude: Double? = null,
        destinationLongitude: Double? = null,
        destination: String? = null,
        leisureLevelName: String? = null,
        date: String? = null,
        adultCount: Int? = null,
        minorsCount: Int? = null,
        minorsAgeAverage: Int? = null,
        maxResults: Int? = null,
        pageToken: String? = null,
    ): ListSpecialDiscountPlansResponse = call(
        ListSpecialDiscountPlansResponse::class.java, "GET", "v1/specialDiscountPlans", listOf(
            "destinationLatitude" to destinationLatitude, "destinationLongitude" to destinationLongitude,
            "destination" to destination, "leisureLevelName" to leisureLevelName, "date" to date,
            "adultCount" to adultCount, "minorsCount" to minorsCount, "minorsAgeAverage" to minorsAgeAverage,
            "maxResults" to maxResults, "pageToken" to pageToken,
        )
    )

    /**
     * Same filters as the special-discount list except minorsAgeAverage, which this method never
     * sends.
     */
    suspend fun taldatoAppServiceListWakuwariPlans(
        destinationLatitude: Double? = null,
        destinationLongitude: Double? = null,
        destination: String? = null,
        leisureLevelName: String? = null,
        date: String? = null,
        adultCount: Int? = null,
        minorsCount: Int? = null,
        maxResults: Int? = null,
        pageToken: String? = null,
    ): ListWakuwariPlansResponse = call(
        ListWakuwariPlansResponse::class.java, "GET", "v1/wakuwariPlans", listOf(
            "destinationLatitude" to destinationLatitude, "destinationLongitude" to destinationLongitude,
            "destination" to destination, "leisureLevelName" to leisureLevelName, "date" to date,
            "adultCount" to adultCount, "minorsCount" to minorsCount, "maxResults" to maxResults, "pageToken" to pageToken,
        )
    )

    /**
     * Uses leisureName and experiencedOn where the other plan lists use leisureLevelName and date,
     * and adds locationTagName. Mapping one condition onto several endpoints therefore needs these
     * keys renamed.
     */
    suspend fun taldatoAppServiceListLocationPlans(
        destinationLatitude: Double? = null,
        destinationLongitude: Double? = null,
        destination: String? = null,
        leisureName: String? = null,
        experiencedOn: String? = null,
        adultCount: Int? = null,
        minorsCount: Int? = null,
        minorsAgeAverage: Int? = null,
        locationTagName: String? = null,
        maxResults: Int? = null,
        pageToken: String? = null,
    ): ListLocationPlansResponse = call(
        ListLocationPlansResponse::class.java, "GET", "v1/locationPlans", listOf(
            "destinationLatitude" to destinationLatitude, "destinationLongitude" to destinationLongitude,
            "destination" to destination, "leisureName" to leisureName, "experiencedOn" to experiencedOn,
            "adultCount" to adultCount, "minorsCount" to minorsCount, "minorsAgeAverage" to minorsAgeAverage,
            "locationTagName" to locationTagName, "maxResults" to maxResults, "pageToken" to pageToken,
        )
    )

    /**
     * The widest plan filter: the eight shared filters plus locationTagName and relatedTags, paged
     * by maxResults and pageToken.
     */
    suspend fun taldatoAppServiceListBasePlans(
        destinationLatitude: Double? = null,
        destinationLongitude: Double? = null,
        destination: String? = null,
        leisureLevelName: String? = null,
        date: String? = null,
        adultCount: Int? = null,
        minorsCount: Int? = null,
        minorsAgeAverage: Int? = null,
        locationTagName: String? = null,
        relatedTags: List<String>? = null,
        maxResults: Int? = null,
        pageToken: String? = null,
    ): ListBasePlansResponse = call(
        ListBasePlansResponse::class.java, "GET", "v1/basePlans", listOf(
            "destinationLatitude" to destinationLatitude, "destinationLongitude" to destinationLongitude,
            "destination" to destination, "leisureLevelName" to leisureLevelName, "date" to date,
            "adultCount" to adultCount, "minorsCount" to minorsCount, "minorsAgeAverage" to minorsAgeAverage,
            "locationTagName" to locationTagName, "relatedTags" to relatedTags,
            "maxResults" to maxResults, "pageToken" to pageToken,
        )
    )

    /**
     * rankingType is numeric while areaCode is a string, and both are optional.
     */
    suspend fun taldatoAppServiceListRankingLeisures(rankingType: Int? = null, areaCode: String? = null): ListRankingLeisuresResponse =
        call(ListRankingLeisuresResponse::class.java, "GET", "v1/rankingLeisures", listOf("rankingType" to rankingType, "areaCode" to areaCode))

    /**
     * rankingId forms the middle path segment, between rankings and bases.
     */
    suspend fun taldatoAppServiceListRankingBases(rankingId: String): ListRankingBasesResponse =
        call(ListRankingBasesResponse::class.java, "GET", "v1/rankings/${encodeURIComponent(rankingId)}/bases")

    suspend fun taldatoAppServiceListPersonas(key: Int? = null): ListPersonasResponse =
        call(ListPersonasResponse::class.java, "GET", "v1/personas", listOf("key" to key))

    /**
     * Five optional filters mixing numeric and string ids, all sent in one query list.
     */
    suspend fun taldatoAppServiceListRankingKinds(
        rankingCategoryId: Int? = null,
        rankingKind: String? = null,
        limit: Int? = null,
        categoryCode: String? = null,
        parentCategoryCode: String? = null,
    ): ListRankingKindsResponse = call(
        ListRankingKindsResponse::class.java, "GET", "v1/rankingKinds", listOf(
            "rankingCategoryId" to rankingCategoryId, "rankingKind" to rankingKind, "limit" to limit,
            "categoryCode" to categoryCode, "parentCategoryCode" to parentCategoryCode,
        )
    )

    suspend fun taldatoAppServiceListPopularKeywords(count: Int? = null): ListPopularKeywordsResponse =
        call(ListPopularKeywordsResponse::class.java, "GET", "v1/popularKeywords", listOf("count" to count))

    suspend fun taldatoAppServiceListSortKeys(): ListSortKeysResponse =
        call(ListSortKeysResponse::class.java, "GET", "v1/sortKeys")

    /**
     * The v2 faceted navigation filters by a keyword and lists of area and category ids instead of
     * the v1 destination string and party size. sectionId and persona are numeric.
     */
    suspend fun taldatoAppServiceGetFacetedNavigationV2(
        sectionId: Int? = null,
        persona: Int? = null,
        keyword: String? = null,
        areaIds: List<String>? = null,
        categoryIds: List<String>? = null,
        date: String? = null,
        readMask: String? = null,
        destinationLatitude: Double? = null,
        destinationLongitude: Double? = null,
    ): FacetedNavigationV2 = call(
        FacetedNavigationV2::class.java, "GET", "v2/facetedNavigation", listOf(
            "sectionId" to sectionId, "persona" to persona, "keyword" to keyword, "areaIds" to areaIds,
            "categoryIds" to categoryIds, "date" to date, "readMask" to readMask,
            "destinationLatitude" to destinationLatitude, "destinationLongitude" to destinationLongitude,
        )
    )

    /**
     * The v2 suggestions take a numeric uid besides the keyword and have no includeLeisures or
     * readMask, unlike v1.
     */
    suspend fun taldatoAppServiceListSearchSuggestedKeywordsV2(keyword: String? = null, uid: Int? = null): ListSearchSuggestedKeywordsV2Response =
        call(ListSearchSuggestedKeywordsV2Response::class.java, "GET", "v2/searchSuggestedKeywords", listOf("keyword" to keyword, "uid" to uid))

    suspend fun taldatoAppServiceGetInvitationCampaign(filter: String? = null): InvitationCampaign =
        call(InvitationCampaign::class.java, "GET", "v1/invitationCampaign", listOf("filter" to filter))

    /**
     * POST with the request as body; the created InvitedMember comes back as the response.
     */
    suspend fun taldatoAppServiceCreateInvitedMember(request: CreateInvitedMemberRequest): InvitedMember =
        call(InvitedMember::class.java, "POST", "v1/invitedMembers", body = request)

    /**
     * Scoped to a member: the encoded name sits between members and acceptedInvitation.
     */
    suspend fun taldatoAppServiceGetAcceptedInvitation(name: String): AcceptedInvitation =
        call(AcceptedInvitation::class.java, "GET", "v1/members/${encodeURIComponent(name)}/acceptedInvitation")

    suspend fun taldatoAppServiceListRankingPlans(rankingKindName: String): ListRankingPlansResponse =
        call(ListRankingPlansResponse::class.java, "GET", "v1/rankingKinds/${encodeURIComponent(rankingKindName)}/plans")

    /**
     * apiVersion is sent as a query value, separate from the v1 in the path.
     */
    suspend fun taldatoAppServiceListRankingLocationPlans(
        limit: Int? = null,
        apiVersion: String? = null,
        destinationLatitude: Double? = null,
        destinationLongitude: Double? = null,
    ): ListRankingLocationPlansResponse = call(
        ListRankingLocationPlansResponse::class.java, "GET", "v1/rankingLocationPlans", listOf(
            "limit" to limit, "apiVersion" to apiVersion,
            "destinationLatitude" to destinationLatitude, "destinationLongitude" to destinationLongitude,
        )
    )

    /**
     * Pages by a page number rather than a token. It adds genreIds, time and sort to the id-list
     * filters of the v2 faceted navigation.
     */
    suspend fun taldatoAppServiceListPlansByFreeword(
        keyword: String? = null,
        page: Int? = null,
        areaIds: List<String>? = null,
        categoryIds: List<String>? = null,
        genreIds: List<String>? = null,
        date: String? = null,
        time: String? = null,
        sort: String? = null,
        readMask: String? = null,
    ): ListPlansByFreewordResponse = call(
        ListPlansByFreewordResponse::class.java, "GET", "v1/plansByFreeword", listOf(
            "keyword" to keyword, "page" to page, "areaIds" to areaIds, "categoryIds" to categoryIds,
            "genreIds" to genreIds, "date" to date, "time" to time, "sort" to sort, "readMask" to readMask,
        )
    )

    /**
     * Another member-scoped path in which only the encoded name varies.
     */
    suspend fun taldatoAppServiceListRepeatablePlans(name: String): ListRepeatablePlansResponse =
        call(ListRepeatablePlansResponse::class.java, "GET", "v1/members/${encodeURIComponent(name)}/repeatablePlans")

    /**
     * Creates favorites in one POST with a body, unlike the per-plan PUT above.
     */
    suspend fun taldatoAppServiceCreateFavoritePlans(createFavoritePlansRequest: CreateFavoritePlansRequest): Unit =
        call(Unit::class.java, "POST", "v1/favoritePlans", body = createFavoritePlansRequest)

    /**
     * Delegates to the create-favorite-plans method above, so both names send the same POST to
     * v1/favoritePlans, and changing that method changes this one.
     */
    suspend fun taldatoAppServiceCreateMemberFavorites(createFavoritePlansRequest: CreateFavoritePlansRequest): Unit =
        taldatoAppServiceCreateFavoritePlans(createFavoritePlansRequest)

    /**
     * Scoped to a member like the repeatable plans; returns the stage summary for the encoded
     * name.
     */
    suspend fun taldatoAppServiceGetMemberStageSummary(name: String): MemberStageSummary =
        call(MemberStageSummary::class.java, "GET", "v1/members/${encodeURIComponent(name)}/stageSummary")
}
