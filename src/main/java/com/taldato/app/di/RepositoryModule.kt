/*
 * Binds each repository interface to its Default implementation for Dagger, every one scoped
 * @Singleton so a component builds it once. AppRepository is built from the application Context
 * and then fed, with TaldatoAppServiceApi, into every other repository; Dagger works out that
 * build order from the parameter types, not from the order of the methods. Context is passed only
 * where a constructor takes it.
 */
package com.taldato.app.di

import android.content.Context
import com.taldato.app.data.source.AnnouncementRepository
import com.taldato.app.data.source.AppRepository
import com.taldato.app.data.source.CampaignRepository
import com.taldato.app.data.source.DefaultAnnouncementRepository
import com.taldato.app.data.source.DefaultAppRepository
import com.taldato.app.data.source.DefaultCampaignRepository
import com.taldato.app.data.source.DefaultFavoritePlanRepository
import com.taldato.app.data.source.DefaultHolidayRepository
import com.taldato.app.data.source.DefaultMemberRepository
import com.taldato.app.data.source.DefaultNavigationRepository
import com.taldato.app.data.source.DefaultPlanRepository
import com.taldato.app.data.source.DefaultSpotRepository
import com.taldato.app.data.source.DefaultViewedHistoryRepository
import com.taldato.app.data.source.FavoritePlanRepository
import com.taldato.app.data.source.HolidayRepository
import com.taldato.app.data.source.MemberRepository
import com.taldato.app.data.source.NavigationRepository
import com.taldato.app.data.source.PlanRepository
import com.taldato.app.data.source.SpotRepository
import com.taldato.app.data.source.ViewedHistoryRepository
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object RepositoryModule {
    /**
     * Dagger binds by return type, so the name providePreferenceRepository plays no part in
     * injection; every AppRepository request gets this one DefaultAppRepository.
     */
    @Provides
    @Singleton
    fun providePreferenceRepository(
        @ApplicationContext context: Context
    ): AppRepository {
        // The application Context lives as long as the process, so keeping it in this singleton
        // holds no Activity alive.
        return DefaultAppRepository(context)
    }

    /**
     * TaldatoAppServiceApi comes from an unscoped provider, so each repository gets the instance
     * Api.client returned when that repository was first created.
     */
    @Provides
    @Singleton
    fun provideNavigationRepository(
        taldatoAppServiceApi: TaldatoAppServiceApi,
        appRepository: AppRepository,
        @ApplicationContext context: Context
    ): NavigationRepository {
        return DefaultNavigationRepository(taldatoAppServiceApi, appRepository, context)
    }

    /**
     * Dagger matches parameters by type, so context coming first here is harmless, but the
     * constructor below still needs it third.
     */
    @Provides
    @Singleton
    fun provideMemRepository(
        @ApplicationContext context: Context,
        taldatoAppServiceApi: TaldatoAppServiceApi,
        appRepository: AppRepository,
    ): MemberRepository {
        // Builds its own DefaultViewedHistoryRepository instead of taking the
        // ViewedHistoryRepository binding, so the member repository works with a separate instance
        // from the singleton that provideViewedHistoryRepository returns, and any state kept
        // inside one is not seen by the other.
        return DefaultMemberRepository(
            taldatoAppServiceApi,
            appRepository,
            context,
            DefaultViewedHistoryRepository(taldatoAppServiceApi, appRepository, context),
        )
    }

    /**
     * The holiday, announcement, campaign, favorite-plan and spot repositories take no Context,
     * only the api and AppRepository.
     */
    @Provides
    @Singleton
    fun provideHolidayRepository(
        taldatoAppServiceApi: TaldatoAppServiceApi,
        appRepository: AppRepository,
    ): HolidayRepository {
        return DefaultHolidayRepository(taldatoAppServiceApi, appRepository)
    }

    @Provides
    @Singleton
    fun provideAnnouncementRepository(
        taldatoAppServiceApi: TaldatoAppServiceApi,
        appRepository: AppRepository,
    ): AnnouncementRepository {
        return DefaultAnnouncementRepository(taldatoAppServiceApi, appRepository)
    }

    @Provides
    @Singleton
    fun provideCampaignRepository(
        taldatoAppServiceApi: TaldatoAppServiceApi,
        appRepository: AppRepository,
    ): CampaignRepository {
        return DefaultCampaignRepository(taldatoAppServiceApi, appRepository)
    }

    @Provides
    @Singleton
    fun provideFavoritePlanRepository(
        taldatoAppServiceApi: TaldatoAppServiceApi,
        appRepository: AppRepository,
    ): FavoritePlanRepository {
        return DefaultFavoritePlanRepository(taldatoAppServiceApi, appRepository)
    }

    /**
     * Besides AppRepository, only the plan, navigation, member and viewed-history repositories
     * receive the Context.
     */
    @Provides
    @Singleton
    fun providePlanRepository(
        taldatoAppServiceApi: TaldatoAppServiceApi,
        appRepository: AppRepository,
        @ApplicationContext context: Context,
    ): PlanRepository {
        return DefaultPlanRepository(taldatoAppServiceApi, appRepository, context)
    }

    /**
     * This singleton is what every ViewedHistoryRepository request receives; MemberRepository does
     * not get it.
     */
    @Provides
    @Singleton
    fun provideViewedHistoryRepository(
        taldatoAppServiceApi: TaldatoAppServiceApi,
        appRepository: AppRepository,
        @ApplicationContext context: Context,
    ): ViewedHistoryRepository {
        return DefaultViewedHistoryRepository(taldatoAppServiceApi, appRepository, context)
    }

    @Provides
    @Singleton
    fun provideSpotRepository(
        taldatoAppServiceApi: TaldatoAppServiceApi,
        appRepository: AppRepository,
    ): SpotRepository {
        return DefaultSpotRepository(taldatoAppServiceApi, appRepository)
    }
}
