/*
 * Supplies TopViewModel instances for injection from six dependencies: five repositories and the
 * Application. The factory keeps one provider per dependency. On each get(), it resolves them all
 * and passes them through newInstance to the view model constructor, and create builds the factory
 * from the same providers.
 */
package com.taldato.app.ui.features.top;

import android.app.Application;

import com.taldato.app.data.source.AnnouncementRepository;
import com.taldato.app.data.source.FavoritePlanRepository;
import com.taldato.app.data.source.MemberRepository;
import com.taldato.app.data.source.NavigationRepository;
import com.taldato.app.data.source.PlanRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopViewModel_Factory implements Factory<TopViewModel> {
  /**
   * The six provider fields follow the TopViewModel constructor's parameter order, and get, create
   * and newInstance repeat that same order.
   */
  private final Provider<NavigationRepository> navigationRepositoryProvider;

  private final Provider<PlanRepository> planRepositoryProvider;

  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  private final Provider<FavoritePlanRepository> favoritePlanRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public TopViewModel_Factory(Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<PlanRepository> planRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<FavoritePlanRepository> favoritePlanRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.planRepositoryProvider = planRepositoryProvider;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
    this.favoritePlanRepositoryProvider = favoritePlanRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TopViewModel get() {
    // Java evaluates these arguments left to right, so the providers are resolved in field order.
    // A new TopViewModel is constructed on every call rather than cached.
    return newInstance(navigationRepositoryProvider.get(), planRepositoryProvider.get(), announcementRepositoryProvider.get(), favoritePlanRepositoryProvider.get(), memberRepositoryProvider.get(), applicationProvider.get());
  }

  public static TopViewModel_Factory create(
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<PlanRepository> planRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<FavoritePlanRepository> favoritePlanRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new TopViewModel_Factory(navigationRepositoryProvider, planRepositoryProvider, announcementRepositoryProvider, favoritePlanRepositoryProvider, memberRepositoryProvider, applicationProvider);
  }

  /**
   * To add or remove a dependency, update the fields, both constructors, create, get and this
   * method in step, keeping the order unchanged.
   */
  public static TopViewModel newInstance(NavigationRepository navigationRepository,
      PlanRepository planRepository, AnnouncementRepository announcementRepository,
      FavoritePlanRepository favoritePlanRepository, MemberRepository memberRepository,
      Application application) {
    return new TopViewModel(navigationRepository, planRepository, announcementRepository, favoritePlanRepository, memberRepository, application);
  }
}
