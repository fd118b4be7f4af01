/*
 * Creates AppViewModel instances from five dependencies: the holiday, member, app and favorite
 * plan repositories plus the Application. get() resolves every provider in constructor order and
 * passes the values to newInstance, which calls the AppViewModel constructor directly. Unlike the
 * repository factories, no null check wraps the result, since a constructor cannot return null.
 * create is a static shortcut for the constructor.
 */
package com.taldato.app.ui;

import android.app.Application;

import com.taldato.app.data.source.AppRepository;
import com.taldato.app.data.source.FavoritePlanRepository;
import com.taldato.app.data.source.HolidayRepository;
import com.taldato.app.data.source.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppViewModel_Factory implements Factory<AppViewModel> {
  private final Provider<HolidayRepository> holidayRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<FavoritePlanRepository> favoritePlanRepositoryProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Only stores the five providers. None is read until get() runs, so building this factory builds
   * no repository.
   */
  public AppViewModel_Factory(Provider<HolidayRepository> holidayRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<FavoritePlanRepository> favoritePlanRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.holidayRepositoryProvider = holidayRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.favoritePlanRepositoryProvider = favoritePlanRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Every call yields a new AppViewModel with freshly resolved dependencies. Keeping one instance
   * per screen is up to whatever holds the result.
   */
  @Override
  public AppViewModel get() {
    return newInstance(holidayRepositoryProvider.get(), memberRepositoryProvider.get(), appRepositoryProvider.get(), favoritePlanRepositoryProvider.get(), applicationProvider.get());
  }

  public static AppViewModel_Factory create(Provider<HolidayRepository> holidayRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<FavoritePlanRepository> favoritePlanRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new AppViewModel_Factory(holidayRepositoryProvider, memberRepositoryProvider, appRepositoryProvider, favoritePlanRepositoryProvider, applicationProvider);
  }

  /**
   * Parameter order mirrors the AppViewModel constructor. Adding or reordering a constructor
   * argument must be matched here, in get() and in create.
   */
  public static AppViewModel newInstance(HolidayRepository holidayRepository,
      MemberRepository memberRepository, AppRepository appRepository,
      FavoritePlanRepository favoritePlanRepository, Application application) {
    return new AppViewModel(holidayRepository, memberRepository, appRepository, favoritePlanRepository, application);
  }
}
