/*
 * Application-wide component that builds repositories, use cases and holders from the API and from
 * the application context module. The constructor assigns one provider per dependency, each made
 * by c_2.f from this component and an integer id. That id is the case in SwitchingProvider.get
 * that builds an object of the field's type. Objects that need other dependencies read them
 * through this component's provider fields, for example appRepositoryProvider. b() starts a
 * ViewComponentBuilder for this component.
 */
package app.navigation;

import android.content.Context;

import app.data.source.AnnouncementsRepository;
import app.data.source.AppPreferences;
import app.data.source.AppRepository;
import app.data.source.CampaignRepository;
import app.data.source.DefaultAnnouncementRepository;
import app.data.source.DefaultAppRepository;
import app.data.source.DefaultBasesRepository;
import app.data.source.DefaultCampaignRepository;
import app.data.source.DefaultInvitationCampaignRepository;
import app.data.source.DefaultLeisuresRepository;
import app.data.source.DefaultLocationRepository;
import app.data.source.DefaultMemberRepository;
import app.data.source.DefaultNavigationRepository;
import app.data.source.DefaultPersonaRepository;
import app.data.source.DefaultPlanRepository;
import app.data.source.DefaultViewedHistoryRepository;
import app.data.source.FavoritePlanRepository;
import app.data.source.HolidayRepository;
import app.data.source.HolidaysRepository;
import app.data.source.InvitationRepository;
import app.data.source.LastLocationHolder;
import app.data.source.LastLocationStore;
import app.data.source.LocationProvider;
import app.data.source.MemberRepository;
import app.data.source.NavigationRepository;
import app.data.source.PersonaRepository;
import app.data.source.PlanParamHolder;
import app.data.source.PopularKeywordRepository;
import app.data.source.PopularKeywordRepositoryImpl;
import app.data.source.PreferenceRepository;
import app.data.source.RankingCategoryRepositoryImpl;
import app.data.source.SearchHistoryStore;
import app.data.source.ServiceFactory;
import app.data.source.ServiceHolder;
import app.data.source.SessionStore;
import app.data.source.ViewedHistoryRepository;

import app.ranking.CurrentLocationsUseCase;
import app.ranking.FacetedItemMapper;
import app.ranking.FreeWordPlanCountServiceHolder;
import app.ranking.FreeWordPlanUseCase;
import app.ranking.PlanRepositoryHolder;
import app.ranking.PlanSourceHolder;
import app.ranking.PlanSourceHolder2;
import app.ranking.RankingDataSource;
import app.ranking.RankingKindsBaseAreaUseCase;
import app.ranking.RankingKindsUseCase;
import app.ranking.RankingPlansSource;
import app.ranking.RankingRepositoryHolder;
import app.ranking.RankingServiceHolder;
import app.ranking.RecommendPlanUseCase;
import app.ranking.SuggestKeywordsServiceHolder;

import com.taldato.asoviewapp.apis.TaldatoAppServiceApi;

import modules.ApiProvider;
import modules.ContextProvider;

public final class SingletonComponentImpl extends FragmentComponentBase {

    /**
     * This module is passed to ContextProvider.provideContext whenever a built object needs a
     * Context.
     */
    public final appcontext.AppContextModule applicationModule;

