/*
 * Supplies SearchViewModel instances for injection from eight dependencies: six repositories, the
 * Application and a SavedStateHandle. The factory stores one provider per dependency. On each
 * get(), it resolves all eight and forwards them through newInstance to the view model
 * constructor. The static create method builds the factory from the same providers, and
 * newInstance allows construction from already-resolved values.
 */
package com.taldato.app.ui.features.search;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.taldato.app.data.source.AppRepository;
import com.taldato.app.data.source.FavoritePlanRepository;
import com.taldato.app.data.source.MemberRepository;
import com.taldato.app.data.source.NavigationRepository;
import com.taldato.app.data.source.PlanRepository;
import com.taldato.app.data.source.SpotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * The eight provider fields share one order across the constructor, create, get and newInstance,
   * and that order must match the SearchViewModel constructor.
   */
  private final Provider<NavigationRepository> navigationRepositoryProvider;

  private final Provider<PlanRepository> planRepositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<FavoritePlanRepository> favoritePlanRepositoryProvider;

  private final Provider<SpotRepository> spotRepositoryProvider;

  private final Provider<Application> applicationProvider;

  /**
   * The handle provider is read at each get(), like the others, so every view model receives
   * whatever handle the provider supplies at that moment, not one captured when the factory was
   * made.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SearchViewModel_Factory(Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<PlanRepository> planRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<FavoritePlanRepository> favoritePlanRepositoryProvider,
      Provider<SpotRepository> spotRepositoryProvider, Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.planRepositoryProvider = planRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.favoritePlanRepositoryProvider = favoritePlanRepositoryProvider;
    this.spotRepositoryProvider = spotRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SearchViewModel get() {
    // Java evaluates the arguments left to right, so the providers are resolved in declaration
    // order, from navigation to saved state. Each call constructs a new SearchViewModel.
    return newInstance(navigationRepositoryProvider.get(), planRepositoryProvider.get(), appRepositoryProvider.get(), memberRepositoryProvider.get(), favoritePlanRepositoryProvider.get(), spotRepositoryProvider.get(), applicationProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * create does nothing beyond calling the constructor, so it performs no null checks on the
   * providers.
   */
  public static SearchViewModel_Factory create(
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<PlanRepository> planRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<FavoritePlanRepository> favoritePlanRepositoryProvider,
      Provider<SpotRepository> spotRepositoryProvider, Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SearchViewModel_Factory(navigationRepositoryProvider, planRepositoryProvider, appRepositoryProvider, memberRepositoryProvider, favoritePlanRepositoryProvider, spotRepositoryProvider, applicationProvider, savedStateHandleProvider);
  }

  /**
   * Three of the repository parameters are separate types, so a swap among most arguments would
   * not compile. A mix-up would only go unnoticed if the constructor took two arguments of the
   * same type.
   */
  public static SearchViewModel newInstance(NavigationRepository navigationRepository,
      PlanRepository planRepository, AppRepository appRepository,
      MemberRepository memberRepository, FavoritePlanRepository favoritePlanRepository,
      SpotRepository spotRepository, Application application, SavedStateHandle savedStateHandle) {
    return new SearchViewModel(navigationRepository, planRepository, appRepository, memberRepository, favoritePlanRepository, spotRepository, application, savedStateHandle);
  }
}