    /**
     * The element type, not the field name, tells what each provider yields. For example,
     * apiServiceProvider yields a HolidaysRepository and searchRepositoryProvider yields a
     * ViewedHistoryRepository.
     */
    public provision.ValueProvider<SessionStore> sessionStoreProvider;
    public provision.ValueProvider<AppRepository> appRepositoryProvider;
    public provision.ValueProvider<HolidaysRepository> apiServiceProvider;
    public provision.ValueProvider<MemberRepository> searchRepositoryProvider2;
    public provision.ValueProvider<PreferenceRepository> remoteSourceProvider;
    public provision.ValueProvider<InvitationRepository> authRepositoryProvider;
    public provision.ValueProvider<CampaignRepository> favoriteRepositoryProvider;
    public provision.ValueProvider<ServiceFactory> contextHelperProvider;
    public provision.ValueProvider<SuggestKeywordsServiceHolder> dataSourceProvider;
    public provision.ValueProvider<SearchHistoryStore> preferenceStoreProvider;
    public provision.ValueProvider<PopularKeywordRepository> campaignRepositoryProvider;
    public provision.ValueProvider<FacetedItemMapper> bookingRepositoryProvider;
    public provision.ValueProvider<FreeWordPlanCountServiceHolder> useCaseProvider;
    public provision.ValueProvider<LastLocationHolder> currentLocationRepositoryProvider;
    public provision.ValueProvider<LocationProvider> locationPermissionProvider;
    public provision.ValueProvider<FreeWordPlanUseCase> locationUseCaseProvider;
    public provision.ValueProvider<NavigationRepository> navigationRepositoryProvider;
    public provision.ValueProvider<CurrentLocationsUseCase> navigationUseCaseProvider;
    public provision.ValueProvider<PersonaRepository> wishListRepositoryProvider;
    public provision.ValueProvider<PlanParamHolder> searchSharedStateProvider;
    public provision.ValueProvider<PlanSourceHolder> campaignUseCaseProvider;
    public provision.ValueProvider<RankingDataSource> invitationCodeProvider;
    public provision.ValueProvider<RecommendPlanUseCase> searchResultProvider;
    public provision.ValueProvider<RankingServiceHolder> userSettingsProvider;
    public provision.ValueProvider<PlanSourceHolder2> myPageProvider;
    public provision.ValueProvider<PlanRepositoryHolder> loginUseCaseProvider;
    public provision.ValueProvider<RankingKindsBaseAreaUseCase> onboardingProvider;
    public provision.ValueProvider<AnnouncementsRepository> stagingConfigProvider;
    public provision.ValueProvider<AppPreferences> defaultPermissionRequestDateRepositoryProvider;
    public provision.ValueProvider<ServiceHolder> permissionRequestDateProvider;
    public provision.ValueProvider<ViewedHistoryRepository> searchRepositoryProvider;

    /**
     * Alias of this, which b() passes to ViewComponentBuilder.
     */
    public final SingletonComponentImpl self = this;

    public SingletonComponentImpl(appcontext.AppContextModule applicationModuleVar) {
        this.applicationModule = applicationModuleVar;
        // Assignments follow dependency order: each field is set after every field its case reads.
        // For example, id 2 (appRepositoryProvider) is set before id 1, whose HolidayRepository
        // reads it.
        this.sessionStoreProvider = androidx.activity.result.c_2.f(this, 0);
        this.appRepositoryProvider = androidx.activity.result.c_2.f(this, 2);
        this.apiServiceProvider = androidx.activity.result.c_2.f(this, 1);
        this.searchRepositoryProvider2 = androidx.activity.result.c_2.f(this, 3);
        this.remoteSourceProvider = androidx.activity.result.c_2.f(this, 4);
        this.authRepositoryProvider = androidx.activity.result.c_2.f(this, 5);
        this.favoriteRepositoryProvider = androidx.activity.result.c_2.f(this, 6);
        this.contextHelperProvider = androidx.activity.result.c_2.f(this, 7);
        this.dataSourceProvider = androidx.activity.result.c_2.f(this, 8);
        this.preferenceStoreProvider = androidx.activity.result.c_2.f(this, 9);
        this.campaignRepositoryProvider = androidx.activity.result.c_2.f(this, 10);
        this.bookingRepositoryProvider = androidx.activity.result.c_2.f(this, 11);
        this.useCaseProvider = androidx.activity.result.c_2.f(this, 12);
        // Id 14 precedes id 13 because case 13 reads currentLocationRepositoryProvider. Likewise
        // 17 precedes 16, and 29 precedes 28.
        this.currentLocationRepositoryProvider = androidx.activity.result.c_2.f(this, 14);
        this.locationPermissionProvider = androidx.activity.result.c_2.f(this, 13);
        this.locationUseCaseProvider = androidx.activity.result.c_2.f(this, 15);
        this.navigationRepositoryProvider = androidx.activity.result.c_2.f(this, 17);
        this.navigationUseCaseProvider = androidx.activity.result.c_2.f(this, 16);
        this.wishListRepositoryProvider = androidx.activity.result.c_2.f(this, 18);
        this.searchSharedStateProvider = androidx.activity.result.c_2.f(this, 19);
        this.campaignUseCaseProvider = androidx.activity.result.c_2.f(this, 20);
        this.invitationCodeProvider = androidx.activity.result.c_2.f(this, 21);
        this.searchResultProvider = androidx.activity.result.c_2.f(this, 22);
        this.userSettingsProvider = androidx.activity.result.c_2.f(this, 23);
        this.myPageProvider = androidx.activity.result.c_2.f(this, 24);
        this.loginUseCaseProvider = androidx.activity.result.c_2.f(this, 25);
        this.onboardingProvider = androidx.activity.result.c_2.f(this, 26);
        this.stagingConfigProvider = androidx.activity.result.c_2.f(this, 27);
        this.defaultPermissionRequestDateRepositoryProvider = androidx.activity.result.c_2.f(this, 29);
        this.permissionRequestDateProvider = androidx.activity.result.c_2.f(this, 28);
        this.searchRepositoryProvider = androidx.activity.result.c_2.f(this, 30);
    }

    @Override
    public final void injectApplication() {
    }

    /**
     * Each call returns a new ViewComponentBuilder bound to this component.
     */
    @Override
    public final builders.ComponentBuilder b() {
        return new ViewComponentBuilder(self);
    }

    /**
     * Provider keyed by an integer id. Each get builds a new object for that id and pulls its
     * shared dependencies from the owning component's provider fields.
     */
    public static final class SwitchingProvider<T> implements provision.ValueProvider<T> {
        public final SingletonComponentImpl component;
        /**
         * Valid ids are 0 to 30. Any other value makes get throw an AssertionError.
         */
        public final int id;

        public SwitchingProvider(SingletonComponentImpl singletonComponentImpl, int i) {
            this.component = singletonComponentImpl;
            this.id = i;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            int i = this.id;
            switch (i) {
                case 0:
                    return (T) new SessionStore();
                case 1:
                    // HolidayRepository gets the API plus the AppRepository read through
                    // appRepositoryProvider (id 2).
                    return (T) new HolidayRepository(ApiProvider.provideApi(), this.component.appRepositoryProvider.get());
                case 2:
                    return (T) new DefaultAppRepository(ContextProvider.provideContext(this.component.applicationModule));
                // One Context, API and AppRepository are fetched once and shared by the member
                // repository and by the DefaultViewedHistoryRepository built inline for it. That
                // inline repository is separate from the one id 30 builds.
                case 3: {
                    Context context = ContextProvider.provideContext(this.component.applicationModule);
                    TaldatoAppServiceApi api = ApiProvider.provideApi();
                    AppRepository appRepository = this.component.appRepositoryProvider.get();
                    return (T) new DefaultMemberRepository(api, appRepository, new DefaultViewedHistoryRepository(api, appRepository, context), context);
                }
                // A FavoritePlanRepository serves as the PreferenceRepository for id 4.
                case 4: {
                    Context context = ContextProvider.provideContext(this.component.applicationModule);
                    return (T) new FavoritePlanRepository(ApiProvider.provideApi(), this.component.appRepositoryProvider.get(), context);
                }
                case 5:
                    return (T) new DefaultInvitationCampaignRepository(ApiProvider.provideApi(), this.component.appRepositoryProvider.get());
                case 6:
                    return (T) new DefaultCampaignRepository(ApiProvider.provideApi(), this.component.appRepositoryProvider.get());
                case 7:
                    return (T) new ServiceFactory(ContextProvider.provideContext(this.component.applicationModule));
                // Cases 8 and 11 each build their own DefaultNavigationRepository inline rather
                // than reading navigationRepositoryProvider (id 17).
                case 8:
                    return (T) new SuggestKeywordsServiceHolder(new DefaultNavigationRepository(ApiProvider.provideApi(), this.component.appRepositoryProvider.get()));
                case 9:
                    return (T) new SearchHistoryStore(ContextProvider.provideContext(this.component.applicationModule));
                case 10:
                    return (T) new PopularKeywordRepositoryImpl(ApiProvider.provideApi(), this.component.appRepositoryProvider.get());
                case 11:
                    return (T) new FacetedItemMapper(new DefaultNavigationRepository(ApiProvider.provideApi(), this.component.appRepositoryProvider.get()));
                // Cases 12, 15, 20, 22 and 24 each construct their own DefaultPlanRepository from
                // the API, AppRepository and Context.
                case 12:
                    return (T) new FreeWordPlanCountServiceHolder(new DefaultPlanRepository(ApiProvider.provideApi(), this.component.appRepositoryProvider.get(), ContextProvider.provideContext(this.component.applicationModule)));
                // The location repository gets the LastLocationHolder from id 14 through
                // currentLocationRepositoryProvider.
                case 13:
                    return (T) new DefaultLocationRepository(ContextProvider.provideContext(this.component.applicationModule), this.component.currentLocationRepositoryProvider.get());
                case 14:
                    return (T) new LastLocationStore(ContextProvider.provideContext(this.component.applicationModule));
                case 15:
                    return (T) new FreeWordPlanUseCase(new DefaultPlanRepository(ApiProvider.provideApi(), this.component.appRepositoryProvider.get(), ContextProvider.provideContext(this.component.applicationModule)));
                // Combines the navigation repository from id 17 with the location provider from id
                // 13.
                case 16:
                    return (T) new CurrentLocationsUseCase(this.component.navigationRepositoryProvider.get(), this.component.locationPermissionProvider.get());
                case 17:
                    return (T) new DefaultNavigationRepository(ApiProvider.provideApi(), this.component.appRepositoryProvider.get());
                case 18:
                    return (T) new DefaultPersonaRepository(ApiProvider.provideApi(), this.component.appRepositoryProvider.get());
                case 19:
                    return (T) new PlanParamHolder();
                case 20:
                    return (T) new PlanSourceHolder(new DefaultPlanRepository(ApiProvider.provideApi(), this.component.appRepositoryProvider.get(), ContextProvider.provideContext(this.component.applicationModule)));
                // RankingDataSource wraps a DefaultLeisuresRepository over the API and
                // AppRepository fetched here.
                case 21: {
                    TaldatoAppServiceApi api = ApiProvider.provideApi();
                    AppRepository appRepository = this.component.appRepositoryProvider.get();
                    ContextProvider.provideContext(this.component.applicationModule);
                    return (T) new RankingDataSource(new DefaultLeisuresRepository(api, appRepository));
                }
                // The API, AppRepository and Context are read once. They are shared by the
                // category repository inside the ranking kinds use case and by the plan repository
                // inside the plans source.
                case 22: {
                    TaldatoAppServiceApi api = ApiProvider.provideApi();
                    AppRepository appRepository = this.component.appRepositoryProvider.get();
                    Context context = ContextProvider.provideContext(this.component.applicationModule);
                    return (T) new RecommendPlanUseCase(new RankingKindsUseCase(new RankingCategoryRepositoryImpl(api, appRepository)), new RankingPlansSource(new DefaultPlanRepository(api, appRepository, context)));
                }
                case 23:
                    return (T) new RankingServiceHolder(new DefaultViewedHistoryRepository(ApiProvider.provideApi(), this.component.appRepositoryProvider.get(), ContextProvider.provideContext(this.component.applicationModule)));
                case 24:
                    return (T) new PlanSourceHolder2(new DefaultPlanRepository(ApiProvider.provideApi(), this.component.appRepositoryProvider.get(), ContextProvider.provideContext(this.component.applicationModule)));
                // Wraps a new FavoritePlanRepository, a different object from any returned by
                // remoteSourceProvider (id 4).
                case 25:
                    return (T) new PlanRepositoryHolder(new FavoritePlanRepository(ApiProvider.provideApi(), this.component.appRepositoryProvider.get(), ContextProvider.provideContext(this.component.applicationModule)));
                // A RankingKindsUseCase over the category repository is paired with a holder over
                // DefaultBasesRepository, and both share one API and AppRepository.
                case 26: {
                    TaldatoAppServiceApi api = ApiProvider.provideApi();
                    AppRepository appRepository = this.component.appRepositoryProvider.get();
                    return (T) new RankingKindsBaseAreaUseCase(new RankingKindsUseCase(new RankingCategoryRepositoryImpl(api, appRepository)), new RankingRepositoryHolder(new DefaultBasesRepository(api, appRepository)));
                }
                case 27:
                    return (T) new DefaultAnnouncementRepository(ApiProvider.provideApi(), this.component.appRepositoryProvider.get());
                // ServiceHolder gets its AppPreferences from id 29 through
                // defaultPermissionRequestDateRepositoryProvider.
                case 28:
                    return (T) new ServiceHolder(this.component.defaultPermissionRequestDateRepositoryProvider.get());
                case 29:
                    return (T) new AppPreferences(ContextProvider.provideContext(this.component.applicationModule));
                case 30:
                    return (T) new DefaultViewedHistoryRepository(ApiProvider.provideApi(), this.component.appRepositoryProvider.get(), ContextProvider.provideContext(this.component.applicationModule));
                // An id outside 0 to 30 fails with AssertionError(id); for example, id 31 throws
                // with the value 31.
                default:
                    throw new AssertionError(i);
            }
        }
    }
}
